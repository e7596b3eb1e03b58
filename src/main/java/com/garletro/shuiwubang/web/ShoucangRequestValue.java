package com.garletro.shuiwubang.web;

import com.roberyao.mvpbase.domain.UseCase;

/**
 * A favourite: the content id and type; type "0" asks whether it is favourited instead of
 * toggling it.
 */
public class ShoucangRequestValue implements UseCase.RequestValues {
    private String contentId;
    private String contentType;
    private String type;

    public ShoucangRequestValue() {
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Nothing is validated here, so there is never an error message.
     */
    @Override
    public int getErrorStringRes() {
        return 0;
    }

    @Override
    public boolean checkInput() {
        return true;
    }
}
