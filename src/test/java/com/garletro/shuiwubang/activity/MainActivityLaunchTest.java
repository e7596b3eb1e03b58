/*
 * Runs MainActivity under Robolectric against the local test server. One test logs in a new user,
 * then checks the starting home tab, the unread-count badge and a switch to the my tab. The other
 * starts the activity with index intents and checks which tab each intent selects. Tab fragments
 * are found by their fragment tags.
 */
package com.garletro.shuiwubang.activity;

import android.view.View;
import android.widget.TextView;

import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.TestSupport;
import com.garletro.shuiwubang.activity.home.HomeFragment;
import com.garletro.shuiwubang.activity.my.MyFragment;
import com.garletro.shuiwubang.activity.notice.NoticeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start: MainActivity runs against the replacement server, shows its tabs, the unread total
 * on the message tab, and the tab each index code asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityLaunchTest {

    @Test
    public void startsOnTheHomeTabWithTheUnreadTotal() throws Exception {
        TestSupport.server();
        // The user logs in before the activity starts, so the badge count loads for this user.
        TestSupport.loginNewUser();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("0") instanceof HomeFragment);
        assertTrue(activity.findViewById(R.id.tab_home).isSelected());
        TextView badge = (TextView) activity.findViewById(R.id.message_badge);
        // The seed messages that every user may see are unread for a new user.
        TestSupport.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("3", badge.getText().toString());

        activity.findViewById(R.id.tab_my).performClick();
        // The tab switch is waited for rather than asserted at once. Afterwards the home fragment
        // is hidden, not removed.
        TestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("3") instanceof MyFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("0").isHidden());
    }

    @Test
    public void indexCodesOpenTheirTabs() throws Exception {
        TestSupport.server();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                MainActivity.getMainActivityIntentByIndex(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.INDEX_NOTICE)).setup();
        TestSupport.waitFor(() -> controller.get().getSupportFragmentManager().findFragmentByTag("2") instanceof NoticeFragment);
        // newIntent hands the intent to the activity that is already running, instead of building
        // a new one.
        controller.newIntent(MainActivity.getMainActivityIntentByIndex(controller.get(), MainActivity.INDEX_FACE));
        assertTrue(controller.get().findViewById(R.id.tab_my).isSelected());
        // After the face index has selected the my tab, the logout index moves the selection back
        // to home.
        controller.newIntent(MainActivity.getMainActivityIntentByIndex(controller.get(), MainActivity.INDEX_LOGOUT));
        assertTrue(controller.get().findViewById(R.id.tab_home).isSelected());
    }
}
