package com.garletro.shuiwubang.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.roberyao.mvpbase.presentation.BaseFragment;

/**
 * Base of MainActivity's tabs, which are shown and hidden rather than replaced: inflates the
 * layout into mRootView, binds it and styles the status bar for the tab's toolbar.
 */
public abstract class BaseShowHideFragment<V extends MvpView, P extends MvpPresenter<V>> extends BaseFragment<V, P> {
    private static final int PERMISSION_REQUEST_CODE = 101;

    protected View mRootView;
    protected ImmersionBar mImmersionBar;

    protected abstract int setLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(setLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initImmersionBar();
    }

    /**
     * Subclasses call super first and then chain their own settings, ending with init().
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(getActivity());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initImmersionBar();
        }
    }

    /**
     * True when the camera may be used; otherwise asks for it and returns false.
     */
    protected boolean checkPerm() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
        return false;
    }
}
