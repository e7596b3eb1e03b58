package com.garletro.shuiwubang.activity.my.company.addcompany.logo;

import com.roberyao.mvpbase.domain.UseCase;

/**
 * The photo upload screen uploads through the logo and licence use cases; this carries nothing.
 */
public class UploadPhotoRequestValue implements UseCase.RequestValues {
    public UploadPhotoRequestValue() {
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
