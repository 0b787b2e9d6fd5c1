/*
 * Shows one row per agent policy setting with only its name; PowerTypeActivity reads the tapped
 * item's other fields back from this adapter.
 */
package com.obratia.dyzyb.module.power.powerAdapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.proto.AgentPolicy;

public class PowerTypeAdapter extends BaseQuickAdapter<AgentPolicy.setting, BaseViewHolder> {
    public PowerTypeAdapter(Context context) {
        super(R.layout.item_people);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentPolicy.setting item) {
        helper.setText(R.id.text_adapter_content_name, item.getName());
    }
}
