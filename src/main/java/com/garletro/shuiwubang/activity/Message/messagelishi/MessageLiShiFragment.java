package com.garletro.shuiwubang.activity.Message.messagelishi;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garletro.shuiwubang.Injection;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.adapter.MessageLishiAdapter;
import com.garletro.shuiwubang.data.bean.ResultBean;
import com.garletro.shuiwubang.data.home.ForecastentBean;
import com.garletro.shuiwubang.widget.CashierInputFilter;
import com.roberyao.mvpbase.presentation.AdapterItemListener;
import com.roberyao.mvpbase.presentation.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * The filled-in forecasts of one tax type (1 增值税, 2 企业所得税) of one taxpayer. A row that may
 * still be amended takes a new amount in a dialog.
 */
public class MessageLiShiFragment extends BaseFragment<MessageLiShiContract.View, MessageLiShiContract.Presenter>
        implements MessageLiShiContract.View {
    private static final String ARG_TYPE = "type";
    private static final String ARG_NAME = "name";

    private int type;
    private String name;
    private SmartRefreshLayout refreshLayout;
    private MessageLishiAdapter adapter;

    public static MessageLiShiFragment newInstance(int type, String name) {
        MessageLiShiFragment fragment = new MessageLiShiFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putString(ARG_NAME, name);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public MessageLiShiContract.Presenter createPresenter() {
        return new MessageLiShiPresenter(Injection.provideMessageLiShiUseCase(), Injection.provideMessageUpdateMoneyUseCase());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_refresh_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        type = getArguments().getInt(ARG_TYPE);
        name = getArguments().getString(ARG_NAME);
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
        adapter = new MessageLishiAdapter(type, getContext());
        // The adapter calls this only for rows that may be amended.
        adapter.setAdapterItemListener(new AdapterItemListener<ForecastentBean>() {
            @Override
            public void onItemClickListener(ForecastentBean data, int position, int action, View view) {
                showAmendDialog(data);
            }
        });
        recyclerView.setAdapter(adapter);
        load();
    }

    private void load() {
        getPresenter().forecastHistory(String.valueOf(type), name);
    }

    private void showAmendDialog(final ForecastentBean data) {
        View content = LayoutInflater.from(getContext()).inflate(R.layout.dialog_forecast_money, null);
        final EditText money = (EditText) content.findViewById(R.id.et_money);
        money.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        money.setFilters(new InputFilter[]{new CashierInputFilter()});
        money.setText(data.getMoney());
        new AlertDialog.Builder(getContext())
                .setTitle("修改金额")
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getPresenter().forecastUpdate(data.getForecastent_id(), money.getText().toString());
                    }
                })
                .show();
    }

    @Override
    public void forecastHistorySuccess(List<ForecastentBean> forecastents) {
        endRefresh();
        adapter.setDatas(forecastents);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void forecastUpdateSuccess(ResultBean resultBean) {
        if (resultBean != null && "1".equals(resultBean.getResult())) {
            showToast("修改成功");
            load();
        } else {
            showToast("修改失败");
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
