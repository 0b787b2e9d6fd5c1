/*
 * Displays each string item exactly as given in the name text of a row built from the item_people
 * layout.
 */
package com.obratia.dyzyb.module.power.powerAdapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obratia.dyzyb.R;

public class PowerMarAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PowerMarAdapter(Context context) {
        super(R.layout.item_people);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.text_adapter_content_name, item);
    }
}
