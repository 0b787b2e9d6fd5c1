package com.obratia.dyzyb.adapter;

import com.obratia.dyzyb.proto.AgentPolicy;

/**
 * A partner's policy goods and whether it is picked in PolicyDialog. Travels as JSON to PolicyShareActivity.
 */
public class PolicySelectBean {
    private AgentPolicy.policy_goods_info item;
    private boolean select;

    public AgentPolicy.policy_goods_info getItem() {
        return item;
    }

    public void setItem(AgentPolicy.policy_goods_info item) {
        this.item = item;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public String toString() {
        return "PolicySelectBean{goods_id=" + item.getGoodsId() + ", goods_name=" + item.getGoodsName() + ", select=" + select + "}";
    }
}
