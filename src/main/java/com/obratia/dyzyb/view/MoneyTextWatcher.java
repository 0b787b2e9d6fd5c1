/*
 * Cleans an amount field on every edit. afterTextChanged runs toMoney, and when the cleaned text
 * differs it writes that text back instead of reporting. The write triggers a second pass, which
 * finds the text already clean and reports it to the listener. Each edit therefore reaches the
 * listener once, with text already in money form.
 */
package com.obratia.dyzyb.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an amount field in money form (digits, one point, at most two decimals, no leading
 * zeros) and reports the cleaned text, which is "" or parseable by Double.
 */
public class MoneyTextWatcher implements TextWatcher {

    private final EditText editText;
    private final CountAccountAndChargeInterface countInterface;

    public MoneyTextWatcher(EditText editText, CountAccountAndChargeInterface countInterface) {
        this.editText = editText;
        this.countInterface = countInterface;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String money = toMoney(text);
        if (!money.equals(text)) {
            // setText comes back here with the cleaned text, which is then reported.
            editText.setText(money);
            // The cursor moves to the end, because the cleaned text can be shorter than the old
            // cursor offset.
            editText.setSelection(money.length());
            return;
        }
        if (countInterface != null) {
            countInterface.afterTextChang(money);
        }
    }

    /**
     * Keeps the digits and the first point, then fixes the front and cuts extra decimals. For
     * example, ".5" becomes "0.5" and "00.123" becomes "0.12".
     */
    private static String toMoney(String text) {
        StringBuilder sb = new StringBuilder();
        boolean hasPoint = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                sb.append(c);
            } else if (c == '.' && !hasPoint) {
                hasPoint = true;
                sb.append(c);
            }
        }
        if (sb.length() > 0 && sb.charAt(0) == '.') {
            sb.insert(0, '0');
        }
        // A leading zero is dropped unless a point follows it, so "0" and "0.5" stay as they are,
        // while "05" becomes "5".
        while (sb.length() > 1 && sb.charAt(0) == '0' && sb.charAt(1) != '.') {
            sb.deleteCharAt(0);
        }
        int point = sb.indexOf(".");
        if (point >= 0 && sb.length() - point - 1 > 2) {
            // Cuts the extra digits without rounding: "1.239" becomes "1.23".
            sb.setLength(point + 3);
        }
        return sb.toString();
    }

    public interface CountAccountAndChargeInterface {
        void afterTextChang(String s);
    }
}
