package com.garletro.shuiwubang.activity.Message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garletro.shuiwubang.Injection;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.activity.Message.messageinfo.MessageInfoActivity;
import com.garletro.shuiwubang.activity.Message.messagetype.MessageTypeActivity;
import com.garletro.shuiwubang.adapter.PushMessageAdapter;
import com.garletro.shuiwubang.adapter.PushMessageNewAdapter;
import com.garletro.shuiwubang.data.bean.PushMessage;
import com.garletro.shuiwubang.data.home.AllInformTitleBean;
import com.roberyao.mvpbase.presentation.AdapterItemListener;
import com.roberyao.mvpbase.presentation.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * One page of the message tab. Type 0 lists the categories with their unread numbers (a tap opens
 * the messages of that category); types 1 to 3 list the messages of one kind (a tap marks the
 * message read and opens it).
 */
public class MessageFragment extends BaseFragment<MessageContract.View, MessageContract.Presenter>
        implements MessageContract.View {
    private static final String ARG_TYPE = "type";

    private int type;
    private SmartRefreshLayout refreshLayout;
    private PushMessageNewAdapter categoryAdapter;
    private PushMessageAdapter messageAdapter;
    /** The message being marked read, set on tap. */
    private PushMessage tapped;

    public static MessageFragment newInstance(int type) {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public MessageContract.Presenter createPresenter() {
        return new MessagePresenter(Injection.provideMessageListUseCase(), Injection.provideMessageUpdateUseCase(),
                Injection.provideMessagegetEarlyWarningUseCase(), Injection.provideMessagegetExpediteUseCase(),
                Injection.provideMessagegetInformationUseCase());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_refresh_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        type = getArguments() == null ? 0 : getArguments().getInt(ARG_TYPE);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                load();
            }
        });
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        if (type == 0) {
            categoryAdapter = new PushMessageNewAdapter(getContext());
            categoryAdapter.setAdapterItemListener(new AdapterItemListener<AllInformTitleBean>() {
                @Override
                public void onItemClickListener(AllInformTitleBean data, int position, int action, View view) {
                    startActivity(MessageTypeActivity.intent(getContext(), data.getType(), data.getTitle()));
                }
            });
            recyclerView.setAdapter(categoryAdapter);
            // The categories cached at the last load show until the fresh ones arrive.
            getPresenter().getCacheData();
        } else {
            messageAdapter = new PushMessageAdapter();
            messageAdapter.setAdapterItemListener(new AdapterItemListener<PushMessage>() {
                @Override
                public void onItemClickListener(PushMessage data, int position, int action, View view) {
                    tapped = data;
                    getPresenter().updateRead(data.getInform_id());
                    startActivity(new Intent(getContext(), MessageInfoActivity.class)
                            .putExtra("data", data).putExtra("type", type));
                }
            });
            recyclerView.setAdapter(messageAdapter);
        }
    }

    /**
     * Loads on every resume, so the unread numbers and read marks are current when coming back
     * from a message.
     */
    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    private void load() {
        if (type == 0) {
            getPresenter().getallInformTitle();
        } else {
            getPresenter().getMsgList(type);
        }
    }

    @Override
    public void setData(List<PushMessage> data) {
        endRefresh();
        messageAdapter.setDatas(data);
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void getallInformTitleSuccess(List<AllInformTitleBean> titles) {
        endRefresh();
        categoryAdapter.setDatas(titles);
        categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void udpateSuccess() {
        if (tapped != null && messageAdapter != null) {
            tapped.setSend_app(1);
            messageAdapter.notifyDataSetChanged();
        }
        // The main screen counts the unread messages again.
        if (getActivity() != null) {
            getActivity().sendBroadcast(new Intent("refreshBadgePushMessageBroadcastReceiver"));
        }
    }

    @Override
    public void endRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public Context getActivityContext() {
        return getActivity();
    }
}
