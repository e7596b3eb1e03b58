/*
 * Shows the SMS-code login form and serves as the LoginContract view for LoginPresenter. Text and
 * focus listeners restyle the phone and code rows as the user types. The submit button sends phone
 * and code to login, and the code button asks for a code with the login type. When the presenter
 * reports the code as sent, a 60-step countdown disables the button until it completes, and
 * onDestroy cancels that subscription. On successful login the fragment sets push tags and
 * finishes its activity.
 */
package com.garletro.shuiwubang.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.roberyao.mvpbase.presentation.BaseFragment;
import com.garletro.shuiwubang.Injection;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.activity.user.regist.RegActivity;
import com.garletro.shuiwubang.receiver.PushReceiver;
import com.garletro.shuiwubang.util.CheckUtil;
import com.garletro.shuiwubang.util.RxCountDown;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;

public class VerifyCodeLoginFragment extends BaseFragment<LoginContract.View, LoginContract.Presenter> implements LoginContract.View {
    @Bind(R.id.username)
    EditText username;
    @Bind(R.id.username_img)
    ImageView username_img;
    @Bind(R.id.username_view)
    View username_view;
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
    @Bind(R.id.wangjimima)
    TextView wangjimima;

    /**
     * isUsernameChecked mirrors the latest phoneNumCheck result on the username text.
     */
    boolean isUsernameChecked, isVerifycodeChecked;

    @NonNull
    @Override
    public LoginContract.Presenter createPresenter() {
        // Use cases come from Injection in constructor order: code login, password login, SMS.
        return new LoginPresenter(Injection.provideLoginUseCase(), Injection.provideLoginNewUseCase(), Injection.provideSmsUseCase());
    }

    @Override
    public Context getActivityContext() {
        return getContext();
    }

    @Override
    public void loginSuccess() {
        // Push tags are set with the activity context before the activity is finished.
        PushReceiver.setTags(getActivityContext());
        getActivity().finish();
    }

    @Override
    public void usernameRequestFocus() {
        requestFocus(username);
    }

    /**
     * This screen has no password field, so password validation errors only produce the
     * presenter's toast.
     */
    @Override
    public void passwordRequestFocus() {

    }

    @Override
    public void verifyRequestFocus() {
        requestFocus(verifycode);
    }

    /**
     * Both focusable flags are set first because requestFocus has no effect on a view that cannot
     * take focus.
     */
    public void requestFocus(EditText view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_verifycode_login, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    public void initView() {
        initTextWatchListener();
    }

    private void initTextWatchListener() {
        // setFlags replaces every paint flag with the underline flag alone, which clears
        // anti-aliasing; the next call turns it back on.
        wangjimima.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        /**抗锯齿*/
        wangjimima.getPaint().setAntiAlias(true);

        username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The null check guards against a focus event that arrives after unbind has
                // cleared the field.
                if (username_view != null) {
                    if (hasFocus) {
                        username_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    } else {
                        username_view.setBackgroundColor(getResources().getColor(R.color.line_gray));
                    }
                }
            }
        });
        verifycode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (verifycode_view != null) {
                    if (hasFocus) {
                        verifycode_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    } else {
                        verifycode_view.setBackgroundColor(getResources().getColor(R.color.line_gray));
                    }
                }
            }
        });

        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks the whole current text on every edit: a valid phone number swaps in the
                // active icon, and anything else gets the plain one.
                if (CheckUtil.getInstance().phoneNumCheck(s.toString())) {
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only length is tested: exactly 6 characters shows the active icon, so 5 or 7
                // characters show the plain one whatever they contain.
                if (s.length() == 6) {
                    verifycode_img.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.yanzhengma_jihuo));

                } else {
                    verifycode_img.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.yanzhengma));

                }
            }
        });
    }

    @OnClick(R.id.submit)
    void denglu() {
        // Raw text goes to the presenter, whose checkInput decides validity and focus.
        getPresenter().login(username.getText().toString(), verifycode.getText().toString());
    }

    @OnClick(R.id.wangjimima)
    void wangjimima() {
        // Both links open RegActivity and differ only in the "data" extra, FOG_TYPE here and
        // REG_TYPE below.
        startActivity(new Intent(getContext(), RegActivity.class).putExtra("data", LoginActivity.FOG_TYPE));
    }

    @OnClick(R.id.woyaozhuce)
    void woyaozhuce() {
        startActivity(new Intent(getContext(), RegActivity.class).putExtra("data", LoginActivity.REG_TYPE));
    }

    Subscription subscription;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the countdown here keeps its callbacks from touching the button after the
        // fragment is destroyed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @OnClick(R.id.verifycode_btn)
    void verifycodeClick() {
        getPresenter().getVerifyCode(username.getText().toString(),LoginActivity.VER_LOGIN_TYPE);
    }

    @Override
    public void getVerifyCodeSuccess() {
        // doOnSubscribe greys and disables the button before any tick, and onCompleted restores
        // the text, clickability and yellow background. Because the button stays unclickable while
        // counting, a click cannot start a second countdown until the first one ends.
        subscription = RxCountDown.countdown(60).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                verifycode_btn.setClickable(false);
                verifycode_btn.setBackground(getResources().getDrawable(R.drawable.yuanjiao_black_gray_bg));
            }
        }).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                verifycode_btn.setText("获取验证码");
                verifycode_btn.setClickable(true);
                verifycode_btn.setBackground(getResources().getDrawable(R.drawable.yuanjiao_yello_bg));
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                // Pads to two digits: 9 shows as "09" and 42 as "42".
                verifycode_btn.setText("已发送(" + (integer < 10 ? "0" + integer : "" + integer) + "s)");
            }
        });
    }

}
