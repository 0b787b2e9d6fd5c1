package com.obratia.dyzyb.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.proto.Mystock;

/**
 * Machine models of one type: name, serial and how many terminals the member holds. The whole row
 * (rrltJiJu) is the clickable child.
 */
public class MachinesAdapter extends BaseQuickAdapter<Mystock.myMachineGcTypeList.goodsInfo, BaseViewHolder> {

    public MachinesAdapter(Context context) {
        super(R.layout.item_machines);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Mystock.myMachineGcTypeList.goodsInfo item) {
        helper.setText(R.id.tv_name, item.getGoodsName())
                .setText(R.id.tv_serial, item.getGoodsSerial())
                .setText(R.id.tv_num, item.getNum() + "台");
    }
}
