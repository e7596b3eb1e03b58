/*
 * Screen where the user enters a predicted tax amount for a period named by a push message.
 * onCreate reads the PushMessage from the intent, fills the tax item and period fields from it,
 * and sets up the amount field. onResume then asks the presenter to load the forecast record, and
 * its callback fills the name and amount and decides whether editing is allowed. Submitting hands
 * the id and typed amount to the presenter, and its callback broadcasts, toasts and closes on
 * success.
 */
package com.garletro.shuiwubang.activity.Message.messagetianbao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.roberyao.mvpbase.presentation.lce.ToolbarManager;
import com.garletro.shuiwubang.Injection;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.activity.BaseCQActivity;
import com.garletro.shuiwubang.activity.Message.messagelishi.MessageLiShiActivity;
import com.garletro.shuiwubang.data.bean.PushMessage;
import com.garletro.shuiwubang.data.bean.ResultBean;
import com.garletro.shuiwubang.data.home.ForecastentBean;
import com.garletro.shuiwubang.widget.CashierInputFilter;

public class MessageTianBaoActivity extends BaseCQActivity<MessageTianBaoContract.View, MessageTianBaoContract.Presenter> implements MessageTianBaoContract.View {

    @Bind(R.id.et_nashuirenmingcheng)
    EditText et_nashuirenmingcheng;
    @Bind(R.id.et_yushenbaoshuixiang)
    EditText et_yushenbaoshuixiang;
    @Bind(R.id.et_shuikuansuoshuqi)
    EditText et_shuikuansuoshuqi;
    @Bind(R.id.et_yucejine)
    EditText et_yucejine;
    @Bind(R.id.submit)
    Button submit;
    PushMessage data;
    String monthPattern = "%s年%s月";
    String quarterPattern = "%s年第%s季";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarManager.with(this)
                .title("预测填报")
                .titleColor(getResources().getColor(R.color.colorPrimary))
                .setNavigationIcon(R.mipmap.left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // The starting Intent must carry a PushMessage under the key data, because submit,
        // onResume and the period logic below all dereference this field.
        data = (PushMessage) getIntent().getSerializableExtra("data");
        String period = "";
        // Message type 1 is monthly: tax year and month fill monthPattern in that order, e.g. year 5
        // and month 7 give "5年7月". Every other type is quarterly and fills quarterPattern with
        // year and quarter.
        if (data.getMessage_type() == 1) {
            period = String.format(monthPattern, data.getTax_year(), data.getTax_month());
            et_yushenbaoshuixiang.setText("增值税");
        } else {
            period = String.format(quarterPattern, data.getTax_year(), data.getQuarter());
            et_yushenbaoshuixiang.setText("增企业所得税");
        }

        et_shuikuansuoshuqi.setText(period);
        // The number class with the decimal flag brings up a numeric keyboard that allows a
        // decimal point. The setFilters call next replaces any filters the field already had.
        et_yucejine.setInputType(
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        InputFilter[] filters = {new CashierInputFilter()};
        et_yucejine.setFilters(filters);
        requestFocus(et_yucejine);
    }

    /**
     * Sets both focusable flags before requesting focus, since requestFocus has no effect on a
     * view that is not focusable in the current touch mode.
     */
    public void requestFocus(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message_tian_bao;
    }

    @OnClick(R.id.submit)
    void submit() {
        // Only emptiness is checked here. Any non-empty text, as shaped by the input type and
        // filter, is sent as a string without parsing.
        if (TextUtils.isEmpty(et_yucejine.getText())) {
            showToast("请输入预测金额");
            requestFocus(et_yucejine);
        } else {
            getPresenter().subforecast(data.getForecastent_id(), et_yucejine.getText().toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate fetches the record again each time the screen
        // returns to the front, such as after coming back from the history screen.
        getPresenter().selectForecastById(data.getForecastent_id());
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

    @NonNull
    @Override
    public MessageTianBaoContract.Presenter createPresenter() {
        return new MessageTianBaoPresenter(
                Injection.provideMessageTianBaoUseCase(),
                Injection.provideMessageSelectForecastUseCase()
        );
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_chakanlishi_item, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        //noinspection SimplifiableIfStatement
        if (item.getItemId() == R.id.add) {
            // The history screen gets the taxpayer name field's current text, which stays empty
            // until the forecast load has filled it.
            startActivity(MessageLiShiActivity.class, et_nashuirenmingcheng.getText().toString());
            result = true;
        }else{
            result =  super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void subforecastSuccess(ResultBean result) {
        // Success requires a non-null result whose result string equals "1". Any other value,
        // including a null bean, shows the failure toast and keeps the screen open for another
        // try.
        if (result != null && result.getResult().equals("1")) {
            sendBroadcast(new Intent("badgePushMessageBroadcastReceiver"));
            showToast("提交成功");
            finish();
        } else {
            showToast("提交失败");
        }
    }

    @Override
    public void selectForecastByIdSuccess(ForecastentBean forecast) {
        et_nashuirenmingcheng.setText(forecast.getEnt_name());
        et_yucejine.setText(forecast.getTax_money());

        // ent_state 1 locks the form: submit is hidden and the amount field is disabled, leaving
        // the loaded amount read-only. Any other state, such as 0, leaves the form editable.
        if (forecast.getEnt_state() == 1) {
            submit.setVisibility(View.GONE);
            et_yucejine.setEnabled(false);
        } else {
            submit.setVisibility(View.VISIBLE);
            et_yucejine.setEnabled(true);
        }
    }
}
