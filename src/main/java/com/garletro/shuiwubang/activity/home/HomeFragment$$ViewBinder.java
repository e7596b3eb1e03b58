package com.garletro.shuiwubang.activity.home;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.activity.home.banner.BgaBannerLayout;
import com.garletro.shuiwubang.widget.LimitScrollerView;
import com.garletro.shuiwubang.widget.card.SpeedRecyclerView;

/**
 * Binds HomeFragment's view fields by id and routes their clicks to its handler methods. Every
 * view looked up here must exist in the layout.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent. The description string names the field or
        // method in that error.
        view = (View) finder.findRequiredView(source, R.id.scrollview, "field 'nestedScrollView'");
        target.nestedScrollView = (NestedScrollView) finder.castView(view, R.id.scrollview, "field 'nestedScrollView'");
        view = (View) finder.findRequiredView(source, R.id.home_banner, "field 'baseBannerLayout'");
        target.baseBannerLayout = (BgaBannerLayout) finder.castView(view, R.id.home_banner, "field 'baseBannerLayout'");
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.edit_search, "field 'editText' and method 'search'");
        target.editText = (FrameLayout) finder.castView(view, R.id.edit_search, "field 'editText'");
        // The debouncing listener ignores a click that arrives while another is being handled, so
        // a double tap starts one search screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.search, "field 'search' and method 'search2'");
        target.search = (TextView) finder.castView(view, R.id.search, "field 'search'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search2();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'smartRefreshLayout'");
        target.smartRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'smartRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.location_tv, "field 'location_tv'");
        target.location_tv = (TextView) finder.castView(view, R.id.location_tv, "field 'location_tv'");
        view = (View) finder.findRequiredView(source, R.id.company_name, "field 'company_name' and method 'companyNameClick'");
        target.company_name = (TextView) finder.castView(view, R.id.company_name, "field 'company_name'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.companyNameClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.limitScroll, "field 'limitScroll'");
        target.limitScroll = (LimitScrollerView) finder.castView(view, R.id.limitScroll, "field 'limitScroll'");
        view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.speedrecyclerview, "field 'speedrecyclerview'");
        target.speedrecyclerview = (SpeedRecyclerView) finder.castView(view, R.id.speedrecyclerview, "field 'speedrecyclerview'");
        // This id gets only a click handler; no field keeps the view.
        view = (View) finder.findRequiredView(source, R.id.address, "method 'address'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.address();
            }
        });
        // Ten ids share click(View). The clicked view is passed on because click switches on its
        // id.
        view = (View) finder.findRequiredView(source, R.id.jichuxinxi, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.zhuanguanyuanxinxi, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.banshuiditu, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.banshuizhinan, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.shuishoufagui, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.zhengqirili, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.kaipiaozhushou, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.gengduofuwu, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.guanggao1, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.guanggao2, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Only the view fields are nulled; listeners set in bind stay on the views. Any fragment code
     * that runs after this, such as a late presenter callback, sees these fields as null.
     */
    @Override
    public void unbind(T target) {
        target.nestedScrollView = null;
        target.baseBannerLayout = null;
        target.toolbar = null;
        target.editText = null;
        target.search = null;
        target.smartRefreshLayout = null;
        target.location_tv = null;
        target.company_name = null;
        target.limitScroll = null;
        target.recyclerView = null;
        target.speedrecyclerview = null;
    }
}
