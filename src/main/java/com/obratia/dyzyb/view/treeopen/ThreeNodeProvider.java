/*
 * Supplies the footer row for view type 2 from a fixed layout. convert binds no data, so every
 * footer looks the same, and the cast is its only effect.
 */
package com.obratia.dyzyb.view.treeopen;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obratia.dyzyb.R;

public class ThreeNodeProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.def_section_three;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BaseNode baseNode) {
        ThreeNode entity = (ThreeNode) baseNode;
    }

}
