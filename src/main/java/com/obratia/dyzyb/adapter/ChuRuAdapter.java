/*
 * Shows allocation log entries page by page through LoadMoreModule. Each row states who moved
 * machines to whom, followed by equipment, count, time and a note.
 */
package com.obratia.dyzyb.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.proto.Mystock;

import java.util.List;

public class ChuRuAdapter extends BaseQuickAdapter<Mystock.allocationLogList.List, BaseViewHolder> implements LoadMoreModule {

    private String userID;

    public ChuRuAdapter(Context context, List<Mystock.allocationLogList.List> data, String userID) {
        super(R.layout.item_chu_ru,data);
        this.userID = userID;
    }

    @Override
    protected void convert(final BaseViewHolder helper, Mystock.allocationLogList.List item) {
        // If isThird is "1", the sentence is reversed so the recipient comes first with the return
        // wording. Any other value, including "0" or empty, puts the initiator first with the
        // transfer wording.
        if (item.getIsThird().equals("1")) {
            helper.setText(R.id.tv_name, item.getRecipientName()+" 回拨 "+item.getMemberInitiator());
        }  else {
            helper.setText(R.id.tv_name, item.getMemberInitiator()+" 划拨 "+item.getRecipientName());
        }
        // Joined as "equipment / num", for example "X / 10".
        helper.setText(R.id.tv_goods_name, item.getEquipment()+" / "+item.getEquipmentNum())
                .setText(R.id.tv_time, item.getEquipmentTime())
                .setText(R.id.tv_xing, item.getWord());

    }

}
