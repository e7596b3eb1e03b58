/*
 * Tests both tabs of the login screen. setUp builds and starts the activity and keeps the server
 * from TestSupport.server(), which the SMS test asks for the code it issued. tab() finds a tab's
 * view through the fragment manager, login() reads the saved account from SpUtils under the key
 * LOGIN, and toastIs() polls the latest toast. The register tests reuse all three helpers. A
 * finishing activity signals success, after which the saved phone, the token and the push tag are
 * checked.
 */
package com.garletro.shuiwubang.activity.user;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.TestSupport;
import com.garletro.shuiwubang.data.user.Account;
import com.garletro.shuiwubang.receiver.PushReceiver;
import com.garletro.shuiwubang.util.SpUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J1 and J2: the login screen's two tabs against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String SEED = ReplacementServer.SEED_PHONE;
    private ReplacementServer server;
    private ActivityController<LoginActivity> controller;
    private LoginActivity activity;

    @Before
    public void setUp() {
        server = TestSupport.server();
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        activity = controller.get();
    }

    /**
     * The first fragment of the requested class wins, and a tab that is not present fails the test
     * with an AssertionError instead of returning null.
     */
    public static View tab(LoginActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    public static Account login() {
        // With nothing stored, the default empty string makes Gson return null, which the failure
        // tests assert.
        return new Gson().fromJson(SpUtils.getInstance().getStringValue("LOGIN", ""), Account.class);
    }

    public static void toastIs(final String text) throws Exception {
        // Toasts that follow a server reply appear later, so they are polled; toasts from local
        // input checks are asserted right after the click.
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void type(View tab, int id, String text) {
        ((EditText) tab.findViewById(id)).setText(text);
    }

    private static int icon(View tab, int id) {
        // getCreatedFromResId gives the resource the drawable came from, so icons are compared by
        // resource id.
        return shadowOf(((ImageView) tab.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void passwordLoginKeepsTheAccountAndClosesTheScreen() throws Exception {
        View tab = tab(activity, PasswordLoginFragment.class);
        type(tab, R.id.username, SEED);
        // With five password characters the password icon is still R.mipmap.mima, while the filled
        // phone has already switched its icon; a sixth character switches the password icon too.
        type(tab, R.id.password, "12345");
        assertEquals(R.mipmap.geren_jihuo, icon(tab, R.id.username_img));
        assertEquals(R.mipmap.mima, icon(tab, R.id.password_img));
        type(tab, R.id.password, "123456");
        assertEquals(R.mipmap.mima_jihuo, icon(tab, R.id.password_img));

        tab.findViewById(R.id.submit).performClick();
        // The screen closes only after the asynchronous login, so finishing is polled as the
        // success signal.
        TestSupport.waitFor(activity::isFinishing);
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        Account account = login();
        assertEquals(SEED, account.getPhone());
        assertFalse(account.getLogin_token().isEmpty());
        // The logged-in user's id is also stored under PushReceiver.PUSH_TAG.
        assertEquals(account.getUserId(), SpUtils.getInstance().getStringValue(PushReceiver.PUSH_TAG, null));
    }

    @Test
    public void passwordLoginShowsWhatIsWrong() throws Exception {
        View tab = tab(activity, PasswordLoginFragment.class);
        View submit = tab.findViewById(R.id.submit);
        // Each failed check shows one toast and focuses the field at fault; here the empty phone
        // is caught first.
        submit.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(tab.findViewById(R.id.username).isFocused());
        // Ten digits fail the phone format check before the password is looked at.
        type(tab, R.id.username, "2380013800");
        submit.performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(tab, R.id.username, SEED);
        type(tab, R.id.password, "12345");
        submit.performClick();
        assertEquals("密码长度不能少于6位", ShadowToast.getTextOfLatestToast());
        assertTrue(tab.findViewById(R.id.password).isFocused());

        // From here the input passes every local check, so the server decides and its toast is
        // polled.
        type(tab, R.id.password, "654321");
        submit.performClick();
        toastIs("密码错误");
        type(tab, R.id.username, "15899990000");
        submit.performClick();
        toastIs("用户不存在");
        assertFalse(activity.isFinishing());
        assertEquals(null, login());
    }

    @Test
    public void smsCodeLoginUsesTheCodeTheServerSent() throws Exception {
        // The tab titles are the first child of the navigation layout; tapping the second moves
        // the pager to item 1, the SMS-code tab.
        ViewGroup titles = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.navitationlayout)).getChildAt(0);
        titles.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        View tab = tab(activity, VerifyCodeLoginFragment.class);
        type(tab, R.id.username, SEED);
        TextView button = (TextView) tab.findViewById(R.id.verifycode_btn);
        button.performClick();
        toastIs("验证码已发送");
        // After sending, the button shows a countdown and stops taking taps while it runs.
        TestSupport.waitFor(() -> button.getText().toString().startsWith("已发送("));
        assertFalse(button.isClickable());

        // The server reports the code it issued for this phone under type "3", the type
        // RequestValueCheckTest also uses for an SMS request.
        String code = server.sentCode(SEED, "3");
        // The wrong code is chosen so that it differs from the real one, whichever value the
        // server issued.
        type(tab, R.id.verifycode, code.equals("111111") ? "222222" : "111111");
        tab.findViewById(R.id.submit).performClick();
        toastIs("验证码错误");
        type(tab, R.id.verifycode, code);
        tab.findViewById(R.id.submit).performClick();
        TestSupport.waitFor(activity::isFinishing);
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        assertEquals(SEED, login().getPhone());
        // The controller is taken through pause, stop and destroy once the login has finished.
        controller.pause().stop().destroy();
    }
}
