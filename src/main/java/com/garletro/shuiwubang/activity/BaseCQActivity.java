package com.garletro.shuiwubang.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.roberyao.mvpbase.presentation.ActivityHintView;

/**
 * Base of the app's screens: sets the layout, binds its views, styles the status bar and gives
 * the toast, progress dialog and permission helpers every view uses.
 */
public abstract class BaseCQActivity<V extends MvpView, P extends MvpPresenter<V>> extends MvpActivity<V, P>
        implements ActivityHintView {
    private static final int PERMISSION_REQUEST_CODE = 100;

    protected ImmersionBar mImmersionBar;
    private ProgressDialog progressDialog;

    protected abstract int getLayoutResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        initImmersionBar();
    }

    /**
     * Subclasses call super first and then chain their own settings, ending with init().
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
    }

    @Override
    protected void onDestroy() {
        hideProgressDialogIfShowing();
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(int stringRes) {
        showToast(getString(stringRes));
    }

    @Override
    public void showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    @Override
    public void showProgressDialog(int stringRes) {
        showProgressDialog(getString(stringRes));
    }

    @Override
    public void hideProgressDialogIfShowing() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * True when the camera and storage may be used; otherwise asks for them and returns false.
     */
    protected boolean checkCameraPerm() {
        return checkPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * True when sharing may write its files; otherwise asks for storage and returns false.
     */
    protected boolean checkfenxiangPerm() {
        return checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private boolean checkPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
                return false;
            }
        }
        return true;
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Opens cls with value in the extra "name".
     */
    public void startActivity(Class<?> cls, String value) {
        startActivity(new Intent(this, cls).putExtra("name", value));
    }
}
