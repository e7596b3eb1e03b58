/*
 * Shows the about screen: the app name with a version suffix, plus buttons for a version check, a
 * call and a share. The check button asks the presenter to check, and showVersionUpdateDialog,
 * part of MainContract.View, receives the resulting UpdateInfo and runs it through UpdateManager.
 * Sharing opens a Umeng panel for a web link. shareListener shows a progress dialog and toasts the
 * outcome, while onActivityResult forwards results so the SDK gets replies from the platform apps.
 */
package com.garletro.shuiwubang.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jiongbull.jlog.JLog;
import com.roberyao.mvpbase.presentation.lce.ToolbarManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.garletro.shuiwubang.Injection;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.activity.BaseCQActivity;
import com.garletro.shuiwubang.activity.MainContract;
import com.garletro.shuiwubang.activity.MainPresenter;
import com.garletro.shuiwubang.data.bean.ResultBean;
import com.garletro.shuiwubang.util.Utils;

import ezy.boost.update.ICheckAgent;
import ezy.boost.update.IUpdateChecker;
import ezy.boost.update.IUpdateParser;
import ezy.boost.update.OnFailureListener;
import ezy.boost.update.UpdateError;
import ezy.boost.update.UpdateInfo;
import ezy.boost.update.UpdateManager;

public class AboutActivity extends BaseCQActivity<MainContract.View, MainContract.Presenter> implements MainContract.View {
    /**
     * Filled by AboutActivity$$ViewBinder and set to null again by its unbind.
     */
    @Bind(R.id.name)
    TextView name;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(findViewById(R.id.toolbar)).init();
    }

    @NonNull
    @Override
    public MainContract.Presenter createPresenter() {
        // MainPresenter takes all three use cases, but this screen uses only the version check;
        // the announcement and enterprise callbacks below do nothing.
        return new MainPresenter(Injection.provideVersionUseCase(), Injection.provideReadInformationUseCase(), Injection.provideJudgeEnterpriseUseCase());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarManager.with(this)
                .title("关于我们")
                .titleColor(getResources().getColor(R.color.colorPrimary))
                .setNavigationIcon(R.mipmap.left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        // The suffix is appended with no space, so an app name N shows as "N1.0".
        name.setText(getResources().getString(R.string.app_name) + "1.0");
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public void showVersionUpdateDialog(final UpdateInfo updateInfo) {
        // A non-null info with an empty download address means no update. The toast appears, and
        // execution still continues into UpdateManager, where the parser then sets hasUpdate to
        // false.
        if (updateInfo != null && TextUtils.isEmpty(updateInfo.androidAddress)) {
            showToast("当前为最新版本");
        }

        // The checker never fetches the URL. It hands fixed text to the agent so that parsing
        // proceeds, and the parser ignores that source and returns the updateInfo captured by this
        // method.
        UpdateManager.create(this).setUrl("not null")
                .setWifiOnly(true)
                .setChecker(new IUpdateChecker() {
                    @Override
                    public void check(ICheckAgent agent, String url) {
                        agent.setInfo("not null");
                    }
                })
                .setParser(new IUpdateParser() {
                    @Override
                    public UpdateInfo parse(String source) throws Exception {
                        // Whether an update exists depends only on the address. Null or empty
                        // gives false; any non-empty address gives true and also becomes the
                        // download url.
                        updateInfo.hasUpdate = !TextUtils.isEmpty(updateInfo.androidAddress);
                        updateInfo.url = updateInfo.androidAddress;
                        updateInfo.describe = "\u65b0\u529f\u80fd";
                        updateInfo.versionName = "\u65b0\u7248\u672c";
                        return updateInfo;
                    }
                })
                .setNotifyId(0x9003)
                .setOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(UpdateError error) {
                        // Failures are only logged, and the user sees no message.
                        JLog.e(error.getMessage());
                    }
                })
                .check();
    }

    /**
     * Required by MainContract.View; this screen does nothing with announcements.
     */
    @Override
    public void getAnnouncementSuccess(ResultBean resultBean) {

    }

    /**
     * Required by MainContract.View; this screen does nothing with enterprise results.
     */
    @Override
    public void judgeEnterpriseSuccess(ResultBean resultBean) {

    }

    @OnClick(R.id.check)
    void check() {
        getPresenter().check();
    }
    @OnClick(R.id.phone)
    void phone(){
        // Always dials the same fixed number through Utils.call.
        Utils.call(this,"000-00000000");
    }
    @OnClick(R.id.fenxiang)
    void fenxiang() {
        // When the permission check fails, no share panel opens from this call.
        if (checkfenxiangPerm()) {
            UMImage image = new UMImage(this, R.mipmap.ic_launcher);   //资源文件
            UMWeb web = new UMWeb("http://app.example/download/app.html");
            web.setTitle(getResources().getString(R.string.app_name));     //标题
            web.setThumb(image);  //缩略图
            web.setDescription(getResources().getString(R.string.app_name));  //描述
            // The panel offers four targets, and each one shares the same link with the app name
            // as title and description and the launcher icon as thumbnail.
            new ShareAction(this)
                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .open();
        }
    }

    /**
     * Each of the three end callbacks hides the progress dialog opened in onStart before showing
     * its toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showProgressDialog("正在分享。。。");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            hideProgressDialogIfShowing();
            showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            hideProgressDialogIfShowing();
            showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            hideProgressDialogIfShowing();
            showToast("取消分享");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forward, the Umeng SDK would not receive the result returned by the
        // platform app after a share.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also closes the dialog when the user comes back to this screen before any end callback
        // has hidden it.
        hideProgressDialogIfShowing();
    }
}
