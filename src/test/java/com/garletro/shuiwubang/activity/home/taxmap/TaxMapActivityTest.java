/*
 * Opens the tax-office screen under Robolectric with a title and an isHot flag for a user bound to
 * TECH, and checks the rows that load. With isHot false, four offices are listed, each showing
 * which of the user's companies it serves; with isHot true, only two offices appear and the
 * companies label is hidden. The hot test also taps the call and navigate buttons and reads the
 * intents the activity starts.
 */
package com.garletro.shuiwubang.activity.home.taxmap;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.TestSupport;
import com.garletro.shuiwubang.activity.home.Companies;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tax office list: all offices with the user's companies they serve, or the hot ones only;
 * the call and navigate buttons hand over to the dialer and a map app.
 */
@RunWith(RobolectricTestRunner.class)
public class TaxMapActivityTest {
    /**
     * The office both modes list first; each test asserts it is at row 0.
     */
    private static final String FIRST_OFFICE = "示例市税务局第一税务分局办税服务厅";

    @Before
    public void setUp() {
        TestSupport.server();
        // The user must exist before the screen opens, because the companies shown per office are
        // the ones this user is bound to.
        Companies.userWith(Companies.TECH);
    }

    /**
     * Builds and resumes the screen; the title extra is shown in the title bar and isHot selects
     * the hot-only list.
     */
    private static TaxMapActivity open(String title, boolean hot) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaxMapActivity.class)
                .putExtra("title", title).putExtra("isHot", hot);
        return Robolectric.buildActivity(TaxMapActivity.class, intent).setup().get();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void allOfficesShowTheCompaniesTheyServe() throws Exception {
        TaxMapActivity screen = open("常用地址", false);
        assertEquals("常用地址", ((TextView) screen.findViewById(R.id.title_content_tv)).getText().toString());
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_view);
        // The item count proves the data arrived; a child count above 1 proves the second row is
        // laid out, which the last assertion reads.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() > 1);
        View first = list.getChildAt(0);
        assertEquals(FIRST_OFFICE, text(first, R.id.tax_name));
        assertEquals("示例市新城区长安路100号", text(first, R.id.address));
        assertEquals(Companies.TECH, text(first, R.id.nashuiren));
        assertEquals(View.VISIBLE, first.findViewById(R.id.nashuiren_title).getVisibility());
        // The second office serves none of the user's companies.
        assertEquals("", text(list.getChildAt(1), R.id.nashuiren));
    }

    @Test
    public void hotOfficesOnlyWithoutCompaniesAndTheButtonsOpenDialerAndMap() throws Exception {
        TaxMapActivity screen = open("西安高新", true);
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_view);
        // Both counts are 2: the adapter holds only the hot offices and both rows are laid out.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        View first = list.getChildAt(0);
        assertEquals(FIRST_OFFICE, text(first, R.id.tax_name));
        assertEquals("示例市税务局第二税务分局办税服务厅", text(list.getChildAt(1), R.id.tax_name));
        // In hot mode the label is GONE, so it takes no space, rather than merely showing an empty
        // text.
        assertEquals(View.GONE, first.findViewById(R.id.nashuiren_title).getVisibility());

        first.findViewById(R.id.dadianhua).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The office phone goes into the tel: URI unchanged.
        assertEquals("tel:12366", dial.getDataString());
        first.findViewById(R.id.quzheli).performClick();
        Intent map = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("geo", map.getData().getScheme());
        // The geo URI is lat,lng followed by a q= query repeating the coordinates with the office
        // name in parentheses as the pin label; getSchemeSpecificPart decodes the escapes so the
        // name compares as text.
        assertEquals("34.261,108.942?q=34.261,108.942(" + FIRST_OFFICE + ")", map.getData().getSchemeSpecificPart());
    }
}
