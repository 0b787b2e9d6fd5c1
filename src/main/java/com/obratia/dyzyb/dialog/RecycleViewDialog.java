/*
 * EasyDialog for picking SNs from one AllowSnListBean, with the title taken from its
 * getShowSnNumber. It works directly on the caller's SnMessage objects: the select flags act as a
 * draft, and the group's selected list holds the confirmed result. Only SNs whose is_transfer is
 * "0" can be ticked. Confirm rebuilds the selected list from the usable ticked SNs, and cancel
 * resets every flag from that list.
 */
package com.obratia.dyzyb.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.dyzyb.R;
import com.obratia.dyzyb.adapter.SnCodeAdapter;
import com.obratia.dyzyb.module.machines.AllowSnListBean;

import kale.ui.view.dialog.EasyDialog;

/**
 * Picks SNs of one group. With ShowSelectDialog.TYPE_ALL every SN not in transfer starts ticked;
 * a tap ticks or unticks one. 确定 stores the ticked SNs in the group's selected list, 取消 puts the
 * ticks back as they were.
 */
public class RecycleViewDialog extends EasyDialog {

    /**
     * Shared with the caller. The dialog changes its select flags and its selected list in place.
     */
    private AllowSnListBean data;
    private int type;

    public RecycleViewDialog() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_recycle_view;
    }

    @Override
    protected void bindViews(View root) {
        ((TextView) root.findViewById(R.id.tv_title)).setText(data.getShowSnNumber());
        // Any other type keeps the current flags, for example an earlier confirmed selection.
        if (type == ShowSelectDialog.TYPE_ALL) {
            for (AllowSnListBean.SnMessage sn : data.getSnList()) {
                // Resets every flag: usable SNs become ticked and SNs in transfer become unticked.
                sn.setSelect(usable(sn));
            }
        }
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));
        SnCodeAdapter adapter = new SnCodeAdapter(root.getContext());
        recyclerView.setAdapter(adapter);
        // The adapter receives the same SnMessage objects, so flipping a flag and calling
        // notifyItemChanged redraws that row.
        adapter.addAll(data.getSnList());
        adapter.setOnItemClickListener(position -> {
            AllowSnListBean.SnMessage sn = data.getSnList().get(position);
            // Taps on SNs in transfer are ignored.
            if (usable(sn)) {
                sn.setSelect(!sn.isSelect());
                adapter.notifyItemChanged(position);
            }
        });
        root.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            // The list is rebuilt from scratch in SN list order and holds only usable ticked SNs.
            data.getSelectedSnList().clear();
            for (AllowSnListBean.SnMessage sn : data.getSnList()) {
                if (sn.isSelect() && usable(sn)) {
                    data.getSelectedSnList().add(sn);
                }
            }
            dismiss();
        });
        root.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            for (AllowSnListBean.SnMessage sn : data.getSnList()) {
                // Puts back the ticks from the confirmed list, which undoes both taps and the
                // TYPE_ALL preset; the membership test uses SnMessage equals.
                sn.setSelect(data.getSelectedSnList().contains(sn));
            }
            dismiss();
        });
    }

    private static boolean usable(AllowSnListBean.SnMessage sn) {
        // Only an is_transfer of exactly "0" counts as usable; null or any other value does not.
        return "0".equals(sn.getIs_transfer());
    }

    public static class Builder extends EasyDialog.Builder {
        private AllowSnListBean data;
        private int type;

        public Builder(Context context) {
            super(context);
        }

        public Builder setData(AllowSnListBean data) {
            this.data = data;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        @Override
        protected RecycleViewDialog createDialog() {
            RecycleViewDialog dialog = new RecycleViewDialog();
            dialog.data = data;
            dialog.type = type;
            return dialog;
        }
    }
}
