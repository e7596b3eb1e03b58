/*
 * Checks the home tab of MainActivity under Robolectric against the test server that setUp starts
 * before each test. openHome builds the activity and finds the fragment, and view, click and
 * started read its views and the activities it launches. Companies sets up a logged-in user with
 * bound companies before the screen opens. Each started call takes the next launched intent in
 * order, so the sequence of clicks and started checks must match one for one.
 */
package com.garletro.shuiwubang.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.TestSupport;
import com.garletro.shuiwubang.activity.MainActivity;
import com.garletro.shuiwubang.activity.home.search.SearchActivity;
import com.garletro.shuiwubang.activity.home.spmanager.SpecialManagerActivity;
import com.garletro.shuiwubang.activity.home.taxmap.TaxMapActivity;
import com.garletro.shuiwubang.activity.my.company.addcompany.AddCompanyNewActivity;
import com.garletro.shuiwubang.activity.user.LoginActivity;
import com.garletro.shuiwubang.data.user.Account;
import com.garletro.shuiwubang.web.CommonWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab: the server's content (and the cached copy when the server cannot be reached),
 * the current company with its unread dot and the picker that switches it, and the entries that
 * need a login or a company.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Reassigned by every openHome call, so after a restart it points to the newest activity.
     */
    private ActivityController<MainActivity> main;
    private HomeFragment home;

    @Before
    public void setUp() {
        TestSupport.server();
    }

    private void openHome() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the work posted during setup so the fragment is attached and has a view before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The home tab is registered under tag "0"; any other tag makes this null and every view
        // call fails.
        home = (HomeFragment) main.get().getSupportFragmentManager().findFragmentByTag("0");
    }

    private View view(int id) {
        return home.getView().findViewById(id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Clicks a bound view; the binder takes the next click only after the looper ran. */
    private void click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent started(Class<?> cls) {
        // getNextStartedActivity removes the intent it returns, so two launches need two started
        // calls; with nothing launched the intent is null and this line throws.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for the news list to show the server's five articles. */
    private RecyclerView news() throws Exception {
        final RecyclerView news = (RecyclerView) view(R.id.recycler_view);
        // Polls until the list has laid out one child per article the server returns.
        TestSupport.waitFor(() -> news.getChildCount() == 5);
        return news;
    }

    @Test
    public void showsTheServersContentAndItsCachedCopyWhenOffline() throws Exception {
        openHome();
        View first = news().getChildAt(0);
        assertEquals("增值税发票领用指南", text(first, R.id.title));
        assertEquals("示例市税务局", text(first, R.id.source));
        assertEquals("税收征收管理法要点", text(view(R.id.limitScroll), R.id.tv_text));
        assertEquals(3, ((RecyclerView) view(R.id.speedrecyclerview)).getAdapter().getItemCount());
        first.performClick();
        assertEquals(true, started(CommonWebViewActivity.class).getStringExtra("data").endsWith("app/tallageGuide?id=g2"));
        // Tears down the first activity fully before the offline start builds a new one.
        main.pause().stop().destroy();

        // Next start without the server: the failure is reported and the cached copy shows.
        System.setProperty("shuiwubang.server", "http://127.0.0.1:1/ta/");
        // The test relies on this reset for the changed server property to reach the next screen's
        // requests.
        com.garletro.shuiwubang.Injection.reset();
        openHome();
        // The toast comes from the failed request, and the news list below then shows the copy
        // kept from the first run.
        TestSupport.waitFor(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("增值税发票领用指南", text(news().getChildAt(0), R.id.title));
    }

    @Test
    public void theCompanyPickerShowsUnreadCountsAndSwitchesTheCompany() throws Exception {
        // TRADE is bound last, so it is the current company when the screen opens.
        Companies.userWith(Companies.TECH, Companies.TRADE);
        openHome();
        final TextView name = (TextView) view(R.id.company_name);
        assertEquals(Companies.TRADE, name.getText().toString());
        // The badge appears only once the unread counts have loaded, so this waits rather than
        // asserting at once.
        TestSupport.waitFor(() -> home.qBadgeView.getVisibility() == View.VISIBLE);

        click(R.id.company_name);
        final RecyclerView picker = (RecyclerView) home.popupWindow.getContentView().findViewById(R.id.recycler_view);
        // One row per bound company, in binding order, so TECH is row 0.
        TestSupport.waitFor(() -> picker.getChildCount() == 2);
        View tech = picker.getChildAt(0);
        assertEquals(Companies.TECH, text(tech, R.id.city_name_text_view));
        // Each company has five unread messages: a notice, a reminder, a warning and two forecasts.
        assertEquals("5", text(tech, R.id.number));
        tech.performClick();
        TestSupport.waitFor(() -> "切换成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the login back from storage to show that the switch was saved, not only displayed.
        Account account = Companies.login();
        assertEquals(Companies.TECH, account.getTaxpayer_name());
        assertEquals(Companies.TECH, name.getText().toString());

        // Picking the current company sends nothing.
        click(R.id.company_name);
        // Reuses the picker found earlier; row 0 is TECH, which is now the current company.
        picker.getChildAt(0).performClick();
        assertEquals("已是当前企业", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void entriesAskForALoginThenACompany() throws Exception {
        openHome();
        // With no login the company name stays hidden.
        assertEquals(View.GONE, view(R.id.company_name).getVisibility());
        click(R.id.zhuanguanyuanxinxi);
        started(LoginActivity.class);
        click(R.id.jichuxinxi);
        started(LoginActivity.class);
        click(R.id.search);
        started(SearchActivity.class);
        click(R.id.banshuiditu);
        Intent map = started(TaxMapActivity.class);
        assertEquals("常用地址", map.getStringExtra("title"));
        assertEquals(false, map.getBooleanExtra("isHot", true));
        click(R.id.kaipiaozhushou);
        // This entry only shows a toast and launches nothing, so no started call follows.
        assertEquals("正在开发，尽请期待！", ShadowToast.getTextOfLatestToast());

        // Logged in without a company: a dialog offers to bind one.
        TestSupport.loginNewUser();
        click(R.id.zhuanguanyuanxinxi);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("请先绑定企业", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        started(AddCompanyNewActivity.class);

        // Replaces the earlier user with a new one that has TECH bound, so both entries now open
        // their pages.
        Account account = Companies.userWith(Companies.TECH);
        click(R.id.zhuanguanyuanxinxi);
        assertEquals(account.getUserId(), started(SpecialManagerActivity.class).getStringExtra("data"));
        click(R.id.jichuxinxi);
        assertEquals(true, started(CommonWebViewActivity.class).getStringExtra("data")
                .endsWith("/ta/app/basicInformation?userId=" + account.getUserId()));
        // Nothing else was launched after the last expected page.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void moreServicesCheckTheSameAndOpenTheNoticeTab() throws Exception {
        openHome();
        click(R.id.gengduofuwu);
        // Robolectric records the launch without running it, so the screen is built from the
        // captured intent.
        MoreServiceActivity more = Robolectric.buildActivity(MoreServiceActivity.class, started(MoreServiceActivity.class))
                .setup().get();
        more.findViewById(R.id.zhuanguanyuanxinxi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The same login check as on the home tab applies here.
        assertEquals(LoginActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());

        TestSupport.loginNewUser();
        more.findViewById(R.id.jichuxinxi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("请先绑定企业", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        more.findViewById(R.id.gongshigonggao).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent notice = shadowOf(more).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), notice.getComponent().getClassName());
        // The notice entry reopens MainActivity and chooses the notice tab through the index
        // extra.
        assertEquals(MainActivity.INDEX_NOTICE, notice.getIntExtra("index", 0));
    }
}
