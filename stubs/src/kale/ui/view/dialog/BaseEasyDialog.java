// Stand-in for kale EasyDialog (kale.ui.view.dialog): a DialogFragment built by a Builder; shows a plain
// alert (title, message, buttons) or, when a subclass gives a layout, that layout.
package kale.ui.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public abstract class BaseEasyDialog extends DialogFragment {

    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private DialogInterface.OnCancelListener onCancelListener;
    private DialogInterface.OnDismissListener onDismissListener;

    /** A custom layout to show instead of the title and message; 0 (the default) for a plain alert. */
    protected int getLayoutResId() {
        return 0;
    }

    /** Called with the inflated custom layout, before {@link #setViews()}. */
    protected void bindViews(View root) {
    }

    /** Called after {@link #bindViews(View)}, still inside onCreateDialog. */
    protected void setViews() {
    }

    /** The text given to {@link Builder#setMessage(CharSequence)}. */
    protected CharSequence getMessage() {
        return message;
    }

    public void show(FragmentManager manager) {
        show(manager, "EasyDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        int layoutResId = getLayoutResId();
        if (layoutResId != 0) {
            View root = LayoutInflater.from(requireContext()).inflate(layoutResId, null);
            bindViews(root);
            setViews();
            builder.setView(root);
        } else {
            builder.setTitle(title).setMessage(message);
        }
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        return builder.create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    public abstract static class Builder<T extends Builder<T>> {

        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnCancelListener onCancelListener;
        private DialogInterface.OnDismissListener onDismissListener;
        private boolean cancelable = true;

        public Builder(Context context) {
        }

        @SuppressWarnings("unchecked")
        private T self() {
            return (T) this;
        }

        public T setTitle(CharSequence title) {
            this.title = title;
            return self();
        }

        public T setMessage(CharSequence message) {
            this.message = message;
            return self();
        }

        public T setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return self();
        }

        public T setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return self();
        }

        public T setOnCancelListener(DialogInterface.OnCancelListener listener) {
            onCancelListener = listener;
            return self();
        }

        public T setOnDismissListener(DialogInterface.OnDismissListener listener) {
            onDismissListener = listener;
            return self();
        }

        public T setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return self();
        }

        /** Makes the (subclass) dialog; build() then hands it the builder's settings. */
        protected abstract BaseEasyDialog createDialog();

        @SuppressWarnings("unchecked")
        public <D extends BaseEasyDialog> D build() {
            BaseEasyDialog dialog = createDialog();
            dialog.title = title;
            dialog.message = message;
            dialog.positiveText = positiveText;
            dialog.negativeText = negativeText;
            dialog.positiveListener = positiveListener;
            dialog.negativeListener = negativeListener;
            dialog.onCancelListener = onCancelListener;
            dialog.onDismissListener = onDismissListener;
            dialog.setCancelable(cancelable);
            return (D) dialog;
        }
    }
}
