/*
 * Tests the notice list fragment, each time inside a bare AppCompatActivity. host() builds a fresh
 * host, and loaded() waits until the list holds three notices with a row laid out and checks the
 * first row's title. The first test reads one row's fields, taps it, sees the detail screen start
 * with that notice, and watches its read label change. A second host then shows the same mark. The
 * second test loads once, points the app at a closed port and resets Injection, then expects the
 * same three notices next to the network-failure toast.
 */
package com.garletro.shuiwubang.activity.notice;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garletro.shuiwubang.Injection;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.TestSupport;
import com.garletro.shuiwubang.activity.Message.messageinfo.MessageInfoActivity;
import com.garletro.shuiwubang.data.bean.PushMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The notice tab against the replacement server: the list, read marking, and the cached list
 * when the server cannot be reached.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeFragmentTest {
    private static final String FIRST = "办税服务厅春节期间工作安排";

    @Before
    public void setUp() {
        // Every test starts with the server and a newly logged-in user, and the first test expects
        // each notice unread for that user.
        TestSupport.server();
        TestSupport.loginNewUser();
    }

    private static AppCompatActivity host() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views exist by the time host()
        // returns; the fragment fills android.R.id.content.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NoticeFragment()).commitNow();
        return host;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The list of the host once its first row shows the first notice. */
    private static RecyclerView loaded(AppCompatActivity host) throws Exception {
        final RecyclerView list = (RecyclerView) host.findViewById(R.id.recycler_view);
        // Both conditions are needed: the adapter can report three items before the RecyclerView
        // has laid out any child, and getChildAt(0) would then be null.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0);
        assertEquals(FIRST, text(list.getChildAt(0), R.id.origin));
        return list;
    }

    @Test
    public void noticesListAndATapMarksOneRead() throws Exception {
        AppCompatActivity host = host();
        // The title is looked up from the window's decor view, so it is found wherever in the
        // hierarchy the fragment put it.
        assertEquals("公告公示", text(host.getWindow().getDecorView(), R.id.title_content_tv));
        final View first = loaded(host).getChildAt(0);
        assertEquals("公告公示", text(first, R.id.theme));
        assertEquals("来源：示例市税务局", text(first, R.id.source));
        assertEquals(View.VISIBLE, first.findViewById(R.id.fujian).getVisibility());
        assertEquals("未读", text(first, R.id.isRead));

        // Robolectric records the intent the click starts instead of launching the screen, so
        // getNextStartedActivity hands it back for inspection.
        first.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(MessageInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(FIRST, ((PushMessage) intent.getSerializableExtra("data")).getTheme());
        // The read label changes only after an asynchronous round trip, so it is polled instead of
        // asserted right after the click.
        TestSupport.waitFor(() -> text(first, R.id.isRead).equals("已读"));

        // The server keeps the mark: a new page shows it, and the other notices stay unread.
        final RecyclerView again = loaded(host());
        TestSupport.waitFor(() -> text(again.getChildAt(0), R.id.isRead).equals("已读"));
        assertEquals("未读", text(again.getChildAt(1), R.id.isRead));
    }

    @Test
    public void theCachedNoticesShowWhenTheServerCannotBeReached() throws Exception {
        // This first load, while the server is still reachable, gives the fragment a list to fall
        // back on later.
        loaded(host());
        int closedPort;
        // Binding port 0 lets the system pick a free port, and closing the socket at once leaves
        // an address that refuses connections.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Injection.reset() follows each address change in these tests, so the next host is built
        // against the closed port.
        System.setProperty("shuiwubang.server", "http://127.0.0.1:" + closedPort + "/ta/");
        Injection.reset();

        loaded(host());
        TestSupport.waitFor(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
    }
}
