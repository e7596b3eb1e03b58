package com.garletro.shuiwubang.activity.Message.messagetype;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.garletro.shuiwubang.Injection;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.activity.BaseCQActivity;
import com.garletro.shuiwubang.activity.Message.messageinfo.MessageInfoActivity;
import com.garletro.shuiwubang.activity.Message.messagetianbao.MessageTianBaoActivity;
import com.garletro.shuiwubang.adapter.MessageTypeAdapter;
import com.garletro.shuiwubang.data.bean.PushMessage;
import com.garletro.shuiwubang.data.home.ForecastentBean;
import com.roberyao.mvpbase.presentation.AdapterItemListener;
import com.roberyao.mvpbase.presentation.lce.ToolbarManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * The messages of one category ("type", the category's messageType, and "title"). A tap marks the
 * message read; a forecast message (type 6) opens the fill-in, any other the detail, and its
 * attachment, if any, is downloaded into the app's download folder.
 */
public class MessageTypeActivity extends BaseCQActivity<MessageTypeContract.View, MessageTypeContract.Presenter>
        implements MessageTypeContract.View {
    private static final int TYPE_FORECAST = 6;

    private int type;
    private SmartRefreshLayout refreshLayout;
    private MessageTypeAdapter adapter;
    /** The message being marked read and the attachment being downloaded, set on tap. */
    private PushMessage tapped;
    private String attachmentUrl;

    public static Intent intent(Context context, String type, String title) {
        return new Intent(context, MessageTypeActivity.class).putExtra("type", type).putExtra("title", title);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message_type;
    }

    @NonNull
    @Override
    public MessageTypeContract.Presenter createPresenter() {
        return new MessageTypePresenter(Injection.provideMessageTypeUseCase(), Injection.provideMessageUpdateUseCase(),
                Injection.provideMessageDownFileUseCaseUseCase(), Injection.provideMessageSelectForecastUseCase());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        type = Integer.parseInt(getIntent().getStringExtra("type"));
        ToolbarManager.with(this)
                .title(title)
                .titleColor(getResources().getColor(R.color.colorPrimary))
                .setNavigationIcon(R.mipmap.left, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getPresenter().getMsgList(type, 0, 0);
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new MessageTypeAdapter(this, title, type);
        adapter.setAdapterItemListener(new AdapterItemListener<PushMessage>() {
            @Override
            public void onItemClickListener(PushMessage data, int position, int action, View view) {
                open(data);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void open(PushMessage data) {
        tapped = data;
        getPresenter().updateRead(data.getInform_id());
        if (type == TYPE_FORECAST) {
            startActivity(new Intent(this, MessageTianBaoActivity.class).putExtra("data", data));
            return;
        }
        if (!TextUtils.isEmpty(data.getImageUrl())) {
            attachmentUrl = data.getImageUrl();
            getPresenter().downloadFileWithDynamicUrlSync(attachmentUrl);
        }
        startActivity(new Intent(this, MessageInfoActivity.class).putExtra("data", data).putExtra("type", type));
    }

    /**
     * Loads on every resume, so a forecast filled in meanwhile shows as filled.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().getMsgList(type, 0, 0);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(findViewById(R.id.toolbar)).init();
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public void setData(List<PushMessage> list) {
        endRefresh();
        adapter.setDatas(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void udpateSuccess() {
        List<PushMessage> datas = adapter.getDatas();
        int position = datas == null ? -1 : datas.indexOf(tapped);
        if (position >= 0) {
            tapped.setSend_app(1);
            // The payload makes the adapter redraw only the read mark.
            adapter.notifyItemChanged(position, "read");
        }
        sendBroadcast(new Intent("refreshBadgePushMessageBroadcastReceiver"));
    }

    @Override
    public void downloadFileWithDynamicUrlSyncSuccess(ResponseBody responseBody) {
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = getFilesDir();
        }
        File file = new File(dir, attachmentUrl.substring(attachmentUrl.lastIndexOf('/') + 1));
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(responseBody.bytes());
            } finally {
                out.close();
            }
            showToast("附件已保存：" + file.getAbsolutePath());
        } catch (IOException e) {
            showToast("附件保存失败");
        } finally {
            responseBody.close();
        }
    }

    /**
     * Not used here: the fill-in screen loads its forecast itself.
     */
    @Override
    public void selectForecastByIdSuccess(ForecastentBean forecast) {
    }

    @Override
    public void endRefresh() {
        refreshLayout.finishRefresh();
    }
}
