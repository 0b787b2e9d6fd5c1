/*
 * Binds wallet entries to account cards. Each card shows the wallet name, the balance with a ￥
 * prefix, an alternating background and the ivIsJump icon. The constructor passes only the layout,
 * so items are supplied after construction.
 */
package com.obratia.dyzyb.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.proto.Recharge;

public class AccountAdapter extends BaseQuickAdapter<Recharge.My_earnings.wallet_list, BaseViewHolder> {
    /**
     * Indexed by layout position modulo 2, so rows 0, 2 and 4 get the first background and rows 1
     * and 3 the second.
     */
    private int[] bgColors = {R.mipmap.bg_blue_account,R.mipmap.bg_green_account};
    public AccountAdapter(Context context) {
        super(R.layout.item_account);
    }

    @Override
    protected void convert(BaseViewHolder helper, Recharge.My_earnings.wallet_list item) {
        int position = helper.getLayoutPosition() % 2;
        helper.setBackgroundResource(R.id.clt_account_bg,bgColors[position]);
        helper.setText(R.id.tv_type, item.getWalletName())
                .setText(R.id.tv_money_one, "￥" + item.getBalance());
        // Only the exact string "0" hides the icon; any other value, including empty, shows it.
        // Both branches set visibility because a recycled view keeps the last row's state.
        if (item.getIsJump().equals("0")) {
            helper.setVisible(R.id.ivIsJump,false);
        } else {
            helper.setVisible(R.id.ivIsJump,true);
        }
    }

}
