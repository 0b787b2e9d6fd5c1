/*
 * Offers two choices and reports which one was tapped as TYPE_ALL or TYPE_SINGLE. Both click
 * handlers are set in bindViews and go through select, which dismisses before calling the
 * listener, so the listener runs with the dialog already closing. The Builder only passes the
 * listener to the new dialog.
 */
package com.obratia.dyzyb.dialog;

import android.content.Context;
import android.view.View;

import com.obratia.dyzyb.R;

import kale.ui.view.dialog.EasyDialog;

/**
 * Asks how to pick SNs of a group: the whole run (TYPE_ALL) or single SNs (TYPE_SINGLE). The
 * choice is passed on to the listener after the dialog closes.
 */
public class ShowSelectDialog extends EasyDialog {

    /**
     * Codes handed to the listener as the type argument; each button sends exactly one of them.
     */
    public static final int TYPE_ALL = 1;
    public static final int TYPE_SINGLE = 2;

    private OnDialogClickListener listener;

    public ShowSelectDialog() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_show_select;
    }

    @Override
    protected void bindViews(View root) {
        root.findViewById(R.id.tv_select_all).setOnClickListener(v -> select(v, TYPE_ALL));
        root.findViewById(R.id.tv_select_single).setOnClickListener(v -> select(v, TYPE_SINGLE));
    }

    private void select(View view, int type) {
        // The dialog is dismissed even when no listener is set, so either tap always closes it.
        dismiss();
        if (listener != null) {
            listener.onDialogClick(view, type);
        }
    }

    public interface OnDialogClickListener {
        void onDialogClick(View view, int type);
    }

    public static class Builder extends EasyDialog.Builder {
        private OnDialogClickListener listener;

        public Builder(Context context) {
            super(context);
        }

        public Builder setOnDialogClickListener(OnDialogClickListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        protected ShowSelectDialog createDialog() {
            ShowSelectDialog dialog = new ShowSelectDialog();
            dialog.listener = listener;
            return dialog;
        }
    }
}
