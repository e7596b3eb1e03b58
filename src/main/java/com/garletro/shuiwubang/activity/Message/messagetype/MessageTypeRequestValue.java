package com.garletro.shuiwubang.activity.Message.messagetype;

import com.roberyao.mvpbase.domain.UseCase;

/**
 * The whole URL of an attachment to download.
 */
public class MessageTypeRequestValue implements UseCase.RequestValues {
    private String url;

    public MessageTypeRequestValue() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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
