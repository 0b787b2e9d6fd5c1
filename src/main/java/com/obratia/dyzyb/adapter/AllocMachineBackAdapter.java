/*
 * Same machine-type row as AllocMachineAdapter, judged on only two flags, policy and stock. Its
 * labels carry a leading space.
 */
package com.obratia.dyzyb.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.proto.Mystock;

import java.util.List;

public class AllocMachineBackAdapter extends BaseQuickAdapter<Mystock.myMachineType.goodsInfo, BaseViewHolder> {

    public AllocMachineBackAdapter(Context context, List<Mystock.myMachineType.goodsInfo> data) {
        super(R.layout.item_alloca_machine, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Mystock.myMachineType.goodsInfo item) {
        helper.setText(R.id.tv_name, item.getGoodsName());
        // If both flags are "1", the name shows with no label. Otherwise policy "0" wins over
        // stock "0", so an item lacking both shows only the policy label. If neither branch
        // matches, the label and colour from an earlier binding of this view stay in place.
        if (item.getIsPolicy().equals("1") && item.getIsStock().equals("1")) {
            helper.setVisible(R.id.tv_no_use, false).setVisible(R.id.iv_next, false).setTextColor(R.id.tv_name, Color.parseColor("#312C61"));
        }  else if (item.getIsPolicy().equals("0")) {
            helper.setVisible(R.id.tv_no_use, true).setVisible(R.id.iv_next, false).setTextColor(R.id.tv_name, Color.parseColor("#748498")).setText(R.id.tv_no_use," (TA该机型无政策)");
        } else if (item.getIsStock().equals("0")) {
            helper.setVisible(R.id.tv_no_use, true).setVisible(R.id.iv_next, false).setTextColor(R.id.tv_name, Color.parseColor("#748498")).setText(R.id.tv_no_use," (TA该机型无库存)");
        }
    }

}
