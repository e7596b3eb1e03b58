/*
 * Shows notices in a pull-to-refresh RecyclerView filled by the presenter through setData. A pull
 * calls loadData again, and endRefresh stops the spinner. The tapped field links the tap handler
 * to udpateSuccess. The tap stores the notice and sends its affiche id to updateRead. When the
 * reply comes back, udpateSuccess looks that same notice up in the adapter and redraws its row.
 * The detail screen opens at once, with a PushMessage built from the notice's content, theme and
 * creation time.
 */
package com.garletro.shuiwubang.activity.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.garletro.shuiwubang.Injection;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.activity.BaseShowHideFragment;
import com.garletro.shuiwubang.activity.Message.messageinfo.MessageInfoActivity;
import com.garletro.shuiwubang.adapter.NoticeAdapter;
import com.garletro.shuiwubang.data.bean.PushMessage;
import com.garletro.shuiwubang.data.notice.Notice;
import com.roberyao.mvpbase.presentation.AdapterItemListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * The notice tab (公告公示): the cached notices first, then the fresh list. A tap marks the notice
 * read and opens it.
 */
public class NoticeFragment extends BaseShowHideFragment<NoticeContract.View, NoticeContract.Presenter>
        implements NoticeContract.View {
    private Toolbar toolbar;
    private SmartRefreshLayout refreshLayout;
    private NoticeAdapter adapter;
    /** The notice being marked read, set on tap. */
    private Notice tapped;

    public NoticeFragment() {
    }

    @NonNull
    @Override
    public NoticeContract.Presenter createPresenter() {
        return new NoticePresenter(Injection.provideNoticeUseCase(), Injection.provideNoticeUpdateUseCase());
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_notice;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The toolbar is set before the super call, so initImmersionBar, which hands it to
        // titleBar, does not get null if it runs during that call.
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.title_content_tv)).setText("公告公示");
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getPresenter().loadData();
            }
        });
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        adapter = new NoticeAdapter(getContext());
        adapter.setAdapterItemListener(new AdapterItemListener<Notice>() {
            @Override
            public void onItemClickListener(Notice data, int position, int action, View view) {
                // Only the last tap is kept. If a second notice is tapped before the first update
                // answers, udpateSuccess marks the second one.
                tapped = data;
                getPresenter().updateRead(data.getAffiche_id());
                startActivity(new Intent(getContext(), MessageInfoActivity.class)
                        .putExtra("data", new PushMessage(data.getContent(), data.getTheme(), data.getCrt_time())));
            }
        });
        recyclerView.setAdapter(adapter);
        // The cache comes first so the list shows at once; the later loadData result replaces it
        // through setData.
        getPresenter().getCacheData();
        getPresenter().loadData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    public void setData(List<Notice> datas) {
        // The whole list is swapped, so a full notifyDataSetChanged is needed rather than
        // item-level updates.
        adapter.setDatas(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void endRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void udpateSuccess() {
        List<Notice> datas = adapter.getDatas();
        // The result is -1 when the adapter has no list, when tapped is null, or when indexOf
        // (which compares by equals) does not find it. If a refresh replaced the list after the
        // tap, whether the notice is still found depends on Notice's equals.
        int position = datas == null ? -1 : datas.indexOf(tapped);
        if (position >= 0) {
            // The stored object is changed in place, so the row can be redrawn without reloading
            // the list.
            tapped.setSend_app(1);
            // The payload makes the adapter redraw only the read mark.
            adapter.notifyItemChanged(position, "read");
        }
    }

    @Override
    public Context getActivityContext() {
        // getActivity returns null once the fragment is detached.
        return getActivity();
    }
}
