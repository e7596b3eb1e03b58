package com.garletro.shuiwubang.activity.Message;

import com.roberyao.mvpbase.domain.UseCase;

/**
 * Shared by the message and notice calls: id is the message (or notice) id to mark read,
 * type the messageType of a category listing.
 */
public class MessageRequestValue implements UseCase.RequestValues {
    private String id;
    private String type;

    public MessageRequestValue() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
