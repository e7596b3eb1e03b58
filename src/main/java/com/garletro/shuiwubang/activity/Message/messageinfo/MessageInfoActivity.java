/*
 * Shows one pushed message in detail. The message object arrives in the launching intent under the
 * "data" key. Its theme becomes the toolbar title, and its time, content and theme fill the three
 * bound text views. The screen uses a blank presenter, so it loads nothing itself, and the back
 * icon only finishes the activity.
 */
package com.garletro.shuiwubang.activity.Message.messageinfo;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.roberyao.mvpbase.presentation.BlankPresenter;
import com.roberyao.mvpbase.presentation.lce.ToolbarManager;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.activity.BaseCQActivity;
import com.garletro.shuiwubang.data.bean.PushMessage;

/**
 * 消息详情
 */
public class MessageInfoActivity extends BaseCQActivity  {
    @Bind(R.id.type1)
    TextView content;
    @Bind(R.id.date)
    TextView date;
    @Bind(R.id.title)
    TextView title;
    int type;
    PushMessage pushMessage;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message_info;
    }



    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return BlankPresenter.INSTANCE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing or absent extra leaves this null, and both the title fallback and the check
        // below handle that case.
        pushMessage = ((PushMessage) getIntent().getSerializableExtra("data"));
        type = getIntent().getIntExtra("type",0);

        ToolbarManager.with(this)
                .title(pushMessage!=null?pushMessage.getTheme():"消息详情")
                .titleColor(getResources().getColor(R.color.colorPrimary))
                .setNavigationIcon(R.mipmap.left, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });

        // Without a message, the three views keep the text their layout gives them and nothing is
        // set here.
        if(pushMessage!=null){
            date.setText(pushMessage.getCrt_time());
            content.setText(pushMessage.getContent());
            title.setText(pushMessage.getTheme());
        }

        initView();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(findViewById(R.id.toolbar))
                .init();
    }


    private void initView() {
    }
}
