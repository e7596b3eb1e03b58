package com.garletro.shuiwubang.activity.home.address;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.TestSupport;
import com.garletro.shuiwubang.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The location of the home tab opens the city picker; it lists the bundled provinces, opens the
 * cities and districts of a pick, and the district chosen in the last column shows as the
 * location.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {
    private MainActivity main;
    private ShadowActivity.IntentForResult request;

    /** Taps the location on the home tab and starts the picker it asked for. */
    private AddressActivity openPicker() {
        main.getSupportFragmentManager().findFragmentByTag("0").getView().findViewById(R.id.address).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AddressActivity.class.getName(), request.intent.getComponent().getClassName());
        return Robolectric.buildActivity(AddressActivity.class, request.intent).setup().get();
    }

    private static ListView column(AddressActivity picker, int index) {
        return (ListView) ((ViewGroup) picker.findViewById(R.id.linkageListView)).getChildAt(index);
    }

    private static void pick(ListView column, String name) throws Exception {
        TestSupport.waitFor(() -> column.getChildCount() > 0);
        for (int i = 0; i < column.getAdapter().getCount(); i++) {
            if (name.equals(column.getAdapter().getItem(i))) {
                shadowOf(column).performItemClick(i);
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** Hands the finished picker's result back to the home tab; returns the location shown. */
    private String location(AddressActivity picker) {
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        View home = main.getSupportFragmentManager().findFragmentByTag("0").getView();
        return ((TextView) home.findViewById(R.id.location_tv)).getText().toString();
    }

    @Test
    public void theChosenDistrictBecomesTheHomeLocation() throws Exception {
        TestSupport.server();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        AddressActivity picker = openPicker();
        pick(column(picker, 0), "陕西省");
        pick(column(picker, 1), "西安市");
        pick(column(picker, 2), "雁塔区");
        assertEquals("雁塔区", location(picker));

        picker = openPicker();
        pick(column(picker, 0), "陕西省");
        pick(column(picker, 1), "西安市");
        // A second province empties the later columns until its city is picked.
        pick(column(picker, 0), "广东省");
        assertEquals(0, column(picker, 2).getAdapter().getCount());
        pick(column(picker, 1), "深圳市");
        assertFalse(picker.isFinishing());
        pick(column(picker, 2), "南山区");
        assertEquals("南山区", location(picker));
    }
}
