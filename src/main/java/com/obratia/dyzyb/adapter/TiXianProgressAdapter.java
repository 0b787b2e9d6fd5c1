/*
 * Shows withdrawal records as item_ti_xian_progress rows, with amount, time, status text and
 * status icon taken from each record; implementing LoadMoreModule lets BaseQuickAdapter's
 * load-more support be used with this list.
 */
package com.obratia.dyzyb.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.proto.Withdraw;

import java.util.List;

public class TiXianProgressAdapter extends BaseQuickAdapter<Withdraw.withdraw_detail, BaseViewHolder>
        implements LoadMoreModule {
    public TiXianProgressAdapter(Context context, List<Withdraw.withdraw_detail> data) {
        super(R.layout.item_ti_xian_progress, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Withdraw.withdraw_detail item) {

        helper.setText(R.id.tv_money,"￥"+item.getPdcAmount())
                .setText(R.id.tv_ti_xian_time,item.getPdcAddtime());
        // State "0" shows the expected time, "1" the payment time and "2" the record's message,
        // each with its own icon; any other state leaves both views untouched.
        switch (item.getPdcPaymentState()) {
            case "0":
                helper.setText(R.id.tv_allow_time,item.getPdcExpectTime());
                helper.setBackgroundResource(R.id.iv_statue, R.mipmap.icon_fa_qi);
                break;
            case "1":
                helper.setText(R.id.tv_allow_time,item.getPdcPaymentTime());
                helper.setBackgroundResource(R.id.iv_statue,R.mipmap.icon_success);
                break;
            case "2":
                helper.setText(R.id.tv_allow_time,item.getMsg());
                helper.setBackgroundResource(R.id.iv_statue, R.mipmap.icon_fail);
                break;
        }

        // The title is the wallet type followed by the fixed suffix 提现.
        helper.setText(R.id.tv_title,item.getWalletType()+"提现");
    }
}
