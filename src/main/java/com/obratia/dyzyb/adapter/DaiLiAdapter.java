/*
 * Shows wallet entries on the item_people layout with only the wallet name and a ￥-prefixed
 * balance. It has none of AccountAdapter's alternating backgrounds or jump icon, and its data is
 * supplied after construction.
 */
package com.obratia.dyzyb.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.proto.Recharge;

public class DaiLiAdapter extends BaseQuickAdapter<Recharge.My_earnings.wallet_list, BaseViewHolder> {

    public DaiLiAdapter(Context context) {
        super(R.layout.item_people);
    }

    @Override
    protected void convert(BaseViewHolder helper, Recharge.My_earnings.wallet_list item) {
        helper.setText(R.id.tv_type, item.getWalletName())
                .setText(R.id.tv_money_one, "￥" + item.getBalance());
    }



}
