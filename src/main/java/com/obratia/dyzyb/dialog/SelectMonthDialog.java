/*
 * Lets the user pick a year from the last ten years up to the current one, plus a month, then
 * passes both to a listener as text. setViews presets both wheels to the device's current year and
 * month. Confirm calls the listener when one is set and then always dismisses, while cancel only
 * dismisses. The Builder carries nothing but the listener into the new dialog.
 */
package com.obratia.dyzyb.dialog;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.obratia.dyzyb.R;

import java.util.Calendar;
import java.util.Locale;

import kale.ui.view.dialog.EasyDialog;

/**
 * Picks a year and a month (this month by default). The month is handed back zero-padded ("05"),
 * so year + "-" + month has the same form as "yyyy-MM".
 */
public class SelectMonthDialog extends EasyDialog {

    private OnDialogClickListener onDialogClickListener;
    private NumberPicker npYear;
    private NumberPicker npMonth;
    private TextView tvCancel;
    private TextView tvConfirm;

    public SelectMonthDialog() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_select_month;
    }

    @Override
    protected void bindViews(View root) {
        npYear = root.findViewById(R.id.np_year);
        npMonth = root.findViewById(R.id.np_month);
        tvCancel = root.findViewById(R.id.tv_cancel);
        tvConfirm = root.findViewById(R.id.tv_confirm);
    }

    @Override
    protected void setViews() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // The range is current year minus 10 up to the current year, so 11 values; later years
        // can't be chosen.
        npYear.setMinValue(year - 10);
        npYear.setMaxValue(year);
        npYear.setValue(year);
        // Turns off wrapping, so scrolling stops at the ends instead of jumping from the oldest
        // year to the newest.
        npYear.setWrapSelectorWheel(false);
        npMonth.setMinValue(1);
        npMonth.setMaxValue(12);
        // Calendar.MONTH is 0-based, so + 1 matches the 1..12 wheel.
        npMonth.setValue(calendar.get(Calendar.MONTH) + 1);
        tvCancel.setOnClickListener(view -> dismiss());
        tvConfirm.setOnClickListener(view -> {
            if (onDialogClickListener != null) {
                // The year goes out as a plain number string and the month zero-padded, e.g. wheel
                // value 5 becomes "05".
                onDialogClickListener.onClick(view, String.valueOf(npYear.getValue()),
                        String.format(Locale.CHINA, "%02d", npMonth.getValue()));
            }
            // Runs whether or not a listener is set, so confirm closes the dialog in both cases.
            dismiss();
        });
    }

    public interface OnDialogClickListener {
        void onClick(View dialogView, String year, String month);
    }

    public static class Builder extends EasyDialog.Builder {

        private OnDialogClickListener onDialogClickListener;

        public Builder(Context context) {
            super(context);
        }

        public Builder setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
            this.onDialogClickListener = onDialogClickListener;
            return this;
        }

        @Override
        protected SelectMonthDialog createDialog() {
            SelectMonthDialog dialog = new SelectMonthDialog();
            dialog.onDialogClickListener = onDialogClickListener;
            return dialog;
        }
    }
}
