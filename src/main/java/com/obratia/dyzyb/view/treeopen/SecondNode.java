package com.obratia.dyzyb.view.treeopen;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * One line of a policy log's detail, shown under its FirstNode.
 */
public class SecondNode extends BaseNode {

    private String title;

    public SecondNode(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
