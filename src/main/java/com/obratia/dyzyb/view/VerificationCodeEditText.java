/*
 * Six-box code input. A single EditText with transparent text covers the whole frame, on top of a
 * row of bordered TextViews. Taps and typing go to the EditText, and the boxes show its characters
 * one per box. Its TextWatcher passes each raw change to OnEdittextChange, rewrites all six boxes,
 * and calls OnInputOk whenever the length is six. clean empties the field, and that change goes
 * through the same watcher.
 */
package com.obratia.dyzyb.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of six digit boxes fed by one transparent EditText laid over them. When all six digits
 * are in, the listener's OnInputOk gets the code.
 */
public class VerificationCodeEditText extends FrameLayout {

    /**
     * Sets the number of boxes, the loop bounds and the EditText's length filter at once, so all
     * three always agree.
     */
    private static final int CODE_LENGTH = 6;

    /**
     * Public so callers can reach the input itself; text set on it still passes through the
     * watcher and the boxes.
     */
    public EditText editCodeNum;
    private TextView[] boxes;
    private OnInputListener onInputListener;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LinearLayout boxRow = new LinearLayout(context);
        boxRow.setOrientation(LinearLayout.HORIZONTAL);
        addView(boxRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        boxes = new TextView[CODE_LENGTH];
        int margin = dp(4);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.parseColor("#312C61"));
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(dp(1), Color.parseColor("#C1C0D4"));
            border.setCornerRadius(dp(4));
            box.setBackground(border);
            // A width of 0 with weight 1 splits the row evenly between the six boxes; each box is
            // 44dp high.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dp(44), 1);
            params.setMargins(margin, 0, margin, 0);
            boxRow.addView(box, params);
            boxes[i] = box;
        }

        editCodeNum = new EditText(context);
        editCodeNum.setBackground(null);
        // With transparent text and no cursor, the digits appear only in the boxes, while the
        // EditText still takes focus and keys.
        editCodeNum.setTextColor(Color.TRANSPARENT);
        editCodeNum.setCursorVisible(false);
        // Turning off long press keeps the select and paste popup from opening over the boxes.
        editCodeNum.setLongClickable(false);
        editCodeNum.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps input at six characters, so the watcher never sees a code longer than the boxes
        // array.
        editCodeNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        // Added after the box row, so it lies on top and gets the touches.
        addView(editCodeNum, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editCodeNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onInputListener != null) {
                    onInputListener.OnEdittextChange(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // Every box is rewritten on each change, so deleting clears the boxes after
                    // the code. For example, "12" fills boxes 0 and 1 and blanks boxes 2 to 5.
                    boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
                }
                if (code.length() == CODE_LENGTH && onInputListener != null) {
                    // Fires on every change that leaves six characters, so replacing one digit of
                    // a full code calls it again.
                    onInputListener.OnInputOk(code);
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    /**
     * Empties the code so it can be typed again.
     */
    public void clean() {
        // Passes through the watcher: the boxes empty and OnEdittextChange runs, but OnInputOk
        // does not, since the length is 0.
        editCodeNum.setText("");
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnInputListener {
        void OnInputOk(String code);

        void OnEdittextChange(CharSequence s, int start, int before, int count);
    }
}
