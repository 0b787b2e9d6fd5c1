/*
 * Holds one row for ZhangDanAdapter: either a header's statistics record in title or an earning
 * entry in content, told apart by type. The adapter treats type 1 as a header and reads only title
 * then, and reads only content for other types, so the unused field may stay null.
 */
package com.obratia.dyzyb.adapter;

import com.obratia.dyzyb.proto.Recharge;

public class ZhangDanBean {
    private Recharge.Earnings_detail_list.Earnings_detail_array_list content;
    private Recharge.EarningsStatics title;
    private int type;

    @Override
    public String toString() {
        return "ZhangDanBean{" +
                "content=" + content +
                ", title=" + title +
                ", type=" + type +
                '}';
    }

    public Recharge.Earnings_detail_list.Earnings_detail_array_list getContent() {
        return content;
    }

    public void setContent(Recharge.Earnings_detail_list.Earnings_detail_array_list content) {
        this.content = content;
    }

    public Recharge.EarningsStatics getTitle() {
        return title;
    }

    public void setTitle(Recharge.EarningsStatics title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
