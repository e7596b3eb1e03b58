/*
 * Shows the phone-and-password form of the login screen and hands the typed values to a
 * LoginPresenter, which answers through the LoginContract.View methods. onViewCreated binds the
 * six views, recolours field underlines on focus, switches field icons as the user types, and
 * routes the submit, forgot-password and register taps. The presenter can call
 * usernameRequestFocus or passwordRequestFocus to point at a field, and loginSuccess to close the
 * host activity. The two code-related callbacks do nothing on this tab. The focus callbacks use
 * fields bound in onViewCreated, so they rely on that method having run.
 */
package com.garletro.shuiwubang.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.roberyao.mvpbase.presentation.BaseFragment;
import com.garletro.shuiwubang.Injection;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.activity.user.regist.RegActivity;
import com.garletro.shuiwubang.receiver.PushReceiver;
import com.garletro.shuiwubang.util.CheckUtil;

/**
 * Login by phone number and password (LoginActivity's first tab), the twin of
 * VerifyCodeLoginFragment.
 */
public class PasswordLoginFragment extends BaseFragment<LoginContract.View, LoginContract.Presenter> implements LoginContract.View {
    EditText username;
    ImageView username_img;
    View username_view;
    EditText password;
    ImageView password_img;
    View password_view;

    @NonNull
    @Override
    public LoginContract.Presenter createPresenter() {
        // Built with the login, newer login and SMS use cases from Injection. The submit button on
        // this tab only ever calls loginNew.
        return new LoginPresenter(Injection.provideLoginUseCase(), Injection.provideLoginNewUseCase(), Injection.provideSmsUseCase());
    }

    @Override
    public Context getActivityContext() {
        // Android's Fragment.getContext returns null while the fragment is not attached, so
        // callers get null outside that window.
        return getContext();
    }

    @Override
    public void loginSuccess() {
        // Push tags are set first, while the fragment is still attached and has a context.
        // Finishing the host activity then closes the whole login screen, including both tabs.
        PushReceiver.setTags(getActivityContext());
        getActivity().finish();
    }

    @Override
    public void usernameRequestFocus() {
        requestFocus(username);
    }

    @Override
    public void passwordRequestFocus() {
        requestFocus(password);
    }

    @Override
    public void verifyRequestFocus() {
        // No code field on this tab.
    }

    @Override
    public void getVerifyCodeSuccess() {
        // This tab asks for no code.
    }

    /**
     * Makes the field focusable in both key and touch mode before asking for focus, so the request
     * is not refused. The gained focus then fires LineFocusListener, which recolours the field's
     * line.
     */
    public void requestFocus(EditText view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_password_login, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fields are bound here, after inflation. Before this they are null.
        username = (EditText) view.findViewById(R.id.username);
        username_img = (ImageView) view.findViewById(R.id.username_img);
        username_view = view.findViewById(R.id.username_view);
        password = (EditText) view.findViewById(R.id.password);
        password_img = (ImageView) view.findViewById(R.id.password_img);
        password_view = view.findViewById(R.id.password_view);
        TextView wangjimima = (TextView) view.findViewById(R.id.wangjimima);
        // setFlags replaces every paint flag with the underline alone, which drops anti-aliasing,
        // so the next line turns it back on.
        wangjimima.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        wangjimima.getPaint().setAntiAlias(true);

        // The line under the field in focus takes the primary colour.
        username.setOnFocusChangeListener(new LineFocusListener(username_view));
        // Each field gets its own listener holding its own line, so focus on one field never
        // recolours the other's line.
        password.setOnFocusChangeListener(new LineFocusListener(password_view));
        username.addTextChangedListener(new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. For example, a number that passes CheckUtil's phone check
                // shows geren_jihuo, and deleting one digit brings back geren.
                username_img.setImageResource(CheckUtil.getInstance().phoneNumCheck(s.toString())
                        ? R.mipmap.geren_jihuo : R.mipmap.geren);
            }
        });
        password.addTextChangedListener(new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked, not the characters. For example, "abc12" shows mima
                // and "abc123" shows mima_jihuo.
                password_img.setImageResource(s.length() >= 6 ? R.mipmap.mima_jihuo : R.mipmap.mima);
            }
        });

        view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No check happens in the fragment; the raw texts of both fields go straight to
                // the presenter.
                getPresenter().loginNew(username.getText().toString(), password.getText().toString());
            }
        });
        // "data" selects RegActivity's mode: 2 reset the password, 1 register.
        wangjimima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), RegActivity.class).putExtra("data", LoginActivity.FOG_TYPE));
            }
        });
        view.findViewById(R.id.woyaozhuce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), RegActivity.class).putExtra("data", LoginActivity.REG_TYPE));
            }
        });
    }

    /**
     * Ties one underline view to the focus state of the field it is set on: colorPrimary while
     * focused, line_gray otherwise.
     */
    private class LineFocusListener implements View.OnFocusChangeListener {
        private final View line;

        LineFocusListener(View line) {
            this.line = line;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            line.setBackgroundColor(getResources().getColor(hasFocus ? R.color.colorPrimary : R.color.line_gray));
        }
    }

    /**
     * Gives TextWatcher empty before/on callbacks, so the two watchers above override only
     * afterTextChanged. It is static, so it holds no reference to the fragment.
     */
    private abstract static class AfterTextChanged implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
