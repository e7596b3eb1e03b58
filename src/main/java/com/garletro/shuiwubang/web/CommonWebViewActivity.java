/*
 * Loads the URL given in the launching intent into a web view, keeps the toolbar title in step
 * with page titles, and offers sharing and a shoucang toggle for the shown content. When the web
 * view reports a content id and type, the activity stores them, shows the share button and, for a
 * logged-in account, asks the presenter for the current state. The presenter's answer then reveals
 * the shoucang button. Back navigation walks the web history before leaving and hides both buttons
 * on each step.
 */
package com.garletro.shuiwubang.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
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
import com.garletro.shuiwubang.data.user.Account;
import com.garletro.shuiwubang.util.SpUtils;

public class CommonWebViewActivity extends BaseCQActivity<ShoucangContract.View, ShoucangContract.Presenter>
        implements ShoucangContract.View {

    @Bind(R.id.common_webview)
    CommonWebView webView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.fenxiang)
    ImageView fenxiang;

    @Bind(R.id.shoucang)
    ImageView shoucang;

    @Bind(R.id.title_left_tv)
    TextView title_left_tv;

    private UMWeb web;

    /**
     * Last id and type reported by the web view; the shoucang click sends whatever is stored here.
     */
    private String curContentId;
    private String curContentType;

    /**
     * Parsed by Gson from the stored "LOGIN" JSON at the end of onCreate; it is null when nothing
     * is stored, and then no state lookup is made.
     */
    Account account;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    @NonNull
    public ShoucangPresenter createPresenter() {

        return new ShoucangPresenter(Injection.provideShoucangUseCase(),
                Injection.provideIsShoucangUseCase());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarManager.with(this).title(getString(R.string.app_name)).titleColor(getResources().getColor(R.color.colorPrimary));
        findViewById(R.id.left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Extra "data" carries the URL and "title" an optional first title; an empty title keeps
        // the app name set on the toolbar above.
        String url = getIntent().getStringExtra("data");
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        webView.loadUrl(url);
        webView.setTitleChangeListener(new CommonWebView.TitleChangeListener() {
            @Override
            public void changeTitle(String title) {
                setTitle(title);
            }
        });
        webView.setGetContentListener(new CommonWebView.GetContentListener() {
            @Override
            public void getContent(String contentId, String contentType) {
                // Views may only be touched on the UI thread, so the report is posted there before
                // the fields and the share button are updated.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        curContentId = contentId;
                        curContentType = contentType;
                        fenxiang.setVisibility(View.VISIBLE);
                        // Only an account with a non-empty user id triggers the lookup; isShoucang
                        // is the one place that makes the shoucang button visible.
                        if (account != null && !TextUtils.isEmpty(account.getUserId())) {
                            getPresenter().isShoucang(contentId, contentType, "0");
                        }

                    }
                });
            }
        });
        shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is disabled and its selected state flipped at once. shoucangSuccess
                // or shoucangFail re-enables it later, and shoucangFail also flips the state back.
                getPresenter().shoucang(curContentId, curContentType);
                shoucang.setEnabled(false);
                shoucang.setSelected(!shoucang.isSelected());
            }
        });

        fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing goes ahead only when checkfenxiangPerm returns true. The shared link is
                // the web view's current URL, and both the title and the description are the
                // toolbar's displayed title text.
                if (checkfenxiangPerm()) {
                    UMImage imagecontent = new UMImage(CommonWebViewActivity.this, R.mipmap.ic_launcher);//资源文件
                    web = new UMWeb(webView.getCur_url());
                    web.setTitle(((TextView) toolbar.findViewById(R.id.title_content_tv)).getText().toString());//标题
                    web.setThumb(imagecontent);  //缩略图
                    web.setDescription(((TextView) toolbar.findViewById(R.id.title_content_tv)).getText().toString());//描述
                    new ShareAction(CommonWebViewActivity.this).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(web)
                            .setCallback(shareListener).open();
                }

            }
        });

        account = new Gson().fromJson(SpUtils.getInstance().getStringValue("LOGIN",""),Account.class);
    }

    /**
     * Writes to the toolbar's title view and falls back to the app name for a null or empty title;
     * it does nothing while the toolbar is unbound.
     */
    public void setTitle(String title) {
        if (toolbar != null) {
            if (TextUtils.isEmpty(title)) {
                ((TextView) toolbar.findViewById(R.id.title_content_tv)).setText(getResources().getString(R.string.app_name));
            } else {
                ((TextView) toolbar.findViewById(R.id.title_content_tv)).setText(title);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the web view has history, back steps back in it instead of closing, and
        // title_left_tv is shown as a control that finishes the activity directly.
        if (webView != null && webView.getWebClient().canGoBack()) {
            title_left_tv.setVisibility(View.VISIBLE);
            title_left_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            // Both buttons are hidden here and reappear only when getContent and isShoucang fire
            // again for the page navigated to.
            if (shoucang.getVisibility() == View.VISIBLE && fenxiang.getVisibility() == View.VISIBLE) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shoucang.setVisibility(View.GONE);
                        fenxiang.setVisibility(View.GONE);
                    }
                });
            }
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public void shoucangSuccess(boolean f) {
        // Keeps the selected state set at click time and only re-enables the button.
        shoucang.setEnabled(true);
    }

    @Override
    public void shoucangFail() {
        // A failed toggle (the button is disabled while it runs) flips the icon back.
        if (!shoucang.isEnabled()) {
            shoucang.setSelected(!shoucang.isSelected());
        }
        shoucang.setEnabled(true);
    }

    @Override
    public void isShoucang(final boolean is) {
        // Applies the server's answer as the selected state and shows the button, on the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                shoucang.setSelected(is);
                shoucang.setVisibility(View.VISIBLE);
            }
        });
    }

    /***********************************************************************************************************************
     *
     * umeng  share
     *
     **********************************************************************************************************************/


    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // The dialog opened here is hidden by each of the three outcome callbacks and again in
            // onResume.
            showProgressDialog("正在分享。。。");
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            hideProgressDialogIfShowing();
            showToast("分享成功");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            hideProgressDialogIfShowing();
            showToast("分享失败");
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            hideProgressDialogIfShowing();
            showToast("取消分享");
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so that it can deliver outcomes to
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any progress dialog still showing when the activity returns to the foreground,
        // such as one opened by a share start.
        hideProgressDialogIfShowing();
    }
}
