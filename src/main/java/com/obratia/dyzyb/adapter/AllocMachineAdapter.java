/*
 * Renders machine-type rows for allocation. Three flags on each item decide between the normal
 * name colour with no label, and a muted colour with a label that gives the first reason the type
 * is unavailable.
 */
package com.obratia.dyzyb.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.proto.Mystock;

import java.util.List;

public class AllocMachineAdapter extends BaseQuickAdapter<Mystock.myMachineType.goodsInfo, BaseViewHolder> {

    public AllocMachineAdapter(Context context, List<Mystock.myMachineType.goodsInfo> data) {
        super(R.layout.item_alloca_machine, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Mystock.myMachineType.goodsInfo item) {
        helper.setText(R.id.tv_name, item.getGoodsName());
        // Flags are checked in a fixed order. If all three are "1", the name shows plainly.
        // Otherwise the first flag that is "0" picks the label: policy, then the other party's
        // policy, then stock. For example, policy "1", other "0" and stock "0" shows the second
        // label only. A flag holding any other value can match no branch, leaving tv_no_use and
        // the name colour as the recycled view had them. Every branch hides iv_next.
        if (item.getIsPolicy().equals("1") && item.getIsPolicyOther().equals("1") && item.getIsStock().equals("1")) {
            helper.setVisible(R.id.tv_no_use, false).setVisible(R.id.iv_next, false).setTextColor(R.id.tv_name, Color.parseColor("#312C61"));
        } else if (item.getIsPolicy().equals("0")) {
            helper.setVisible(R.id.tv_no_use, true).setVisible(R.id.iv_next, false).setTextColor(R.id.tv_name, Color.parseColor("#748498")).setText(R.id.tv_no_use, "(该机型无政策)");
        } else if (item.getIsPolicyOther().equals("0")) {
            helper.setVisible(R.id.tv_no_use, true).setVisible(R.id.iv_next, false).setTextColor(R.id.tv_name, Color.parseColor("#748498")).setText(R.id.tv_no_use, "(TA该机型无政策)");
        } else if (item.getIsStock().equals("0")) {
            helper.setVisible(R.id.tv_no_use, true).setVisible(R.id.iv_next, false).setTextColor(R.id.tv_name, Color.parseColor("#748498")).setText(R.id.tv_no_use, "(该机型无库存)");
        }
    }

}
