/*
 * EasyDialog that lists policy goods as checkboxes. The Builder hands over the caller's list, and
 * setViews adds one CheckBox per item with its goods name and current flag. Each toggle writes
 * straight into that item, so the caller sees the choices on the same objects. The confirm button
 * only dismisses, and there is no undo.
 */
package com.obratia.dyzyb.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.obratia.dyzyb.R;
import com.obratia.dyzyb.adapter.PolicySelectBean;

import java.util.List;

import kale.ui.view.dialog.EasyDialog;

/**
 * Multi-select list of a partner's policy goods. Ticking a goods sets its select flag in the given list.
 */
public class PolicyDialog extends EasyDialog {

    private List<PolicySelectBean> data;
    private LinearLayout lltGoods;
    private View btnSure;

    public PolicyDialog() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_policy;
    }

    @Override
    protected void bindViews(View root) {
        lltGoods = root.findViewById(R.id.llt_goods);
        btnSure = root.findViewById(R.id.btn_sure);
    }

    @Override
    protected void setViews() {
        // setData must have been called, because the loop needs a non-null list.
        for (PolicySelectBean bean : data) {
            CheckBox checkBox = new CheckBox(lltGoods.getContext());
            checkBox.setText(bean.getItem().getGoodsName());
            // The initial state is set before the listener is attached, so filling the box does
            // not write back into the bean.
            checkBox.setChecked(bean.isSelect());
            // Changes apply immediately, so they stay even if the dialog is closed some way other
            // than the button.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> bean.setSelect(isChecked));
            lltGoods.addView(checkBox);
        }
        // Confirm gathers nothing, because the selection already lives in the beans.
        btnSure.setOnClickListener(v -> dismiss());
    }

    public static class Builder extends EasyDialog.Builder {
        private List<PolicySelectBean> data;

        public Builder(Context context) {
            super(context);
        }

        public Builder setData(List<PolicySelectBean> data) {
            this.data = data;
            return this;
        }

        @Override
        protected PolicyDialog createDialog() {
            PolicyDialog dialog = new PolicyDialog();
            dialog.data = data;
            return dialog;
        }
    }
}
