/*
 * Runs the message screens under Robolectric against the local test server. setUp gives each test
 * a fresh session, a newly registered user with personal details, and a company bound to that
 * user. It does all of this through the app's own repository, with blocking calls. The helpers
 * find list rows by the text of a child view, read TextViews, and check which activity was started
 * next. The tests cover the category tab with its unread counts, the per-kind tabs and their read
 * marks, the forecast fill-in that turns read-only once submitted, its history with its amendment
 * rules, and the errors shown for a refused or unreachable submit.
 */
package com.garletro.shuiwubang.activity.Message;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garletro.shuiwubang.Injection;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.TestSupport;
import com.garletro.shuiwubang.activity.Message.messageinfo.MessageInfoActivity;
import com.garletro.shuiwubang.activity.Message.messagelishi.MessageLiShiActivity;
import com.garletro.shuiwubang.activity.Message.messagetianbao.MessageTianBaoActivity;
import com.garletro.shuiwubang.activity.Message.messagetype.MessageTypeActivity;
import com.garletro.shuiwubang.activity.my.company.addcompany.AddCompanyRequestValue;
import com.garletro.shuiwubang.adapter.MessageLishiAdapter;
import com.garletro.shuiwubang.adapter.ViewPagerAdapter;
import com.garletro.shuiwubang.data.bean.PushMessage;
import com.garletro.shuiwubang.data.home.ForecastentBean;
import com.garletro.shuiwubang.data.user.UserRepository;
import com.roberyao.mvpbase.presentation.SimpleViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message tab, the messages of one category, the detail, and the forecast fill-in with its
 * history, against the replacement server with a user bound to 示例科技有限公司.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private static final String COMPANY = "示例科技有限公司";

    @Before
    public void setUp() {
        // TestSupport.server has to come first: it resets Injection, so the repository fetched
        // below talks to the fresh session.
        TestSupport.server();
        TestSupport.loginNewUser();
        UserRepository repository = Injection.provideUserRepository();
        // Blocking on first() makes each step finish on the server before the next one starts.
        repository.acquisition("张三", "1", "1990-01-01", "示例市", "610100199001010011").toBlocking().first();
        AddCompanyRequestValue rv = new AddCompanyRequestValue();
        rv.setTaxpayerName(COMPANY);
        rv.setUserType("1");
        // The bound company's name reappears in the warning title and the forecast forms checked
        // below.
        repository.addCompany(rv).toBlocking().first();
    }

    /** The row of the list whose view textId shows text, or null. */
    private static View row(RecyclerView list, int textId, String text) {
        // Only attached children are searched, so a row that is not laid out gives null. That is
        // why callers wait on it with waitFor.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = (TextView) list.getChildAt(i).findViewById(textId);
            if (view != null && view.getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recycler_view);
    }

    private static Intent started(Activity activity, Class<?> cls) {
        // getNextStartedActivity consumes the recorded start, so each call checks the next one. If
        // nothing was started it returns null, and the test fails at getComponent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The message tab in a plain activity. */
    private static ActivityController<AppCompatActivity> hostMessageTab() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // commitNow adds the fragment synchronously, so its views exist by the time page() looks
        // for the pager.
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MainMessageFragment()).commitNow();
        return host;
    }

    private static RecyclerView page(AppCompatActivity host, int index) {
        ViewPager pager = (ViewPager) host.findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        // Idling the main looper lets the pager create the page fragment and its view before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The view is read from the fragment that getItem returns, so the adapter must hand back
        // the fragment the pager attached, not a new one.
        Fragment page = ((ViewPagerAdapter) pager.getAdapter()).getItem(index);
        return (RecyclerView) page.getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void categoriesShowUnreadNumbersAndReadingAMessageOfOneLowersThem() throws Exception {
        ActivityController<AppCompatActivity> host = hostMessageTab();
        final RecyclerView categories = page(host.get(), 0);
        // The forecast row appearing is the signal that the category list has loaded.
        TestSupport.waitFor(() -> row(categories, R.id.title, "预测填报") != null);
        // 日常通知: two public notices and one of the company.
        View daily = row(categories, R.id.title, "日常通知");
        assertEquals("3", text(daily, R.id.number));
        assertEquals("2", text(row(categories, R.id.title, "预测填报"), R.id.number));

        daily.performClick();
        // Robolectric records activity starts without launching them, so the recorded intent is
        // built into a real MessageTypeActivity here.
        Intent intent = started(host.get(), MessageTypeActivity.class);
        MessageTypeActivity typeScreen = Robolectric.buildActivity(MessageTypeActivity.class, intent).setup().get();
        assertEquals("日常通知", text(typeScreen, R.id.title_content_tv));
        final RecyclerView messages = list(typeScreen);
        // Waits for two conditions: the adapter holds all three messages, and at least one row is
        // laid out for getChildAt.
        TestSupport.waitFor(() -> messages.getAdapter().getItemCount() == 3 && messages.getChildCount() > 0);
        // The newest message is the public one with an attachment.
        final View first = messages.getChildAt(0);
        assertEquals("关于调整办税服务厅工作时间的通知", text(first, R.id.origin));
        assertEquals(View.VISIBLE, first.findViewById(R.id.fujian).getVisibility());
        assertEquals("未读", text(first, R.id.isRead));

        first.performClick();
        PushMessage opened = (PushMessage) started(typeScreen, MessageInfoActivity.class).getSerializableExtra("data");
        assertEquals("关于调整办税服务厅工作时间的通知", opened.getTheme());
        // The read mark changes some time after the click, so the test waits for it instead of
        // asserting at once.
        TestSupport.waitFor(() -> text(messages.getChildAt(0), R.id.isRead).equals("已读"));
        // Opening a message with an attachment also saves the attachment into the app's external
        // Downloads folder; its content is checked by a phrase.
        final File saved = new File(typeScreen.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "notice-guide.txt");
        TestSupport.waitFor(saved::exists);
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).contains("办税服务厅工作时间"));

        // Back on the tab the category counts one unread message less.
        host.pause().resume();
        // pause then resume makes the fragment reload its counts, and the same categories list is
        // read again.
        TestSupport.waitFor(() -> text(row(categories, R.id.title, "日常通知"), R.id.number).equals("2"));
    }

    @Test
    public void eachTabListsItsKindAndATapMarksReadAndOpensTheDetail() throws Exception {
        ActivityController<AppCompatActivity> host = hostMessageTab();
        // Pages 1, 2 and 3 each list one kind of message, counted here by laid-out rows.
        final RecyclerView daily = page(host.get(), 1);
        TestSupport.waitFor(() -> daily.getChildCount() == 3);
        assertNotNull(row(daily, R.id.title, "纳税人学堂：电子税务局操作培训"));
        final RecyclerView expedite = page(host.get(), 2);
        TestSupport.waitFor(() -> expedite.getChildCount() == 2);
        assertNotNull(row(expedite, R.id.title, "申报期提醒"));
        final RecyclerView warning = page(host.get(), 3);
        TestSupport.waitFor(() -> warning.getChildCount() == 1);
        // The warning title is the bound company's name in brackets, followed by the warning text.
        final View only = row(warning, R.id.title, "【" + COMPANY + "】风险预警：进项税额异常波动");
        assertEquals("未读", text(only, R.id.isRead));

        only.performClick();
        Intent intent = started(host.get(), MessageInfoActivity.class);
        // The row is marked read in place, without reloading the tab.
        TestSupport.waitFor(() -> text(only, R.id.isRead).equals("已读"));
        MessageInfoActivity detail = Robolectric.buildActivity(MessageInfoActivity.class, intent).setup().get();
        assertEquals("【" + COMPANY + "】风险预警：进项税额异常波动", text(detail, R.id.title_content_tv));
        assertEquals("系统监测到贵单位近期进项税额变动较大，请自查相关发票。", text(detail, R.id.type1));

        // The server keeps the read mark: a new load shows it too.
        host.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.waitFor(() -> warning.getChildCount() == 1 && text(warning.getChildAt(0), R.id.isRead).equals("已读"));
    }

    /** Opens the forecast category and taps the message whose theme is given; returns the intent. */
    private static Intent forecastMessage(String theme) throws Exception {
        // Opens the forecast category directly through the intent helper's code and title, without
        // going through the tab.
        Intent intent = MessageTypeActivity.intent(RuntimeEnvironment.getApplication(), "6", "预测填报");
        MessageTypeActivity screen = Robolectric.buildActivity(MessageTypeActivity.class, intent).setup().get();
        final RecyclerView messages = list(screen);
        // Two forecast messages, both still unfilled for the new user.
        TestSupport.waitFor(() -> messages.getChildCount() == 2);
        View row = row(messages, R.id.theme, theme);
        assertEquals("未填报", text(row, R.id.isRead));
        assertEquals("纳税预测填报", text(row, R.id.title));
        row.performClick();
        // Returns the intent, so each test can build as many fill-in screens from it as it needs.
        return started(screen, MessageTianBaoActivity.class);
    }

    @Test
    public void aForecastIsFilledInThenReadOnlyAndItsHistoryTakesAnAmendment() throws Exception {
        Intent intent = forecastMessage("增值税税收预测填报");
        LocalDate now = LocalDate.now();
        final MessageTianBaoActivity fill = Robolectric.buildActivity(MessageTianBaoActivity.class, intent).setup().get();
        final EditText name = (EditText) fill.findViewById(R.id.et_nashuirenmingcheng);
        // The taxpayer name is filled in from the bound company once the form has loaded.
        TestSupport.waitFor(() -> name.getText().toString().equals(COMPANY));
        assertEquals("增值税", text(fill, R.id.et_yushenbaoshuixiang));
        // The period of this forecast is the current month, written as year, 年, month without a
        // leading zero, and 月.
        assertEquals(now.getYear() + "年" + now.getMonthValue() + "月", text(fill, R.id.et_shuikuansuoshuqi));

        fill.findViewById(R.id.submit).performClick();
        assertEquals("请输入预测金额", ShadowToast.getTextOfLatestToast());
        EditText amount = (EditText) fill.findViewById(R.id.et_yucejine);
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, amount.getInputType());
        // The amount takes two decimals at most.
        amount.setText("12345.67");
        // append tries a third decimal digit, and the field still holds 12345.67, so the extra
        // digit is refused.
        amount.append("8");
        assertEquals("12345.67", amount.getText().toString());
        // Idled so that any pending text-change handling finishes before the submit.
        shadowOf(Looper.getMainLooper()).idle();
        fill.findViewById(R.id.submit).performClick();
        TestSupport.waitFor(fill::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        List<Intent> sent = shadowOf(fill.getApplication()).getBroadcastIntents();
        // A successful submit sends a broadcast with this action; it is checked as the last
        // broadcast sent.
        assertEquals("badgePushMessageBroadcastReceiver", sent.get(sent.size() - 1).getAction());

        // Opened again it is read-only, and its menu leads to the history of the taxpayer.
        final MessageTianBaoActivity again = Robolectric.buildActivity(MessageTianBaoActivity.class, intent).setup().get();
        final EditText filled = (EditText) again.findViewById(R.id.et_yucejine);
        TestSupport.waitFor(() -> filled.getText().toString().equals("12345.67"));
        // A filled forecast comes back with its amount shown, the field disabled and the submit
        // button gone.
        assertFalse(filled.isEnabled());
        assertEquals(View.GONE, again.findViewById(R.id.submit).getVisibility());
        // clickMenuItem needs the options menu that setup() creates. The add item opens the
        // taxpayer's history.
        shadowOf(again).clickMenuItem(R.id.add);
        Intent history = started(again, MessageLiShiActivity.class);
        assertEquals(COMPANY, history.getStringExtra("name"));

        MessageLiShiActivity lishi = Robolectric.buildActivity(MessageLiShiActivity.class, history).setup().get();
        final RecyclerView vat = list(lishi);
        final String thisMonth = now.getYear() + "年" + now.getMonthValue() + "月";
        TestSupport.waitFor(() -> row(vat, R.id.title, thisMonth) != null);
        assertEquals("12345.67", text(row(vat, R.id.title, thisMonth), R.id.content));
        // A row of two months ago may not be amended: a tap opens nothing.
        LocalDate old = now.minusMonths(2);
        String oldMonth = old.getYear() + "年" + old.getMonthValue() + "月";
        // The latest dialog from before the tap is kept, to prove that the tap shows no new
        // dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        row(vat, R.id.title, oldMonth).performClick();
        assertSame(before, ShadowDialog.getLatestDialog());
        // Nor does a row that showed an amendable forecast before it was recycled for the old one.
        MessageLishiAdapter adapter = (MessageLishiAdapter) vat.getAdapter();
        // A view holder is created by hand and bound first to this month's row and then to the old
        // month's, as recycling would do.
        SimpleViewHolder recycled = adapter.createViewHolder(vat, 0);
        List<ForecastentBean> forecasts = adapter.getDatas();
        for (String month : Arrays.asList(thisMonth, oldMonth)) {
            for (int i = 0; i < forecasts.size(); i++) {
                if (forecasts.get(i).getMonths().equals(month)) {
                    // The second binding has to replace the click behaviour the first one set, so
                    // the old month's row must end up without a dialog.
                    adapter.bindViewHolder(recycled, i);
                }
            }
        }
        recycled.itemView.performClick();
        assertSame(before, ShadowDialog.getLatestDialog());

        row(vat, R.id.title, thisMonth).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_money)).setText("20000");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the amendment the row shows 20000 instead of the first amount.
        TestSupport.waitFor(() -> text(row(vat, R.id.title, thisMonth), R.id.content).equals("20000"));
    }

    @Test
    public void aSubmitTheServerRefusesShowsFailureAndKeepsTheScreen() throws Exception {
        Intent intent = forecastMessage("企业所得税税收预测填报");
        LocalDate now = LocalDate.now();
        // Two screens of the same forecast: the second submit comes after it was filled.
        MessageTianBaoActivity first = Robolectric.buildActivity(MessageTianBaoActivity.class, intent).setup().get();
        // Both screens are built before either submits, so the second still shows the unfilled
        // form when it is submitted.
        final MessageTianBaoActivity second = Robolectric.buildActivity(MessageTianBaoActivity.class, intent).setup().get();
        final EditText name = (EditText) second.findViewById(R.id.et_nashuirenmingcheng);
        TestSupport.waitFor(() -> name.getText().toString().equals(COMPANY));
        assertEquals("增企业所得税", text(second, R.id.et_yushenbaoshuixiang));
        // This forecast's period is the quarter: (month - 1) / 3 + 1, so month 8 gives (8 - 1) / 3
        // + 1 = 3, shown as 第3季.
        assertEquals(now.getYear() + "年第" + ((now.getMonthValue() - 1) / 3 + 1) + "季", text(second, R.id.et_shuikuansuoshuqi));

        ((EditText) first.findViewById(R.id.et_yucejine)).setText("500");
        first.findViewById(R.id.submit).performClick();
        TestSupport.waitFor(first::isFinishing);
        ((EditText) second.findViewById(R.id.et_yucejine)).setText("600");
        second.findViewById(R.id.submit).performClick();
        // The server refuses a second fill of the same forecast, so the second screen shows the
        // failure toast and stays open.
        TestSupport.waitFor(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());

        // The app's server answers nothing under this base: the load and the submit show the error.
        System.setProperty(Injection.PROPERTY_SERVER, System.getProperty(Injection.PROPERTY_SERVER).replace("/ta/", "/gone/"));
        // reset rebuilds the injected objects, so the changed base URL applies to screens built
        // after this line.
        Injection.reset();
        // The app shows the HTTP status in brackets after its busy message; 404 is what the server
        // answers for the altered path.
        final String notFound = "服务器繁忙，请稍后重试(404)";
        MessageTianBaoActivity third = Robolectric.buildActivity(MessageTianBaoActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> notFound.equals(ShadowToast.getTextOfLatestToast()));
        // Cleared so that the next wait sees the submit's own toast, not the one from the failed
        // load.
        ShadowToast.reset();
        ((EditText) third.findViewById(R.id.et_yucejine)).setText("700");
        third.findViewById(R.id.submit).performClick();
        TestSupport.waitFor(() -> notFound.equals(ShadowToast.getTextOfLatestToast()));
        // Like the refusal above, a failed submit keeps the screen open.
        assertFalse(third.isFinishing());
    }
}
