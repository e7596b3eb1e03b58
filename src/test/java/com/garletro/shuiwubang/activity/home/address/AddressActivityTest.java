package com.garletro.shuiwubang.activity.home.address;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.TestSupport;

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
 * The city picker lists the bundled provinces, opens the cities and districts of a pick and
 * returns the district chosen in the last column.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {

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

    @Test
    public void theChosenDistrictIsReturned() throws Exception {
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class).setup().get();
        ViewGroup linkage = (ViewGroup) activity.findViewById(R.id.linkageListView);
        pick((ListView) linkage.getChildAt(0), "陕西省");
        pick((ListView) linkage.getChildAt(1), "西安市");
        // A second province empties the later columns until its city is picked.
        pick((ListView) linkage.getChildAt(0), "广东省");
        assertEquals(0, ((ListView) linkage.getChildAt(2)).getAdapter().getCount());
        pick((ListView) linkage.getChildAt(1), "深圳市");
        assertFalse(activity.isFinishing());
        pick((ListView) linkage.getChildAt(2), "南山区");

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("南山区", shadow.getResultIntent().getStringExtra("data"));
    }
}
