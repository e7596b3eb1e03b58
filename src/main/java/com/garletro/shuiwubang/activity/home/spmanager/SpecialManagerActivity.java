/*
 * Shows the special managers for the user id taken from the "data" extra. The presenter's
 * systaxpayer loads them, and systaxpayerSuccess fills the adapter and ends the refresh. A tap on
 * a card goes to a phone call, a map search or a rating dialog, chosen by the id the adapter
 * reports. The rating dialog's submit goes to the presenter's updateScore. userId is read once in
 * onCreate and used by both the list request and the rating request.
 */
package com.garletro.shuiwubang.activity.home.spmanager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import com.roberyao.mvpbase.presentation.AdapterItemListener;
import com.roberyao.mvpbase.presentation.lce.ToolbarManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garletro.shuiwubang.Injection;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.activity.BaseCQActivity;
import com.garletro.shuiwubang.adapter.SpecialManagerAdapter;
import com.garletro.shuiwubang.data.user.SpecialManager;
import com.garletro.shuiwubang.util.Utils;
import com.garletro.shuiwubang.widget.SpaceItemDecoration;

import java.util.List;

/**
 * The special tax managers of the user's companies (extra "data" = userId). Each card can call
 * the manager, show the office on a map, or rate the manager (1 to 5 stars, once a month).
 */
public class SpecialManagerActivity extends BaseCQActivity<SpecialManagerContract.View, SpecialManagerContract.Presenter>
        implements SpecialManagerContract.View {

    /**
     * Set in onCreate before the first load. It is null if the starter gave no "data" extra, and
     * it is passed on as is.
     */
    private String userId;
    private SmartRefreshLayout refreshLayout;
    private SpecialManagerAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_special_manager;
    }

    @NonNull
    @Override
    public SpecialManagerContract.Presenter createPresenter() {
        return new SpecialManagerPresenter(Injection.provideSpecialManagerUseCase(), Injection.provideUpdateScoreUseCase());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getStringExtra("data");
        ToolbarManager.with(this).title("专管员信息")
                .titleColor(getResources().getColor(R.color.colorPrimary))
                .setNavigationIcon(R.mipmap.left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        // The whole list comes in one request, so only pull-down reload is offered.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull reloads the full list for the same user. The spinner stops in
                // systaxpayerSuccess through endrefresh.
                getPresenter().systaxpayer(userId);
            }
        });
        adapter = new SpecialManagerAdapter(this);
        adapter.setAdapterItemListener(new AdapterItemListener<SpecialManager>() {
            @Override
            public void onItemClickListener(SpecialManager data, int position, int id, View view) {
                // id names the control tapped on the card; any other id does nothing.
                switch (id) {
                    case SpecialManagerAdapter.DADIANHUA:
                        Utils.call(SpecialManagerActivity.this, data.getPhone());
                        break;
                    case SpecialManagerAdapter.QUZHELI:
                        showOnMap(data.getAddress());
                        break;
                    case SpecialManagerAdapter.MANYIDUDIAOCHA:
                        rate(data);
                        break;
                }
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 14));
        recyclerView.setAdapter(adapter);
        // The first load runs without a pull. Its reply still goes through endrefresh, which
        // finishes a refresh that was never started.
        getPresenter().systaxpayer(userId);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(findViewById(R.id.toolbar)).init();
    }

    /**
     * Hands the office address to a map app as a search.
     */
    private void showOnMap(String address) {
        try {
            // The address is percent-encoded into the query, so spaces and other reserved
            // characters survive. For example, "1 Main St" becomes geo:0,0?q=1%20Main%20St, and
            // the 0,0 lets the map app place the result by the search.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))));
        } catch (ActivityNotFoundException e) {
            showToast("未找到地图应用");
        }
    }

    /**
     * A star rating dialog; submitting sends the number of stars for this manager.
     */
    private void rate(final SpecialManager manager) {
        // Five stars, whole steps and a starting value of 5, so the user may submit without
        // touching it and sends "5".
        final RatingBar ratingBar = new RatingBar(this);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        ratingBar.setRating(5);
        FrameLayout box = new FrameLayout(this);
        // Wrapping the bar in a centred wrap_content frame keeps it at its natural width, where
        // exactly the five configured stars show instead of the bar being stretched to the
        // dialog's width.
        box.addView(ratingBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        new AlertDialog.Builder(this)
                .setTitle("满意度评价：" + manager.getReal_name())
                .setView(box)
                .setNegativeButton("取消", null)
                .setPositiveButton("提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With a step of 1 the rating is a whole float, so the cast only drops
                        // ".0": 4.0f is sent as "4". The manager is identified by real name.
                        // Cancel sends nothing.
                        getPresenter().updateScore(userId, manager.getReal_name(),
                                String.valueOf((int) ratingBar.getRating()));
                    }
                })
                .show();
    }

    @Override
    public void systaxpayerSuccess(List<SpecialManager> spm) {
        // Replaces the whole list and redraws every row.
        adapter.setDatas(spm);
        adapter.notifyDataSetChanged();
        endrefresh();
    }

    @Override
    public void endrefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public Context getActivityContext() {
        // Context the presenter asks of its view.
        return this;
    }
}
