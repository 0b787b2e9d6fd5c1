/*
 * A first-level tree node that wraps one policy log record and a caller-supplied child list, and
 * starts collapsed. The expandable-node adapter reads getChildNode for its children and
 * getFooterNode for the row shown after them.
 */
package com.obratia.dyzyb.view.treeopen;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.entity.node.NodeFooterImp;
import com.obratia.dyzyb.proto.AgentPolicy;

import java.util.List;

public class FirstNode extends BaseExpandNode implements NodeFooterImp {

    private AgentPolicy.modify_policy_log data;
    private List<BaseNode> childNode;

    public FirstNode(List<BaseNode> childNode,AgentPolicy.modify_policy_log log) {
        this.childNode = childNode;
        this.data = log;
        setExpanded(false);
    }

    public AgentPolicy.modify_policy_log getPolicyLog(){
        return data;
    }
    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    @Override
    public BaseNode getFooterNode() {
        // A new ThreeNode is built on every call rather than one being kept and reused.
        return new ThreeNode();
    }
}
