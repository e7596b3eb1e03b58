/*
 * Shows the tax map entry screen. It inflates the tax map layout and sets up a titled toolbar
 * whose back icon closes the screen. Tapping its one button opens TaxMapActivity. No presenter
 * logic is needed, so the shared BlankPresenter is returned.
 */
package com.garletro.shuiwubang.activity.home.taxmap;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.roberyao.mvpbase.presentation.BlankPresenter;
import com.roberyao.mvpbase.presentation.lce.ToolbarManager;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.activity.BaseCQActivity;

public class TaxMapMainActivity extends BaseCQActivity {

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return BlankPresenter.INSTANCE;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tax_map;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarManager.with(this)
                .title("办税地图")
                .titleColor(getResources().getColor(R.color.colorPrimary))
                .setNavigationIcon(R.mipmap.left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });


    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Registers the toolbar as the immersion bar's title bar so the toolbar is given room
        // below the status bar.
        mImmersionBar.titleBar(findViewById(R.id.toolbar)).init();
    }


    @OnClick(R.id.gaoxinqu)
    void gaoxinqu() {

        // Sends a fixed title and isHot set to true as extras to TaxMapActivity.
        Intent intent = new Intent(TaxMapMainActivity.this, TaxMapActivity.class);
        intent.putExtra("title", "西安高新");
        intent.putExtra("isHot", true);
        startActivity(intent);
    }
}
