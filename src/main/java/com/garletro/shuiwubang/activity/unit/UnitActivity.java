/*
 * Question-and-answer screen. send rejects a blank question, clears the shown answer and passes
 * the trimmed text with the current sessionId to the presenter. getResultSuccess shows the reply's
 * text and keeps its session id for the next call. The presenter gets a city-id use case over the
 * bundled city list, plus the Q&A use case from Injection.
 */
package com.garletro.shuiwubang.activity.unit;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.roberyao.mvpbase.presentation.lce.ToolbarManager;
import com.garletro.shuiwubang.Injection;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.activity.BaseCQActivity;
import com.garletro.shuiwubang.data.db.dao.CityDao;
import com.garletro.shuiwubang.data.miaosuan.MiaosuanBean;

/**
 * Tax Q&A: sends the typed question and shows the answer. The session id of an answer goes with
 * the next question, so the service can follow the conversation.
 */
public class UnitActivity extends BaseCQActivity<UnitContract.View, UnitContract.Presenter> implements UnitContract.View {

    private EditText question;
    private TextView answer;
    /**
     * Starts empty and lives only as long as this activity instance, so a reopened or recreated
     * screen begins a new conversation.
     */
    private String sessionId = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_unit;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(findViewById(R.id.toolbar)).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarManager.with(this)
                .title("智能问答")
                .titleColor(getResources().getColor(R.color.colorPrimary))
                .setNavigationIcon(R.mipmap.left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        question = (EditText) findViewById(R.id.question);
        answer = (TextView) findViewById(R.id.answer);
        findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    @NonNull
    @Override
    public UnitContract.Presenter createPresenter() {
        return new UnitPresenter(new GetCityIdUseCaseUseCase(new CityDao(this)), Injection.provideUnitUseCase());
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    private void send() {
        // Trimming makes a question of only spaces count as empty and strips the edges of the text
        // that is sent.
        String text = question.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showToast("请输入您的问题");
            return;
        }
        // The old answer goes, so a question that gets no answer does not show the last one.
        answer.setText("");
        getPresenter().getResult(text, sessionId);
    }

    @Override
    public void getResultSuccess(MiaosuanBean bean) {
        answer.setText(bean.getSay());
        // A reply with no session id keeps the previous one, so one missing value does not reset
        // the conversation.
        if (bean.getSessionId() != null) {
            sessionId = bean.getSessionId();
        }
    }
}
