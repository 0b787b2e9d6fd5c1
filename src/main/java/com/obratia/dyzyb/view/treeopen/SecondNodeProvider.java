/*
 * Renders each SecondNode, view type 1, as a section-item row. Its content text is the node's
 * title prefixed by a middle dot and a space, and it adds no click handling of its own.
 */
package com.obratia.dyzyb.view.treeopen;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obratia.dyzyb.R;

public class SecondNodeProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.def_section_item;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BaseNode baseNode) {
        SecondNode entity = (SecondNode) baseNode;
        // For a title "Fee", the row reads "· Fee".
        baseViewHolder.setText(R.id.tv_content,"\u00b7 "+entity.getTitle());
    }

}
