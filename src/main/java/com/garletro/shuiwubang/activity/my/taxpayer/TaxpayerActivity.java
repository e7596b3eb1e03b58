/*
 * Builds the taxpayer base-info screen. Its presenter is made from the taxpayer use case that
 * Injection provides, and onCreate sets up the toolbar with a coloured title and a back arrow.
 */
package com.garletro.shuiwubang.activity.my.taxpayer;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.roberyao.mvpbase.presentation.lce.ToolbarManager;
import com.garletro.shuiwubang.Injection;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.activity.BaseCQActivity;

/**
 * Taxpayer screen of the "my" tab's class list; its presenter has no calls, so it shows only its
 * title.
 */
public class TaxpayerActivity extends BaseCQActivity<TaxpayerContract.View, TaxpayerContract.Presenter> implements TaxpayerContract.View {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_taxpayer;
    }

    @NonNull
    @Override
    public TaxpayerContract.Presenter createPresenter() {
        return new TaxpayerPresenter(Injection.provideTaxpayerUseCase());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarManager.with(this)
                .title("纳税人基础信息")
                .titleColor(getResources().getColor(R.color.colorPrimary))
                .setNavigationIcon(R.mipmap.left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The back arrow closes only this screen and returns to the one under it.
                        finish();
                    }
                });
    }

    /**
     * The activity itself is the context that the view contract asks for.
     */
    @Override
    public Context getActivityContext() {
        return this;
    }
}
