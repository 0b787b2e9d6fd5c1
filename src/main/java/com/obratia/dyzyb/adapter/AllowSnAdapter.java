/*
 * Lists serial-number groups with their available and total counts, and how many serials have been
 * picked from each.
 */
package com.obratia.dyzyb.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.module.machines.AllowSnListBean;

import java.util.List;

public class AllowSnAdapter extends BaseQuickAdapter<AllowSnListBean, BaseViewHolder> {


    public AllowSnAdapter(Context context, List<AllowSnListBean> data) {
        super(R.layout.item_allow_sn, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, AllowSnListBean item) {
        helper.setText(R.id.tv_show_sn,item.getShowSnNumber()).
                setText(R.id.tv_total_message,item.getUseSnNumber()+"台可调拨/共"+item.getTotalSnNumber()+"台");
        // An empty selection shows the prompt; otherwise the count is shown, so 4 selected gives
        // "已选4台". getSelectedSnList must not be null, since size() is called on it.
        if (item.getSelectedSnList().size() == 0) {
            helper.setText(R.id.tv_next, "点击选择");
        } else {
            helper.setText(R.id.tv_next, "已选" + item.getSelectedSnList().size() + "台");
        }
    }

}
