/*
 * Login screen that shows a password-login page and a verification-code-login page in a ViewPager,
 * with a two-title tab bar kept in sync with it. It has no presenter logic of its own. A broadcast
 * receiver, registered in onCreate and removed in onDestroy, closes the screen when a
 * login-success broadcast arrives. The back button also closes it.
 */
package com.garletro.shuiwubang.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.roberyao.mvpbase.presentation.BlankPresenter;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.activity.BaseCQActivity;
import com.garletro.shuiwubang.adapter.ViewPagerAdapter;
import com.garletro.shuiwubang.widget.bar.NavitationLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录
 */
public class LoginActivity extends BaseCQActivity {

    @Bind(R.id.navitationlayout)
    NavitationLayout navitationLayout;
    @Bind(R.id.viewpager)
    ViewPager viewPager;

    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Sized from titles. That field is static, so it is already set when this instance field is
     * built, even though it appears later.
     */
    private List<Fragment> fragments = new ArrayList<>(titles.length);

    private static final String[] titles = {"密码登录", "快捷登录"};
    private static final int[] type = {0, 1};
    public static final int REG_TYPE = 1;      //注册验证
    public static final int FOG_TYPE = 2;      //忘记密码验证
    public static final int VER_LOGIN_TYPE = 3;//短信验证码登录验证
    /**
     * Any broadcast with this action finishes the screen, whoever sends it; intent extras are not
     * read.
     */
    public static final String ACTION_KEY_LOGIN_SUCCESS = "com.wsd.yjx.user.login.success";
    FinishBroadCastReceiver finishBroadCastReceiver;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main_login;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Page order must match titles: index 0 is password login and index 1 is quick
        // verification-code login.
        fragments.add(new PasswordLoginFragment());
        fragments.add(new VerifyCodeLoginFragment());
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(viewPagerAdapter);
        navitationLayout.setViewPager(this, titles, viewPager, R.color.text_black_color, R.color.colorPrimary, 16, 16, 0, 0, true);
        navitationLayout.setBgLine(this, 1, R.color.bg_gray);
        navitationLayout.setNavLine(this, 3, R.color.colorPrimary, 0);
        finishBroadCastReceiver = new FinishBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter(ACTION_KEY_LOGIN_SUCCESS);
        // Registered here and unregistered in onDestroy. Keeping the pair stops the receiver
        // outliving the activity, and unregistering a receiver that was never registered would
        // throw.
        registerReceiver(finishBroadCastReceiver,intentFilter);
    }
    @Override
    protected void onDestroy() {
        unregisterReceiver(finishBroadCastReceiver);
        super.onDestroy();
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // Returns the shared blank presenter instance, so this screen keeps no presenter state of
        // its own.
        return BlankPresenter.INSTANCE;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(R.id.top_view)
                .navigationBarColor(R.color.colorPrimary)
                .keyboardEnable(true)
                .fullScreen(true)
                .init();
    }

    @OnClick({R.id.back})
    void back() {
        finish();
    }
    class FinishBroadCastReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
}
