/*
 * Shows a wheel of the days of one month and hands the chosen day, as two-digit text, to a
 * listener. The Builder parses year, month and day from text and copies them, with the listener,
 * into a new dialog in createDialog; setViews then builds the wheel from those fields, so
 * setSelectTime has to be called before the dialog is built. Confirm does not dismiss: the
 * listener gets the dialog itself and closes it when it wants to. Cancel only dismisses.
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
 * Picks a day of the month given by setSelectTime. The day is handed back as two digits ("05");
 * the listener decides whether to close the dialog.
 */
public class SelectDateDialog extends EasyDialog {

    private OnDialogClickListener onDialogClickListener;
    /**
     * Month is 1-based as given by the caller (1 = January); setViews subtracts one for Calendar.
     */
    private int year;
    private int month;
    /**
     * May be outside the month's range; setViews clamps it onto the wheel.
     */
    private int day;
    private TextView tvTitle;
    private NumberPicker npDay;
    private TextView tvCancel;
    private TextView tvConfirm;

    public SelectDateDialog() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_select_date;
    }

    @Override
    protected void bindViews(View root) {
        tvTitle = root.findViewById(R.id.tv_title);
        npDay = root.findViewById(R.id.np_day);
        tvCancel = root.findViewById(R.id.tv_cancel);
        tvConfirm = root.findViewById(R.id.tv_confirm);
    }

    @Override
    protected void setViews() {
        // clear() drops the current time of day and other fields, so only the year, month and
        // first day set next take effect.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar months are 0-based, hence month - 1: month 2 becomes index 1 (February), and
        // getActualMaximum then gives 29 labels in a leap year and 28 otherwise.
        calendar.set(year, month - 1, 1);
        String[] days = new String[calendar.getActualMaximum(Calendar.DAY_OF_MONTH)];
        // Index i holds day i + 1 ("01" at 0, "31" at 30), which is why the confirm handler reads
        // days[value - 1].
        for (int i = 0; i < days.length; i++) {
            days[i] = String.format(Locale.CHINA, "%02d", i + 1);
        }
        tvTitle.setText(year + "年" + String.format(Locale.CHINA, "%02d", month) + "月");
        npDay.setMinValue(1);
        npDay.setMaxValue(days.length);
        npDay.setDisplayedValues(days);
        // Keeps the start value inside 1..length: day 31 in a 30-day month starts on 30, and day 0
        // starts on 1.
        npDay.setValue(Math.max(1, Math.min(day, days.length)));
        tvCancel.setOnClickListener(view -> dismiss());
        tvConfirm.setOnClickListener(view -> {
            if (onDialogClickListener != null) {
                // The wheel's values run 1..days.length with labels shown in their place, so value
                // - 1 picks the label, e.g. value 5 hands back "05".
                onDialogClickListener.onClick(view, this, days[npDay.getValue() - 1]);
            }
        });
    }

    public interface OnDialogClickListener {
        void onClick(View dialogView, SelectDateDialog selectDialog, String day);
    }

    public static class Builder extends EasyDialog.Builder {

        private OnDialogClickListener onDialogClickListener;
        private int year;
        private int month;
        private int day;

        public Builder(Context context) {
            super(context);
        }

        public Builder setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
            this.onDialogClickListener = onDialogClickListener;
            return this;
        }

        /**
         * The year, month and day shown first, as numeric text ("2024", "05", "03").
         */
        public Builder setSelectTime(String year, String month, String day) {
            // Integer.parseInt accepts leading zeros ("05" becomes 5) and throws
            // NumberFormatException on null or non-numeric text.
            this.year = Integer.parseInt(year);
            this.month = Integer.parseInt(month);
            this.day = Integer.parseInt(day);
            return this;
        }

        @Override
        protected SelectDateDialog createDialog() {
            // Copies each setting into the new dialog's fields; the dialog's own no-argument
            // constructor leaves them at null and 0.
            SelectDateDialog dialog = new SelectDateDialog();
            dialog.onDialogClickListener = onDialogClickListener;
            dialog.year = year;
            dialog.month = month;
            dialog.day = day;
            return dialog;
        }
    }
}
