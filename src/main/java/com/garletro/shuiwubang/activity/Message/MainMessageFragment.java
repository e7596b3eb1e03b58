/*
 * Shows the notification screen as four tabs over a ViewPager, each page a MessageFragment created
 * for one message type. onViewCreated sets the header text and toolbar colour, rebuilds the page
 * list, gives it to the pager through ViewPagerAdapter and links the NavitationLayout tabs to that
 * pager. The fragment loads no data of its own.
 */
package com.garletro.shuiwubang.activity.Message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.roberyao.mvpbase.presentation.BlankPresenter;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.activity.BaseShowHideFragment;
import com.garletro.shuiwubang.adapter.ViewPagerAdapter;
import com.garletro.shuiwubang.widget.bar.NavitationLayout;

import java.util.ArrayList;
import java.util.List;

public class MainMessageFragment extends BaseShowHideFragment {

    @Bind(R.id.navitationlayout)
    NavitationLayout navitationLayout;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Tab labels in page order. Their count sets the number of tabs while type sets the number of
     * pages, so the two arrays must stay the same length.
     */
    private static final String[] titles = {"全部"
            , "日常通知"
            , "催报催缴"
            , "风险预警"
    };
    /**
     * Type code for each page, equal to its index: the third page gets type 2.
     */
    private static final int[] type = {0
            , 1
            , 2
            , 3
    };
    private List<Fragment> fragments = new ArrayList<Fragment>(titles.length);
    private ViewPagerAdapter viewPagerAdapter;

    @Bind(R.id.toolbar)
    Toolbar toolbar;


    /**
     * The shared BlankPresenter instance is enough because this fragment makes no requests itself.
     */
    @Override
    public MvpPresenter createPresenter() {
        return BlankPresenter.INSTANCE;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView)mRootView.findViewById(R.id.title_content_tv)).setText("通知");
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        // Pages are built in array order, so tab i and page i always match; a recreated view
        // starts from no pages.
        fragments.clear();
        for (int i = 0; i < type.length; i++) {
            fragments.add(MessageFragment.newInstance(type[i]));
        }
        // The child fragment manager is used because the pages live inside this fragment, so their
        // lifecycle follows it.
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(viewPagerAdapter);
        navitationLayout.setViewPager(getContext(), titles, viewPager, R.color.text_black_color, R.color.colorPrimary, 16, 16, 0, 0, true);
        navitationLayout.setBgLine(getContext(), 1, R.color.bg_gray);
        navitationLayout.setNavLine(getActivity(), 3, R.color.colorPrimary, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The layout must contain the navitationlayout, viewpager and toolbar ids, which are required
     * bindings, plus title_content_tv, which onViewCreated reads.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Registers the toolbar as the immersion bar's title bar before init applies the settings.
        mImmersionBar.titleBar(toolbar)
                .init();
    }
}
