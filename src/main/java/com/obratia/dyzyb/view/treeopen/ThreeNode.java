/*
 * A leaf node with no children, returned as FirstNode's footer row.
 */
package com.obratia.dyzyb.view.treeopen;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class ThreeNode extends BaseNode {
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
