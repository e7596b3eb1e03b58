package com.garletro.shuiwubang.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garletro.shuiwubang.R;

/**
 * Lets the user pick his role in the company (the user type of the bind form) from a list.
 */
public class DialogListSelect extends Dialog {

    public interface ClickListenerInferface {
        void doCancel();

        void returnResult(String content);
    }

    /**
     * The roles a user may have in a company; the server lets only the company's legal person
     * bind it as 法定代表人.
     */
    static final String[] USER_TYPES = {"法定代表人", "财务负责人", "办税人员"};

    private final ClickListenerInferface listener;

    public DialogListSelect(Context context, ClickListenerInferface listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_list_select);
        LinearLayout list = (LinearLayout) findViewById(R.id.dialog_list);
        for (final String type : USER_TYPES) {
            TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_dialog_select, list, false);
            row.setText(type);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    listener.returnResult(type);
                }
            });
            list.addView(row);
        }
        findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.doCancel();
            }
        });
    }
}
