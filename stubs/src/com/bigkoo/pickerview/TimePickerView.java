/*
 * Replacement of the Android-PickerView library (com.bigkoo.pickerview, not served) for this
 * project: a date picker dialog with year, month and day wheels (three NumberPickers under a
 * cancel / title / confirm bar), limited to the range given by setRangDate. Confirm calls
 * OnTimeSelectListener with the chosen day at 00:00:00. Hour, minute and second wheels are not
 * provided (setType only shows or hides the first three), setContentSize and isCenterLabel are
 * accepted and ignored; every item carries its label.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * Here a plain Dialog, so show() and dismiss() come from Dialog; in Android-PickerView,
 * TimePickerView extends BasePickerView, which is not a Dialog and by default attaches its view to
 * the activity's decor view, using a Dialog only when isDialog(true) is set.
 */
public class TimePickerView extends Dialog {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder b;
    private final Calendar start;
    private final Calendar end;
    private Calendar date;
    private NumberPicker year;
    private NumberPicker month;
    private NumberPicker day;

    private TimePickerView(Builder builder) {
        super(builder.context);
        this.b = builder;
        start = builder.start != null ? builder.start : ymd(1900, 0, 1);
        end = builder.end != null ? builder.end : ymd(2100, 11, 31);
        setDate(builder.date);
        setCanceledOnTouchOutside(builder.outSideCancelable);
        setCancelable(true);
    }

    /** Selects the given day, clamped to the range; null means today. */
    public void setDate(Calendar calendar) {
        Calendar c = calendar != null ? calendar : Calendar.getInstance();
        date = ymd(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        if (date.before(start)) {
            date = (Calendar) start.clone();
        } else if (date.after(end)) {
            date = (Calendar) end.clone();
        }
        if (year != null) {
            year.setValue(date.get(Calendar.YEAR));
            updateMonthAndDay();
            month.setValue(date.get(Calendar.MONTH) + 1);
            updateMonthAndDay();
            day.setValue(date.get(Calendar.DAY_OF_MONTH));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        // Top bar: cancel | title | confirm.
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(b.titleBgColor);
        TextView cancel = barText(b.cancelText, b.cancelColor, 16);
        TextView title = barText(b.titleText, b.titleColor, b.titleSize);
        title.setGravity(Gravity.CENTER);
        final TextView submit = barText(b.submitText, b.submitColor, 16);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        wheels.setBackgroundColor(b.bgColor);
        year = wheel(wheels, b.type[0]);
        month = wheel(wheels, b.type[1]);
        day = wheel(wheels, b.type[2]);
        root.addView(wheels, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setRange(year, start.get(Calendar.YEAR), end.get(Calendar.YEAR), b.labels[0]);
        setDate(date);
        NumberPicker.OnValueChangeListener relimit = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateMonthAndDay();
            }
        };
        year.setOnValueChangedListener(relimit);
        month.setOnValueChangedListener(relimit);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar chosen = ymd(year.getValue(), month.getValue() - 1, day.getValue());
                date = chosen;
                if (b.listener != null) {
                    b.listener.onTimeSelect(chosen.getTime(), submit);
                }
                dismiss();
            }
        });
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(b.dialogStyle ? Gravity.CENTER : Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Limits the month and day wheels to the range and to the month length. */
    private void updateMonthAndDay() {
        int y = year.getValue();
        int minMonth = y == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = y == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12;
        setRange(month, minMonth, maxMonth, b.labels[1]);
        int m = month.getValue();
        Calendar first = ymd(y, m - 1, 1);
        int minDay = 1;
        int maxDay = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (y == start.get(Calendar.YEAR) && m == start.get(Calendar.MONTH) + 1) {
            minDay = start.get(Calendar.DAY_OF_MONTH);
        }
        if (y == end.get(Calendar.YEAR) && m == end.get(Calendar.MONTH) + 1) {
            maxDay = end.get(Calendar.DAY_OF_MONTH);
        }
        setRange(day, minDay, maxDay, b.labels[2]);
    }

    private void setRange(NumberPicker picker, int min, int max, String label) {
        // Displayed values must be cleared before the bounds change.
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        String[] shown = new String[max - min + 1];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = (min + i) + (label != null ? label : "");
        }
        picker.setDisplayedValues(shown);
        picker.setWrapSelectorWheel(b.cyclic);
    }

    private NumberPicker wheel(LinearLayout parent, boolean visible) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setVisibility(visible ? View.VISIBLE : View.GONE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        lp.setMargins(dp(8), dp(8), dp(8), dp(8));
        parent.addView(picker, lp);
        return picker;
    }

    private TextView barText(String text, int color, int sp) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setPadding(dp(16), 0, dp(16), 0);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        return tv;
    }

    private int dp(float value) {
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }

    private static Calendar ymd(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m, d, 0, 0, 0);
        return c;
    }

    private static Calendar day(Calendar c) {
        return c == null ? null : ymd(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, false, false, false};
        private String cancelText = "取消";
        private String submitText = "确定";
        private String titleText = "";
        private int titleSize = 18;
        private boolean outSideCancelable = true;
        private boolean cyclic;
        private int titleColor = Color.BLACK;
        private int submitColor = 0xFF057DFF;
        private int cancelColor = 0xFF057DFF;
        private int titleBgColor = 0xFFF5F5F5;
        private int bgColor = Color.WHITE;
        private Calendar date;
        private Calendar start;
        private Calendar end;
        private String[] labels = {"年", "月", "日"};
        private boolean dialogStyle;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Visibility of year, month, day, hour, minute, second; only the first three are used. */
        public Builder setType(boolean[] type) {
            if (type != null && type.length >= 3) {
                this.type = type;
            }
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        /** Ignored: NumberPicker text size is fixed by the platform. */
        public Builder setContentSize(int sp) {
            // Android-PickerView applies this size to the text of the wheel items; here the value
            // is dropped.
            return this;
        }

        public Builder setTitleSize(int sp) {
            titleSize = sp;
            return this;
        }

        public Builder setTitleText(String text) {
            titleText = text;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setTitleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder setBgColor(int color) {
            bgColor = color;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = day(date);
            return this;
        }

        /** Inclusive day range; a null bound keeps the default (1900-01-01 / 2100-12-31). */
        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = day(start);
            this.end = day(end);
            return this;
        }

        /** Labels for year, month, day, hour, minute, second; the first three are used. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            // The hour, minute and second labels are dropped because no such wheels are built,
            // whereas the library keeps all six labels for its wheels.
            labels = new String[]{year, month, day};
            return this;
        }

        /** Ignored: every item shows its label. */
        public Builder isCenterLabel(boolean centerLabel) {
            // In Android-PickerView, true shows the label only beside the centre (selected) row
            // rather than on every row; here every row keeps its label whatever is passed.
            return this;
        }

        /** true: centred dialog; false: sheet at the bottom. */
        public Builder isDialog(boolean dialog) {
            dialogStyle = dialog;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
