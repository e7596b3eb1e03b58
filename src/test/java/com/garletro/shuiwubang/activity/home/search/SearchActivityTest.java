package com.garletro.shuiwubang.activity.home.search;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.TestSupport;
import com.garletro.shuiwubang.web.CommonWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search: a keyword or a topic tile opens the result page and is kept in the history, unless a
 * kept keyword already contains it; typing filters the history, and it can be cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private ActivityController<SearchActivity> controller;
    private SearchActivity screen;
    private RecyclerView history;

    @Before
    public void setUp() {
        TestSupport.server();
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        screen = controller.get();
        history = (RecyclerView) screen.findViewById(R.id.recycler_view);
    }

    /** Clicks a bound view; the binder takes the next click only after the looper ran. */
    private void click(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Searches for the typed text and checks the result page it opens. */
    private void search(String typed, String keyword) {
        ((EditText) screen.findViewById(R.id.etSearchKeyword)).setText(typed);
        click(R.id.search);
        assertResultPage(keyword);
    }

    private void assertResultPage(String keyword) {
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://203.0.113.10:80/ta/app/homePage?title=" + Uri.encode(keyword), page.getStringExtra("data"));
        assertEquals(keyword, page.getStringExtra("title"));
    }

    /** The keywords the history list shows once laid out. */
    private List<String> shown(int count) throws Exception {
        TestSupport.waitFor(() -> history.getAdapter().getItemCount() == count && history.getChildCount() == count);
        List<String> keywords = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            keywords.add(((TextView) ((ViewGroup) history.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return keywords;
    }

    @Test
    public void aKeywordIsKeptOnceAndOpensItsResultPage() throws Exception {
        click(R.id.search);
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());

        search("  增值税 ", "增值税");
        controller.pause().resume();
        assertEquals("[增值税]", shown(1).toString());
        // A keyword that a kept one contains is searched but not kept again.
        search("值税", "值税");
        controller.pause().resume();
        assertEquals("[增值税]", shown(1).toString());

        // A deleted keyword no longer matches the typed text and is kept again when searched.
        ((ViewGroup) history.getChildAt(0)).getChildAt(1).performClick();
        shown(0);
        ((EditText) screen.findViewById(R.id.etSearchKeyword)).setText("增值");
        shown(0);
        search("增值税", "增值税");
        controller.pause().resume();
        assertEquals("[增值税]", shown(1).toString());
    }

    @Test
    public void topicTilesSearchTooAndTypingFiltersTheHistoryUntilItIsCleared() throws Exception {
        final RecyclerView tiles = (RecyclerView) screen.findViewById(R.id.gridview_view);
        TestSupport.waitFor(() -> tiles.getChildCount() == 9);
        assertEquals("企业所得税", ((TextView) tiles.getChildAt(2).findViewById(R.id.name)).getText().toString());
        tiles.getChildAt(2).performClick();
        assertResultPage("企业所得税");
        search("个人所得税", "个人所得税");
        search("增值税", "增值税");
        controller.pause().resume();
        assertEquals(3, shown(3).size());

        ((EditText) screen.findViewById(R.id.etSearchKeyword)).setText("所得");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.qingchu).getVisibility());
        List<String> filtered = shown(2);
        assertEquals(true, filtered.contains("企业所得税") && filtered.contains("个人所得税"));

        click(R.id.clean);
        shown(0);
        controller.pause().resume();
        shown(0);
    }
}
