/*
 * Activity satisfying the crop view contract on BaseCQActivity; every override is empty or returns
 * null or zero, so it provides no presenter, layout resource or context and ignores upload
 * results.
 */
package com.garletro.shuiwubang.activity.my.crop;

import android.content.Context;
import android.support.annotation.NonNull;

import com.garletro.shuiwubang.activity.BaseCQActivity;

public
class CropActivity extends BaseCQActivity<CropContract.View, CropContract.Presenter>
        implements CropContract.View {
    @Override
    public void uploadPortraitServiceSuccess(String ortraitUrl){

    }
    @NonNull
    @Override
    public CropContract.Presenter createPresenter(){
        return null;
    }

    @Override
    protected int getLayoutResId(){
        return 0;
    }

    @Override
    public Context getActivityContext(){
        return null;
    }
}
