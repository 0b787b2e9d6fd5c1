// Stand-in for kale EasyDialog (kale.ui.view.dialog): the plain dialog and its Builder, which the app's dialogs extend.
package kale.ui.view.dialog;

import android.content.Context;


public class EasyDialog extends BaseEasyDialog {

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static class Builder extends BaseEasyDialog.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        protected EasyDialog createDialog() {
            return new EasyDialog();
        }
    }
}
