/*
 * Exercises the "my" tab of MainActivity for a logged-out user, a newly logged-in user and logout.
 * openMyTab builds the main screen, taps the tab, waits for the nickname view and returns the list
 * of the fragment tagged "3". clickRow scrolls a row into place before tapping it, since only
 * laid-out rows have holders. Logged out, the list has five rows and the first leads to login;
 * logged in, it has six, the nickname is the masked phone, and logout clears LOGIN and restarts
 * MainActivity.
 */
package com.garletro.shuiwubang.activity.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garletro.shuiwubang.Injection;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.TestSupport;
import com.garletro.shuiwubang.activity.MainActivity;
import com.garletro.shuiwubang.activity.my.company.addcompany.shenfen.UploadIDCardNewActivity;
import com.garletro.shuiwubang.activity.user.LoginActivity;
import com.garletro.shuiwubang.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "my" tab: its rows for a logged-out and a logged-in user, where they lead, and logout.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    /**
     * Set by openMyTab; later assertions read views and started intents from it, so openMyTab must
     * run first.
     */
    private MainActivity activity;

    private RecyclerView openMyTab() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab's views appear only after the tap, so the next line waits for the nickname view
        // before looking up the fragment.
        activity.findViewById(R.id.tab_my).performClick();
        TestSupport.waitFor(() -> activity.findViewById(R.id.nickname) != null);
        // The fragment is looked up by tag "3"; any other tag would give null and fail on getView.
        return (RecyclerView) activity.getSupportFragmentManager().findFragmentByTag("3").getView()
                .findViewById(R.id.recycler_view);
    }

    private void clickRow(RecyclerView rows, int position) throws Exception {
        // A row off screen has no holder; scrolling and then waiting for layout makes
        // findViewHolderForAdapterPosition non-null.
        rows.scrollToPosition(position);
        TestSupport.waitFor(() -> rows.findViewHolderForAdapterPosition(position) != null);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void loggedOutRowsLeadToLogin() throws Exception {
        TestSupport.server();
        RecyclerView rows = openMyTab();
        assertEquals("未登录", ((TextView) activity.findViewById(R.id.nickname)).getText().toString());
        // Logged out, the adapter holds five rows; logged in, it holds six.
        assertEquals(5, rows.getAdapter().getItemCount());
        clickRow(rows, 0);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInUserSeesAllRowsAndIsAskedForRealNameFirst() throws Exception {
        TestSupport.server();
        String phone = TestSupport.loginNewUser();
        RecyclerView rows = openMyTab();
        // The mask keeps the first three digits and everything from index 7; for the 11-digit
        // 13812345678 the nickname is 138****5678.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7),
                ((TextView) activity.findViewById(R.id.nickname)).getText().toString());
        // The sixth row appears only after the user's data loads, so the count is waited for.
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 6);
        // Row 1 needs a verified real name; a new user gets a toast and is sent to ID-card upload.
        clickRow(rows, 1);
        assertEquals("请先进行实名认证", ShadowToast.getTextOfLatestToast());
        assertEquals(UploadIDCardNewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutEndsTheSessionAndRestartsTheMainScreen() throws Exception {
        TestSupport.server();
        TestSupport.loginNewUser();
        RecyclerView rows = openMyTab();
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 6);
        // Row 5, the last, is logout, which asks for confirmation in a dialog.
        clickRow(rows, 5);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // LOGIN is cleared as the answer arrives, before the screen hears of it: wait for the restart.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // LOGIN defaults to empty, and an empty value means no stored session.
        assertTrue(SpUtils.getInstance().getStringValue("LOGIN", "").isEmpty());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        // The restart carries INDEX_LOGOUT in the "index" extra; 0 is only the default for
        // reading.
        assertEquals(MainActivity.INDEX_LOGOUT, restart.getIntExtra("index", 0));
        // Without a session the server knows no user ("4").
        assertEquals("4", Injection.provideUserRepository().updatePassword("a", "b").toBlocking().first().getResult());
    }
}
