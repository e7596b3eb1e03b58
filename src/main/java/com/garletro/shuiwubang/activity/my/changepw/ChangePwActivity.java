/*
 * Screen for changing the password, with two text fields, an image toggle beside each that
 * switches it between hidden and visible text, and a submit button. The submit handler validates
 * input locally before passing the new and old passwords to the presenter. The presenter shows
 * server errors through showToast and reports success through updateSuccess, which closes the
 * screen. Two booleans track whether each field is currently visible.
 */
package com.garletro.shuiwubang.activity.my.changepw;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.roberyao.mvpbase.presentation.lce.ToolbarManager;
import com.garletro.shuiwubang.Injection;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.activity.BaseCQActivity;

public class ChangePwActivity extends BaseCQActivity<ChangePwContract.View, ChangePwContract.Presenter> implements ChangePwContract.View {

    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.newpassword)
    EditText newpassword;
    @Bind(R.id.yanjing)
    ImageView yanjing;
    @Bind(R.id.newyanjing)
    ImageView newyanjing;
    boolean ischakan;
    boolean isnewchakan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a titled toolbar in the primary color whose back icon simply finishes the activity.
        ToolbarManager.with(this)
                .title("修改密码")
                .titleColor(getResources().getColor(R.color.colorPrimary))
                .setNavigationIcon(R.mipmap.left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChangePwActivity.this.finish();
                    }
                });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses the toolbar view as the immersion bar's title bar once the base setup has run.
        mImmersionBar.titleBar(findViewById(R.id.toolbar)).init();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_change_pw;
    }

    @NonNull
    @Override
    public ChangePwContract.Presenter createPresenter() {
        // Mosby calls this to create the presenter, which gets its use case from Injection.
        return new ChangePwPresenter(Injection.provideChangePwUseCase());
    }

    @Override
    public Context getActivityContext() {
        // The activity itself is the Context handed to presenters.
        return this;
    }

    /**
     * Toggles the old password field between a visible and a hidden password input type. ischakan
     * is true while the visible one is applied.
     */
    @OnClick(R.id.yanjing)
    void yanjing(View v) {
        if (!ischakan) {
            password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            Editable etable = password.getText();
            // Changing the input type can move the cursor, so it is put back at the end of the
            // text.
            Selection.setSelection(etable, etable.length());
            yanjing.setImageResource(R.mipmap.xiugaimima_chakan);
            ischakan = true;
        } else {
            yanjing.setImageResource(R.mipmap.xiugaimima_guanbi);
            ischakan = false;
            // Both branches flip the icon and the flag together, and each ends by restoring the
            // cursor to the end.
            password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

            Editable etable = password.getText();
            Selection.setSelection(etable, etable.length());
        }
    }

    @OnClick(R.id.newyanjing)
    void newYanjing(View v) {
        if (!isnewchakan) {
            newyanjing.setImageResource(R.mipmap.xiugaimima_chakan);

            newpassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            Editable etable = newpassword.getText();
            Selection.setSelection(etable, etable.length());
            isnewchakan = true;
        } else {
            newyanjing.setImageResource(R.mipmap.xiugaimima_guanbi);
            isnewchakan = false;
            newpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            Editable etable = newpassword.getText();
            Selection.setSelection(etable, etable.length());
        }
    }

    @Override
    public void updateSuccess() {
        // Runs after the presenter sees result code "1". It shows a toast and closes the screen.
        showToast("修改成功");
        ChangePwActivity.this.finish();
    }

    @OnClick(R.id.submit)
    void submit() {
        // Checks run in order and only the first failure is reported: empty old password, empty
        // new password, new equal to old (the new field is also cleared), then length. For
        // example, new "12345" is rejected with no focus change, while "123456" goes on to the
        // presenter.
        if (TextUtils.isEmpty(password.getText().toString())) {
            requestFocus(password);
            showToast("请输入原密码");
        } else if (TextUtils.isEmpty(newpassword.getText().toString())) {
            requestFocus(newpassword);
            showToast("请输入新密码");
        } else if (password.getText().toString().equals(newpassword.getText().toString())) {
            requestFocus(newpassword);
            newpassword.setText("");
            showToast("新密码不能和旧密码相同");
        } else if(newpassword.getText().toString().length()<6){
            showToast("新密码长度错误");
        }else{
            // The argument order is the new password first and the old one second, matching
            // updatePassword(password, oldPassword).
            getPresenter().updatePassword(newpassword.getText().toString(), password.getText().toString());
        }
    }

    /**
     * 得到焦点
     */
    public void requestFocus(EditText editText) {
        // The field is made focusable in both modes first, since requestFocus has no effect on a
        // view that cannot take focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }
}
