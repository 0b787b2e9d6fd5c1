/*
 * Lists the members named in policy log entries, one row per entry, using the same item_people row
 * layout as the string list.
 */
package com.obratia.dyzyb.module.power.powerAdapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.proto.AgentPolicy;

public class PowerPeopleAdapter extends BaseQuickAdapter<AgentPolicy.policy_log, BaseViewHolder> {
    public PowerPeopleAdapter(Context context) {
        super(R.layout.item_people);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentPolicy.policy_log item) {
        // Name and mobile are joined with no separator, so name "A" and mobile "123" show as
        // "A123", whereas PowerChangeAdapter puts a space between them.
        helper.setText(R.id.text_adapter_content_name, item.getMemberName() + item.getMemberMobile());
    }
}
