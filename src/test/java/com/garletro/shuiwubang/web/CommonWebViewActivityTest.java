/*
 * Runs CommonWebViewActivity under Robolectric against the server that TestSupport starts. Each
 * test opens a page at the server's base URL and then calls the "android" bridge in place of the
 * page's script. It then checks the favourite star, the share button, the title bar and back
 * handling. Page content is fetched over plain HTTP, outside the WebView, and setUp must run first
 * so the app's settings point at a fresh session.
 */
package com.garletro.shuiwubang.web;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garletro.shuiwubang.Injection;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.TestSupport;
import com.garletro.shuiwubang.activity.user.LoginActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import stubserver.ReplacementServer;

import static com.garletro.shuiwubang.activity.user.LoginActivityTest.toastIs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A page opened in CommonWebViewActivity, favoured, shared and listed. A WebView under
 * Robolectric loads nothing, so the page's report is made through the bridge the page would call.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {
    private static final String GUIDE = "新办纳税人套餐式服务指南";
    /**
     * Set before each test; page URLs are built from its base and fetched from it directly.
     */
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    /**
     * Title may be null; the assertion fixes that the activity loaded exactly base URL plus page,
     * so later checks start from a known page.
     */
    private CommonWebViewActivity open(String page, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra("data", server.baseUrl() + page).putExtra("title", title);
        CommonWebViewActivity a = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        assertEquals(server.baseUrl() + page, shadowOf(a.webView).getLastLoadedUrl());
        return a;
    }

    /** What the page's script does on load: window.android.getContent(id, type). */
    private static void pageReports(CommonWebViewActivity a, String contentId, String contentType) {
        // Casting to CommonWebView.ContentBridge and calling getContent is what makes the share
        // and favourite buttons appear, as the tests below assert.
        Object bridge = shadowOf(a.webView).getJavascriptInterface("android");
        ((CommonWebView.ContentBridge) bridge).getContent(contentId, contentType);
    }

    private static String title(CommonWebViewActivity a) {
        return ((TextView) a.findViewById(R.id.title_content_tv)).getText().toString();
    }

    /**
     * The "\\A" delimiter makes the whole response one token, so next() returns the full body; an
     * empty body would throw instead.
     */
    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.next();
        }
    }

    @Test
    public void openingAPageShowsItsTitle() {
        // The title extra shows first; onReceivedTitle then replaces it, and an empty received
        // title falls back to the app name.
        CommonWebViewActivity a = open("app/tallageGuide", "办税指南");
        assertEquals("办税指南", title(a));
        ShadowWebView web = shadowOf(a.webView);
        web.getWebChromeClient().onReceivedTitle(a.webView, GUIDE);
        assertEquals(GUIDE, title(a));
        web.getWebChromeClient().onReceivedTitle(a.webView, "");
        assertEquals(a.getString(R.string.app_name), title(a));
    }

    @Test
    public void favouriteThenAskAgainThenRemoveAndTheListFollows() throws Exception {
        // A fresh user per test starts with no favourites; the userId of the stored login goes
        // into the favourites page URL.
        TestSupport.loginNewUser();
        String userId = LoginActivityTest.login().getUserId();
        CommonWebViewActivity a = open("app/tallageGuide?id=g1", null);
        pageReports(a, "g1", "1");
        assertEquals(View.VISIBLE, a.fenxiang.getVisibility());
        // Share shows at once, but the star shows only after an asynchronous check, hence the
        // wait.
        TestSupport.waitFor(() -> a.shoucang.getVisibility() == View.VISIBLE);
        assertFalse(a.shoucang.isSelected());
        // The tap flips the icon at once and disables the star until the server answers; the toast
        // is checked only after it is enabled again.
        a.shoucang.performClick();
        assertTrue(a.shoucang.isSelected());
        assertFalse(a.shoucang.isEnabled());
        TestSupport.waitFor(a.shoucang::isEnabled);
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());

        // The favourites page, as the "my" tab opens it.
        CommonWebViewActivity list = open("app/mycollect?userId=" + userId, "我的收藏");
        assertEquals("我的收藏", title(list));
        // The list page is fetched directly, and its body must name the guide just favoured.
        assertTrue(fetch(shadowOf(list.webView).getLastLoadedUrl()).contains(GUIDE));

        // A new screen for the same id shows the star already selected, so the state comes from
        // the server, not from the earlier activity.
        CommonWebViewActivity again = open("app/tallageGuide?id=g1", null);
        pageReports(again, "g1", "1");
        TestSupport.waitFor(() -> again.shoucang.getVisibility() == View.VISIBLE);
        assertTrue(again.shoucang.isSelected());
        again.shoucang.performClick();
        toastIs("取消收藏");
        assertFalse(again.shoucang.isSelected());
        assertTrue(again.shoucang.isEnabled());
        // After removal the server's list no longer names the guide.
        assertFalse(fetch(server.baseUrl() + "app/mycollect?userId=" + userId).contains(GUIDE));

        // Back walks the page history first and hides the buttons of the page left.
        shadowOf(again.webView).setCanGoBack(true);
        // With canGoBack true, back calls goBack once instead of finishing.
        again.onBackPressed();
        assertEquals(1, shadowOf(again.webView).getGoBackInvocations());
        assertEquals(View.GONE, again.shoucang.getVisibility());
        assertEquals(View.GONE, again.fenxiang.getVisibility());
        assertEquals(View.VISIBLE, again.title_left_tv.getVisibility());
    }

    @Test
    public void sharingHandsTheCurrentPageOnAndCallsTheListener() throws Exception {
        // Granted before the tap so sharing is not stopped at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CommonWebViewActivity a = open("app/tallageGuide?id=g1", GUIDE);
        pageReports(a, "g1", "1");
        a.fenxiang.performClick();
        toastIs("分享成功");
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // The started activity is a chooser wrapping the send intent; its text is the title, a
        // newline, then the page URL.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(GUIDE + "\n" + server.baseUrl() + "app/tallageGuide?id=g1", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void favouritingWhileTheServerFailsReenablesTheStar() throws Exception {
        // The app's server answers nothing under this base: every call fails with HTTP 404.
        System.setProperty(Injection.PROPERTY_SERVER, server.baseUrl().replace("/ta/", "/gone/"));
        // Needed so the changed property is read; TestSupport.server resets in the same way after
        // setting its properties.
        Injection.reset();
        CommonWebViewActivity a = open("app/tallageGuide?id=g1", null);
        pageReports(a, "g1", "1");
        a.shoucang.performClick();
        // The star stays disabled while the call is in flight; after the 404 it is enabled and
        // unselected again.
        assertFalse(a.shoucang.isEnabled());
        TestSupport.waitFor(a.shoucang::isEnabled);
        // The failed tap's icon flips back.
        assertFalse(a.shoucang.isSelected());
    }
}
