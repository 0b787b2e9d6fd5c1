/*
 * EasyDialog that shows a title and a single text field. Its Builder copies the title and listener
 * into a new instance in createDialog; bindViews then finds the views, and setViews fills the
 * title and wires the buttons. Cancel only closes the dialog. Confirm trims the input, rejects
 * empty text with a toast, and otherwise hands the text to the listener before closing.
 */
package com.obratia.dyzyb.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obratia.dyzyb.R;

import kale.ui.view.dialog.EasyDialog;

/**
 * Asks for a new value of one policy option; the listener gets the typed text.
 */
public class EditRateDialog extends EasyDialog {

    /**
     * These fields are set only through Builder.createDialog; the public no-arg constructor leaves
     * them null.
     */
    private String titleText;
    private OnDialogClickListener listener;
    private View root;
    private TextView tvTitle;
    private EditText etRate;

    public EditRateDialog() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_edit_rate;
    }

    @Override
    protected void bindViews(View root) {
        // The root is kept so setViews can find the buttons and take a Context for the toast.
        this.root = root;
        tvTitle = root.findViewById(R.id.tv_title);
        etRate = root.findViewById(R.id.et_rate);
    }

    @Override
    protected void setViews() {
        tvTitle.setText(titleText);
        root.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        root.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            // Trimming first makes input that is only whitespace count as empty.
            String inputRate = etRate.getText().toString().trim();
            if (TextUtils.isEmpty(inputRate)) {
                // The prompt is the fixed prefix followed by the dialog's title text, and the
                // dialog stays open.
                Toast.makeText(root.getContext(), "请输入" + titleText, Toast.LENGTH_SHORT).show();
                return;
            }
            if (listener != null) {
                // Passes the dialog root and the trimmed text. Nothing is parsed here, so any
                // format check is left to the listener.
                listener.onClick(root, inputRate);
            }
            dismiss();
        });
    }

    public interface OnDialogClickListener {
        void onClick(View dialogView, String inputRate);
    }

    /**
     * Values set here are copied into the dialog in createDialog, so they have to be set before
     * the dialog is built.
     */
    public static class Builder extends EasyDialog.Builder {
        private String titleText;
        private OnDialogClickListener listener;

        public Builder(Context context) {
            super(context);
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setOnDialogClickListener(OnDialogClickListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        protected EditRateDialog createDialog() {
            EditRateDialog dialog = new EditRateDialog();
            dialog.titleText = titleText;
            dialog.listener = listener;
            return dialog;
        }
    }
}
