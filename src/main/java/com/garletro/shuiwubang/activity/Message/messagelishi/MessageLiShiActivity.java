/*
 * Shows filing history as two swipeable tabs. onCreate sets up the toolbar, then builds one
 * history fragment per entry in the type array, each given the "name" string from the launching
 * intent. It hands the fragments to a pager adapter and links the navigation layout to the pager
 * using the parallel titles array. The screen itself uses a blank presenter.
 */
package com.garletro.shuiwubang.activity.Message.messagelishi;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.roberyao.mvpbase.presentation.BlankPresenter;
import com.roberyao.mvpbase.presentation.lce.ToolbarManager;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.activity.BaseCQActivity;
import com.garletro.shuiwubang.adapter.ViewPagerAdapter;
import com.garletro.shuiwubang.widget.bar.NavitationLayout;

import java.util.ArrayList;
import java.util.List;

public class MessageLiShiActivity extends BaseCQActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ToolbarManager.with(this)
                .title("历史填报")
                .titleColor(getResources().getColor(R.color.colorPrimary))
                .setNavigationIcon(R.mipmap.left, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });



        // With type {1, 2}, fragment 0 gets type 1 and fragment 1 gets type 2, which lines them up
        // with titles 0 and 1.
        for(int i=0;i<type.length;i++){
            fragments.add(MessageLiShiFragment.newInstance(type[i],getIntent().getStringExtra("name")));
        }
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(viewPagerAdapter);

        // The tabs take their labels from titles, so tab i names fragment i built above.
        navitationLayout.setViewPager(this, titles, viewPager, R.color.text_black_color, R.color.colorPrimary, 16, 16, 0, 0, true);
        navitationLayout.setBgLine(this, 1, R.color.bg_gray);
        navitationLayout.setNavLine(this, 3, R.color.colorPrimary, 0);


    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message_li_shi;
    }
    /**
     * type and titles are parallel arrays and must keep the same length and order. Adding a tab
     * means adding to both.
     */
    private static final int[] type = {1, 2};
    private static final String[] titles = {"增值税", "企业所得税"};
    private List<Fragment> fragments = new ArrayList<>(titles.length);
    private ViewPagerAdapter viewPagerAdapter;
    @Bind(R.id.navitationlayout)
    NavitationLayout navitationLayout;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return BlankPresenter.INSTANCE;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(toolbar)
                .init();
    }
}
