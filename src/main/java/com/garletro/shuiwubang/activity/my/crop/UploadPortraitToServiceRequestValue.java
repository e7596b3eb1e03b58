/*
 * Request values shared by the portrait and ID-card upload use cases; they carry the image Uri and
 * the type string that those use cases pass on to the repository.
 */
package com.garletro.shuiwubang.activity.my.crop;

import android.net.Uri;

import com.roberyao.mvpbase.domain.UseCase;

public class UploadPortraitToServiceRequestValue implements UseCase.RequestValues {

    private Uri portraitUri;

    private String nowEnterpriseId;

    /**
     * Set by each presenter before execute: "1" for portraits, "2" and "3" for the two ID-card
     * sides; it stays null unless set.
     */
    private String type;

    public String getNowEnterpriseId() {
        return nowEnterpriseId;
    }

    public void setNowEnterpriseId(String nowEnterpriseId) {
        this.nowEnterpriseId = nowEnterpriseId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public UploadPortraitToServiceRequestValue(Uri portraitUri) {
        this.portraitUri = portraitUri;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }

    public void setPortraitUri(Uri portraitUri) {
        this.portraitUri = portraitUri;
    }

    @Override
    public int getErrorStringRes() {
        return 0;
    }

    @Override
    public boolean checkInput() {
        return false;
    }
}
