/*
 * Tests the register and password-reset flows started from the password tab's links.
 * openFromLink() taps a link, checks that the captured intent asks for RegActivity in the expected
 * mode, and builds that activity from it. requestCode() clears and then polls the activity's
 * verifyCode field to learn the code the server answered. Success means RegActivity and the login
 * screen are both finishing with the login toast, and the saved account is then read with
 * LoginActivityTest.login(). The reset test also checks that the old password is refused
 * afterwards.
 */
package com.garletro.shuiwubang.activity.user.regist;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.garletro.shuiwubang.Injection;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.TestSupport;
import com.garletro.shuiwubang.activity.user.LoginActivity;
import com.garletro.shuiwubang.activity.user.LoginRequestValue;
import com.garletro.shuiwubang.activity.user.PasswordLoginFragment;
import com.garletro.shuiwubang.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

import static com.garletro.shuiwubang.activity.user.LoginActivityTest.login;
import static com.garletro.shuiwubang.activity.user.LoginActivityTest.tab;
import static com.garletro.shuiwubang.activity.user.LoginActivityTest.toastIs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J3 and J4: RegActivity opened from the login screen's links registers or resets the password,
 * then logs in and closes the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RegActivityTest {
    /**
     * The login screen lives for the whole test; the register controller is set only by
     * openFromLink and is destroyed by each test that opens it.
     */
    private ActivityController<LoginActivity> loginController;
    private ActivityController<RegActivity> regController;

    @Before
    public void setUp() {
        TestSupport.server();
        loginController = Robolectric.buildActivity(LoginActivity.class).setup();
    }

    /** Taps the link on the password tab and starts the screen it asked for. */
    private RegActivity openFromLink(int linkId, int expectedType) {
        tab(loginController.get(), PasswordLoginFragment.class).findViewById(linkId).performClick();
        Intent next = shadowOf(loginController.get()).getNextStartedActivity();
        assertEquals(RegActivity.class.getName(), next.getComponent().getClassName());
        // The int extra "data" carries the mode, and 0 comes back if the extra is missing.
        assertEquals(expectedType, next.getIntExtra("data", 0));
        regController = Robolectric.buildActivity(RegActivity.class, next).setup();
        return regController.get();
    }

    private static void type(RegActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps a view; the binders' debouncing takes one tap per main-looper turn, so the turn is run. */
    private static void click(RegActivity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String newPhone() {
        // The result is 157 followed by eight zero-padded digits, eleven in all; nextInt giving 42
        // yields 15700000042. The random part keeps a run from hitting an already registered
        // phone, which would be refused.
        return String.format("157%08d", new Random().nextInt(100000000));
    }

    /** Asks for a code and waits for the response the screen keeps. */
    private static String requestCode(RegActivity a, String phone) throws Exception {
        type(a, R.id.username, phone);
        // verifyCode is cleared first so the wait below cannot pass on a code left by an earlier
        // request.
        a.verifyCode = null;
        click(a, R.id.verifycode_btn);
        TestSupport.waitFor(() -> a.verifyCode != null);
        return a.verifyCode;
    }

    private void submitAndWaitForBothToClose(RegActivity a) throws Exception {
        click(a, R.id.submit);
        // Both screens must close; waiting on the register screen alone could pass before the
        // login screen has finished.
        TestSupport.waitFor(() -> a.isFinishing() && loginController.get().isFinishing());
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        regController.pause().stop().destroy();
    }

    @Test
    public void registerThenLogsInWithTheNewPassword() throws Exception {
        RegActivity a = openFromLink(R.id.woyaozhuce, LoginActivity.REG_TYPE);
        assertEquals("注    册", ((Button) a.findViewById(R.id.submit)).getText().toString());
        String phone = newPhone();
        String code = requestCode(a, phone);
        type(a, R.id.verifycode, code);
        type(a, R.id.password, "abc123");
        submitAndWaitForBothToClose(a);
        // The saved login belongs to the new phone, so registering also logged the user in.
        assertEquals(phone, login().getPhone());
    }

    @Test
    public void registerShowsWhatIsWrong() throws Exception {
        RegActivity a = openFromLink(R.id.woyaozhuce, LoginActivity.REG_TYPE);
        // With no phone typed, the code request is refused locally and its toast is there at once.
        click(a, R.id.verifycode_btn);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A phone that already has an account gets no code.
        type(a, R.id.username, "13800138000");
        click(a, R.id.verifycode_btn);
        toastIs("用户已经存在");

        String code = requestCode(a, newPhone());
        // "123" is refused before anything is sent, and focus moves to the code field.
        type(a, R.id.verifycode, "123");
        type(a, R.id.password, "abc123");
        click(a, R.id.submit);
        assertEquals("验证码格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(a.findViewById(R.id.verifycode).isFocused());
        // The wrong code is chosen to differ from the issued one, whichever value that is.
        type(a, R.id.verifycode, code.equals("111111") ? "222222" : "111111");
        click(a, R.id.submit);
        toastIs("验证码错误");
        // A failed registration leaves no login saved.
        assertEquals(null, login());
        regController.pause().stop().destroy();
    }

    @Test
    public void resetForgottenPasswordThenLogsInWithTheNewOne() throws Exception {
        // loginNewUser returns a phone that already has an account and a saved login. Removing
        // LOGIN means the account read after the reset must come from the reset flow itself.
        String phone = TestSupport.loginNewUser();
        SpUtils.getInstance().remove("LOGIN");
        RegActivity a = openFromLink(R.id.wangjimima, LoginActivity.FOG_TYPE);
        assertEquals("找回密码", ((Button) a.findViewById(R.id.submit)).getText().toString());
        // R.id.re_yiyouzhanghu is gone in reset mode.
        assertEquals(View.GONE, a.findViewById(R.id.re_yiyouzhanghu).getVisibility());
        type(a, R.id.verifycode, requestCode(a, phone));
        type(a, R.id.password, "new.pw1");
        submitAndWaitForBothToClose(a);
        assertEquals(phone, login().getPhone());

        LoginRequestValue old = new LoginRequestValue();
        old.setAccount(phone);
        old.setPassword(TestSupport.PASSWORD);
        // A direct repository login with the previous password, blocking for its first result,
        // must give result "3" once the password has changed.
        assertEquals("3", Injection.provideUserRepository().loginNew(old).toBlocking().first().getResult());
    }
}
