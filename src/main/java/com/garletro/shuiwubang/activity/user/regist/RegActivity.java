/*
 * Screen that serves both account registration and password recovery, selected by the intent's
 * "data" extra, and passes its form input to a RegContract presenter. Text watchers check each
 * field as the user types, swap that field's icon and record the result in a flag. Focus listeners
 * recolor the underline of the focused field. Button handlers send the phone number, code,
 * password and mode to the presenter, which answers through the view callbacks: these close the
 * screen, start the resend countdown or move focus. The countdown subscription is kept so that
 * onDestroy can stop it.
 */
package com.garletro.shuiwubang.activity.user.regist;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garletro.shuiwubang.Injection;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.activity.BaseCQActivity;
import com.garletro.shuiwubang.activity.user.LoginActivity;
import com.garletro.shuiwubang.data.bean.ResultBean;
import com.garletro.shuiwubang.util.CheckUtil;
import com.garletro.shuiwubang.util.RxCountDown;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;

public class RegActivity extends BaseCQActivity<RegContract.View, RegContract.Presenter> implements RegContract.View {

    @Bind(R.id.username)
    EditText username;
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.username_img)
    ImageView username_img;
    @Bind(R.id.password_img)
    ImageView passowrd_img;
    @Bind(R.id.username_view)
    View username_view;
    @Bind(R.id.password_view)
    View password_view;
    @Bind(R.id.verifycode)
    EditText verifycode;
    @Bind(R.id.verifycode_view)
    View verifycode_view;
    @Bind(R.id.verifycode_img)
    ImageView verifycode_img;
    @Bind(R.id.verifycode_btn)
    TextView verifycode_btn;
    @Bind(R.id.submit)
    Button submit;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.re_yiyouzhanghu)
    RelativeLayout re_yiyouzhanghu;
    /**
     * Validity flags written by the text watchers: a phone number that passes CheckUtil, a code of
     * exactly six characters, a password of six or more.
     */
    boolean isUsernameChecked;
    boolean isPasswordChecked;
    boolean isVerifycodeChecked;
    /**
     * Code carried in the ResultBean of a successful verification-code request, stored by
     * getVerifyCodeSuccess.
     */
    String verifyCode; // 验证码
    int type = LoginActivity.REG_TYPE; // 1:注册 其他:找回密码
    /**
     * Resend countdown subscription, kept so onDestroy can stop it; null until the first code
     * request succeeds.
     */
    Subscription subscription;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, the screen falls back to registration. submit and re_yiyouzhanghu are
        // used right below, so they must already be bound by the time super.onCreate returns.
        type = getIntent().getIntExtra("data", LoginActivity.REG_TYPE);
        // Registration shows the existing-account row; recovery sets it to GONE, so it takes up no
        // layout space.
        if (type == LoginActivity.REG_TYPE) {
            submit.setText("注    册");
            re_yiyouzhanghu.setVisibility(View.VISIBLE);
        } else {
            submit.setText("找回密码");
            re_yiyouzhanghu.setVisibility(View.GONE);
        }
        // Listeners are attached once per creation, after the views exist.
        initTextWatchListener();
    }

    private void initTextWatchListener() {
        // Each focus listener recolors only its own field's underline: the primary color while
        // focused, gray otherwise.
        username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    username_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    username_view.setBackgroundColor(getResources().getColor(R.color.line_gray));
                }
            }
        });
        verifycode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    verifycode_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    verifycode_view.setBackgroundColor(getResources().getColor(R.color.line_gray));
                }
            }
        });
        password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    password_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    password_view.setBackgroundColor(getResources().getColor(R.color.line_gray));
                }
            }
        });
        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, so the icon and isUsernameChecked follow the current text
                // rather than the first valid entry.
                if (CheckUtil.getInstance().phoneNumCheck(editable.toString())) {
                    username_img.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.geren_jihuo));
                    isUsernameChecked = true;
                } else {
                    username_img.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.geren));
                    isUsernameChecked = false;
                }
            }
        });
        verifycode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Checks length only, and exactly: 6 characters turns the icon on, while 5 or 7
                // both reset it and clear isVerifycodeChecked.
                if (editable.length() == 6) {
                    verifycode_img.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.yanzhengma_jihuo));
                    isVerifycodeChecked = true;
                } else {
                    verifycode_img.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.yanzhengma));
                    isVerifycodeChecked = false;
                }
            }
        });
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Lower bound only: 6 or more characters counts as valid, so 5 fails and 20
                // passes.
                if (editable.length() >= 6) {
                    passowrd_img.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.mima_jihuo));
                    isPasswordChecked = true;
                } else {
                    passowrd_img.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.mima));
                    isPasswordChecked = false;
                }
            }
        });
    }

    @NonNull
    @Override
    public RegContract.Presenter createPresenter() {
        // Called by Mosby to build the presenter, which gets the registration, login-new and SMS
        // use cases from Injection.
        return new RegPresenter(Injection.provideRegUseCase(), Injection.provideLoginNewUseCase(), Injection.provideSmsUseCase());
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads top_view for the status bar, colors the navigation bar, and in full-screen mode
        // enables keyboard handling so the soft keyboard does not cover the form.
        mImmersionBar.statusBarView(R.id.top_view)
                .navigationBarColor(R.color.colorPrimary)
                .keyboardEnable(true).fullScreen(true).init();
    }

    @OnClick(R.id.submit)
    void submit() {
        // All three inputs are trimmed, so surrounding spaces never reach the presenter; type is
        // turned into a string, e.g. 2 becomes "2".
        getPresenter().reg(username.getText().toString().trim() , verifycode.getText().toString().trim()
                , password.getText().toString().trim() , type + "");
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    /**
     * The back arrow and the existing-account link both just close this screen.
     */
    @OnClick(R.id.yiyouzhanghu)
    void yiyouzhanghu() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a countdown that is still running, so its callbacks no longer touch verifycode_btn
        // after the activity is gone; the null check covers the case where no code was ever
        // requested.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @OnClick(R.id.verifycode_btn)
    void verifycodeClick() {
        // Unlike submit, this sends the username untrimmed; the mode goes as a string, as in
        // submit.
        getPresenter().getVerifyCode(username.getText().toString(), type + "");
    }

    @Override
    public void regSuccess() {
        // A successful registration or recovery only closes the screen; unlike loginNewSuccess, it
        // sends no broadcast.
        finish();
    }

    @Override
    public void getVerifyCodeSuccess(ResultBean resultBean) {
        // Keeps the returned code, then starts a 60-step countdown that locks the button while it
        // runs.
        verifyCode = resultBean.getVerifyCode();
        // doOnSubscribe disables and grays the button as soon as the countdown is subscribed,
        // before the first tick, so it cannot be tapped again mid-count.
        subscription = RxCountDown.countdown(60).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                verifycode_btn.setClickable(false);
                verifycode_btn.setBackground(getResources().getDrawable(R.drawable.yuanjiao_black_gray_bg));
            }
        }).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                // Completion restores the label, the clickability and the yellow background, so a
                // new code can be requested.
                verifycode_btn.setText("获取验证码");
                verifycode_btn.setClickable(true);
                verifycode_btn.setBackground( getResources().getDrawable(R.drawable.yuanjiao_yello_bg));
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                // Pads single digits to two places: 9 shows as "已发送(09s)" and 10 as "已发送(10s)".
                verifycode_btn.setText("已发送("+(integer<10 ? "0"+integer : ""+integer)+"s)");
            }
        });

    }

    @Override
    public void usernameRequestFocus() {
        // These three callbacks let the presenter move the cursor to a chosen field.
        requestFocus(username);
    }

    @Override
    public void passwordRequestFocus() {
        requestFocus(password);
    }

    @Override
    public void verifyRequestFocus() {
        requestFocus(verifycode);
    }

    /**
     * 登录成功,发送登录成功广播并关闭页面
     */
    @Override
    public void loginNewSuccess() {
        Intent intent = new Intent(LoginActivity.ACTION_KEY_LOGIN_SUCCESS);
        sendBroadcast(intent);
        finish();
    }

    public void requestFocus(EditText editText) {
        // Both focusable flags are forced on first, because requestFocus has no effect on a view
        // that is not focusable, or not focusable in touch mode while the user is touching the
        // screen.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }
}
