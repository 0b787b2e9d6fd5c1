/*
 * Renders each policy log entry as one row of a change history: member name and mobile, title,
 * word, one of two background images, and creation time.
 */
package com.obratia.dyzyb.module.power.powerAdapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.proto.AgentPolicy;

public class PowerChangeAdapter extends BaseQuickAdapter<AgentPolicy.policy_log, BaseViewHolder> {
    public PowerChangeAdapter(Context context) {
        super(R.layout.item_power_change);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentPolicy.policy_log item) {
        helper.setText(R.id.tv_name, item.getMemberName() + " " + item.getMemberMobile());
        helper.setText(R.id.tvFaZhang, item.getTitle());
        helper.setText(R.id.tv_word, item.getWord());
        // The first image is used when the title contains the literal marker text, and the other
        // is used for every other title, including an empty one.
        helper.setBackgroundResource(R.id.ivYesorNo, item.getTitle().contains("打开") ? R.mipmap.bg_power_dui : R.mipmap.bg_x);
        helper.setText(R.id.tvTime, item.getCreateTime());
    }

}
