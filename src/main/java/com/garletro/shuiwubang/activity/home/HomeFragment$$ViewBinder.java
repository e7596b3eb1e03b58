/*
 * Binds the views of a HomeFragment's layout to its fields and sends their clicks to its handler
 * methods. `bind` looks up each resource id in `source` through the `Finder`, which requires the
 * view to exist. It casts the view into the matching field of `target` and, for clickable ids,
 * attaches a `DebouncingOnClickListener` that calls the target's method. `unbind` clears the view
 * fields filled in `bind` so the fragment stops referring to the old views; the click listeners
 * stay on the views.
 */
package com.garletro.shuiwubang.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garletro.shuiwubang.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener is attached right after its
        // lookup and before `view` is reassigned. The listeners capture the final `target`, not
        // `view`.
        View view;
        view = finder.findRequiredView(source, R.id.scrollview, "field 'nestedScrollView'");
        target.nestedScrollView = finder.castView(view, R.id.scrollview, "field 'nestedScrollView'");
        view = finder.findRequiredView(source, R.id.home_banner, "field 'bannerLayout'");
        target.bannerLayout = finder.castView(view, R.id.home_banner, "field 'bannerLayout'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        // The search frame is both stored as a field and made clickable, so the same view is used
        // for the cast and for the listener.
        view = finder.findRequiredView(source, R.id.edit_search, "field 'editSearch' and method 'search'");
        target.editSearch = finder.castView(view, R.id.edit_search, "field 'editSearch'");
        // ButterKnife's debouncing listener drops a repeated click that arrives before the
        // previous one has been handled, so a fast double tap starts at most one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
        view = finder.findRequiredView(source, R.id.search, "field 'search' and method 'searchClick'");
        target.search = finder.castView(view, R.id.search, "field 'search'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchClick();
            }
        });
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'smartRefreshLayout'");
        target.smartRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'smartRefreshLayout'");
        view = finder.findRequiredView(source, R.id.location_tv, "field 'location_tv'");
        target.location_tv = finder.castView(view, R.id.location_tv, "field 'location_tv'");
        view = finder.findRequiredView(source, R.id.company_name, "field 'company_name' and method 'companyNameClick'");
        target.company_name = finder.castView(view, R.id.company_name, "field 'company_name'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.companyNameClick();
            }
        });
        view = finder.findRequiredView(source, R.id.limitScroll, "field 'limitScroll'");
        target.limitScroll = finder.castView(view, R.id.limitScroll, "field 'limitScroll'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.speedrecyclerview, "field 'speedrecyclerview'");
        target.speedrecyclerview = finder.castView(view, R.id.speedrecyclerview, "field 'speedrecyclerview'");
        // The address view gets only a click listener and no field, so `unbind` has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.address, "method 'address'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.address();
            }
        });
        // Ten ids route to the single `click(View)` handler, and each passes the clicked view so
        // the handler can tell the tiles apart by `getId()`.
        view = finder.findRequiredView(source, R.id.jichuxinxi, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.zhuanguanyuanxinxi, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.banshuiditu, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.banshuizhinan, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.shuishoufagui, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.zhengqirili, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.kaipiaozhushou, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.gengduofuwu, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.guanggao1, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.guanggao2, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.nestedScrollView = null;
        target.bannerLayout = null;
        target.toolbar = null;
        target.editSearch = null;
        target.search = null;
        target.smartRefreshLayout = null;
        target.location_tv = null;
        target.company_name = null;
        target.limitScroll = null;
        target.recyclerView = null;
        target.speedrecyclerview = null;
    }
}
