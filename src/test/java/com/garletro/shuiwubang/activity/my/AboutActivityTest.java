/*
 * Checks the About screen's version check and share button under Robolectric. Each version test
 * first sets the latest version on the test server and then taps check: a newer version must raise
 * a dialog whose positive button queues one DownloadManager request to the server, and an equal
 * version must only toast that the app is current. The share test grants storage permission, taps
 * share and inspects the chooser intent the activity starts.
 */
package com.garletro.shuiwubang.activity.my;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.app.AlertDialog;

import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * About: the version check offers a newer version and downloads it, or says the app is up to
 * date; sharing hands the download page to the share chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        // Set before the activity is built, so the check sent by the tap sees this version and its
        // update text.
        TestSupport.server().setLatestVersion("1.1", "新功能");
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        activity.findViewById(R.id.check).performClick();
        // The instanceof test also rejects null while the answer is still pending.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The shadow DownloadManager counts enqueued requests; exactly one means one download per
        // confirmation.
        TestSupport.waitFor(() -> shadowOf(downloads).getRequestCount() == 1);
        Cursor download = downloads.query(new DownloadManager.Query());
        assertTrue(download.moveToFirst());
        // The queued URI must start with the test server's base URL, showing the link comes from
        // the server's answer.
        assertTrue(download.getString(download.getColumnIndex(DownloadManager.COLUMN_URI)).startsWith(TestSupport.server().baseUrl()));
    }

    @Test
    public void sameVersionIsReportedUpToDate() throws Exception {
        TestSupport.server().setLatestVersion("1.0", "");
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        activity.findViewById(R.id.check).performClick();
        TestSupport.waitFor(() -> "当前为最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void shareOpensTheChooserWithTheDownloadPage() throws Exception {
        // Granted before the activity is built, so any permission check made when share is tapped
        // passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        activity.findViewById(R.id.fenxiang).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT; its text must carry the download
        // page link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://app.example/download/app.html"));
        // The success toast can follow the chooser start, so it is waited for rather than asserted
        // at once.
        TestSupport.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
