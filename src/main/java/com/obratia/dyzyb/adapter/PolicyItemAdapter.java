/*
 * Multi-type adapter for goods headings and policy options. Title rows use the goods layout and
 * show only the name. All three option types share one option layout with name and value, and they
 * differ only in whether the edit mark is kept.
 */
package com.obratia.dyzyb.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obratia.dyzyb.R;

import java.util.List;

/**
 * Rows of PolicyShareActivity: goods titles and their options. Keeps the list it is given.
 */
public class PolicyItemAdapter extends BaseMultiItemQuickAdapter<PolicyItemBean, BaseViewHolder> {

    public PolicyItemAdapter(List<PolicyItemBean> data) {
        super(data);
        // Each item type has to be registered here, because the base adapter picks the layout by
        // the item's getItemType.
        addItemType(PolicyItemBean.TITLE, R.layout.item_policy_goods);
        addItemType(PolicyItemBean.CONTENT_ONE, R.layout.item_policy_option);
        addItemType(PolicyItemBean.CONTENT_TWO, R.layout.item_policy_option);
        addItemType(PolicyItemBean.CONTENT_THREE, R.layout.item_policy_option);
    }

    @Override
    protected void convert(BaseViewHolder holder, PolicyItemBean item) {
        // A title row holds the goods name in policy_name. The early return keeps the code away
        // from option views that the goods layout does not have.
        if (item.getItemType() == PolicyItemBean.TITLE) {
            holder.setText(R.id.tv_goods_name, item.getPolicy_name());
            return;
        }
        holder.setText(R.id.tv_policy_name, item.getPolicy_name());
        holder.setText(R.id.tv_policy_value, item.getPolicy_value());
        // only editable rows show the edit mark
        holder.setGone(R.id.tv_policy_edit, item.getItemType() != PolicyItemBean.CONTENT_ONE);
    }
}
