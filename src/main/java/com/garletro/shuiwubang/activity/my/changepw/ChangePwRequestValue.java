package com.garletro.shuiwubang.activity.my.changepw;

import com.roberyao.mvpbase.domain.UseCase;

/**
 * New and old password in plain text; the repository hashes them. The screen validates them.
 */
public class ChangePwRequestValue implements UseCase.RequestValues {
    private String newPassword;
    private String oldPassword;

    public ChangePwRequestValue() {
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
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
