/*
 * Takes the change-password screen of a logged-in user through each refusal and then a successful
 * change. submit types both fields, taps submit and idles the main looper so that the next tap is
 * not dropped. The local checks toast at once, while the wrong old password needs the server, so
 * toastIs is used there. After the change, logging in through the repository with the new and then
 * the old password shows which one the server now accepts.
 */
package com.garletro.shuiwubang.activity.my.changepw;

import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;

import com.garletro.shuiwubang.Injection;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.TestSupport;
import com.garletro.shuiwubang.activity.user.LoginRequestValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.garletro.shuiwubang.activity.user.LoginActivityTest.toastIs;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J5: the change-password screen's own checks, the server's verdict, and the new password
 * working afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePwActivityTest {
    private ChangePwActivity activity;

    /**
     * Sets both fields, even empty ones, so each call starts from exactly the given pair.
     */
    private void submit(String oldPw, String newPw) {
        ((EditText) activity.findViewById(R.id.password)).setText(oldPw);
        ((EditText) activity.findViewById(R.id.newpassword)).setText(newPw);
        activity.findViewById(R.id.submit).performClick();
        // The binder's debouncing takes one tap per main-looper turn.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in through the repository rather than the screen and returns the result code: empty for
     * an accepted password, "3" for a refused one.
     */
    private static String loginResult(String phone, String password) {
        LoginRequestValue rv = new LoginRequestValue();
        rv.setAccount(phone);
        rv.setPassword(password);
        return Injection.provideUserRepository().loginNew(rv).toBlocking().first().getResult();
    }

    @Test
    public void changePasswordChecksThenChangesIt() throws Exception {
        TestSupport.server();
        String phone = TestSupport.loginNewUser();
        activity = Robolectric.buildActivity(ChangePwActivity.class).setup().get();
        EditText newField = (EditText) activity.findViewById(R.id.newpassword);

        submit("", "654321");
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        submit("123456", "");
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        // A new password equal to the old one is refused locally, and the new field is cleared.
        submit("123456", "123456");
        assertEquals("新密码不能和旧密码相同", ShadowToast.getTextOfLatestToast());
        assertEquals("", newField.getText().toString());
        // Five characters fail the length check, which six pass.
        submit("123456", "12345");
        assertEquals("新密码长度错误", ShadowToast.getTextOfLatestToast());
        submit("000000", "654321");
        // A wrong old password passes the local checks and is refused only by the server, so the
        // toast is waited for.
        toastIs("原秘密错误");

        // The eye shows the typed text and hides it again.
        activity.findViewById(R.id.newyanjing).performClick();
        // The first tap shows the text as typed; the looper is idled before the second tap so it
        // is not debounced away.
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, newField.getInputType());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.newyanjing).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, newField.getInputType());
        shadowOf(Looper.getMainLooper()).idle();

        submit("123456", "654321");
        // The screen finishes only after the server accepts the change.
        TestSupport.waitFor(activity::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The new password now logs in, and the old one is refused with "3".
        assertEquals("", loginResult(phone, "654321"));
        assertEquals("3", loginResult(phone, "123456"));
    }
}
