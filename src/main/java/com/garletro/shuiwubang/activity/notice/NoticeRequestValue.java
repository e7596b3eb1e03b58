package com.garletro.shuiwubang.activity.notice;

import com.roberyao.mvpbase.domain.UseCase;

/**
 * The notice list takes no input.
 */
public class NoticeRequestValue implements UseCase.RequestValues {
    public NoticeRequestValue() {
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
