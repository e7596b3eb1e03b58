/*
 * Drives the special-manager screen under Robolectric for a user bound to two companies, TECH then
 * TRADE. setUp opens the activity with that user's id in the "data" extra and waits until the list
 * has two rows, so every test starts with row 0 for TECH and row 1 for TRADE. The tests read the
 * rows' texts and the colours of their state badges, tap the call and map buttons and read the
 * intents started, rebind a recycled holder to check the photo is replaced, and rate through the
 * confirmation dialog while watching the toasts.
 */
package com.garletro.shuiwubang.activity.home.spmanager;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.TestSupport;
import com.garletro.shuiwubang.activity.home.Companies;
import com.garletro.shuiwubang.adapter.SpecialManagerAdapter;
import com.roberyao.mvpbase.presentation.SimpleViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * The managers of the user's companies, each with its own state colour, and the monthly rating.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialManagerActivityTest {
    /**
     * Built in setUp; the tests use it as the context for colour lookups and to read the intents
     * it starts.
     */
    private SpecialManagerActivity screen;
    /**
     * The screen's recycler_view; after setUp it has exactly two laid-out children.
     */
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        String userId = Companies.userWith(Companies.TECH, Companies.TRADE).getUserId();
        // The user id travels in the "data" extra, and the rows expected below are the managers of
        // that user's two companies.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialManagerActivity.class).putExtra("data", userId);
        // setup() drives the activity through create, start and resume and returns the resumed
        // instance.
        screen = Robolectric.buildActivity(SpecialManagerActivity.class, intent).setup().get();
        list = (RecyclerView) screen.findViewById(R.id.recycler_view);
        // Rows arrive asynchronously, so without this wait the tests would see an empty list; two
        // children means both companies' rows are bound.
        TestSupport.waitFor(() -> list.getChildCount() == 2);
    }

    /**
     * Casts the child to TextView, so a wrong id fails with ClassCastException and a missing one
     * with NullPointerException.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The badge background must be a GradientDrawable; the value compared is the default colour of
     * its ColorStateList, which is the solid fill.
     */
    private int stateColour(View row) {
        return ((GradientDrawable) row.findViewById(R.id.state).getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void eachCardShowsItsManagerAndStateInItsOwnColour() {
        View tech = list.getChildAt(0);
        View trade = list.getChildAt(1);
        // Row order follows the order the companies were given to userWith: TECH first, TRADE
        // second.
        assertEquals(Companies.TECH, text(tech, R.id.company_name));
        assertEquals("陈静", text(tech, R.id.name));
        assertEquals("在岗", text(tech, R.id.state));
        assertEquals("赵磊", text(trade, R.id.name));
        assertEquals("开会", text(trade, R.id.state));
        // Each state gets its own colour resource: the first row's state maps to zgy_lv and the
        // second row's to zgy_huang.
        assertEquals(ContextCompat.getColor(screen, R.color.zgy_lv), stateColour(tech));
        assertEquals(ContextCompat.getColor(screen, R.color.zgy_huang), stateColour(trade));

        // The call button must start ACTION_DIAL with a tel: URI holding exactly the phone shown
        // in the row, so the dialer opens with the number filled in.
        tech.findViewById(R.id.dadianhua).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + text(tech, R.id.phone), dial.getDataString());
        tech.findViewById(R.id.quzheli).performClick();
        Intent map = shadowOf(screen).getNextStartedActivity();
        // Uri.decode undoes the percent-encoding of the address so it compares as plain text; with
        // coordinates 0,0 and a q= query, the map app searches by the address.
        assertEquals("geo:0,0?q=示例市新城区长安路100号", Uri.decode(map.getDataString()));
    }

    @Test
    public void aRowReboundToAManagerWithoutPhotoDropsThePreviousPhoto() {
        // A recycled row is simulated: a fresh holder from the real adapter gets a stale drawable
        // and is then bound to row 1 after that row's photo is blanked.
        SpecialManagerAdapter adapter = (SpecialManagerAdapter) list.getAdapter();
        SimpleViewHolder recycled = adapter.createViewHolder(list, 0);
        ImageView photo = recycled.getView(R.id.photo, ImageView.class);
        Drawable previous = new ColorDrawable(Color.RED);
        photo.setImageDrawable(previous);
        // An empty photo string is the no-photo case; the data object is changed in place without
        // notifying, since only the next bind reads it.
        adapter.getDatas().get(1).setPhoto("");
        adapter.bindViewHolder(recycled, 1);
        // Compared by identity: the bind must set some other drawable, or none, instead of keeping
        // the previous row's picture.
        assertNotSame(previous, photo.getDrawable());
    }

    /**
     * Opens one row's rating dialog and confirms it; the dialog is taken as the latest one shown,
     * so calls must not overlap.
     */
    private void rate(View row) throws Exception {
        row.findViewById(R.id.manyidudiaocha).performClick();
        // This is the rating dialog only because the click shows it synchronously, before this
        // read.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * One rating per manager per month: rating the same row a second time gets the already-rated
     * toast, while the other row still succeeds.
     */
    @Test
    public void aManagerIsRatedOnceAMonth() throws Exception {
        View tech = list.getChildAt(0);
        rate(tech);
        TestSupport.waitFor(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        rate(tech);
        // Matching the latest toast works because the second reply's toast replaces the first one
        // as the latest.
        TestSupport.waitFor(() -> "本月已评价".equals(ShadowToast.getTextOfLatestToast()));
        // The month's rating of one manager leaves the other open.
        rate(list.getChildAt(1));
        TestSupport.waitFor(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
