/*
 * Same transfer-record row as the apply list, plus a status icon. Each row is worded from the
 * current user's side. The state and who codes then choose the status text, its colour and the
 * iv_statue background. Items load page by page through LoadMoreModule.
 */
package com.obratia.dyzyb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.proto.Mystock;

import java.util.List;

public class AllowRecordAdapter extends BaseQuickAdapter<Mystock.get_sn_transfer_list.List, BaseViewHolder> implements LoadMoreModule {

    /**
     * Compared with applyMemberId to decide the direction of each row. Equals is called on it, so
     * it must not be null.
     */
    private String userID;

    public AllowRecordAdapter(Context context, List<Mystock.get_sn_transfer_list.List> data, String userID) {
        super(R.layout.item_allow_record, data);
        this.userID = userID;
    }

    @Override
    protected void convert(final BaseViewHolder helper, Mystock.get_sn_transfer_list.List item) {
        // If the current user is the applicant, the row names the receiving member with the
        // outgoing wording. Otherwise it shows the applicant's name with the incoming wording.
        if (userID.equals(item.getApplyMemberId())) {
            helper.setText(R.id.tv_name, "向 " + item.getMemberName() + " 划拨");
        } else {
            helper.setText(R.id.tv_name, item.getApplyMemberName() + " 划入");
        }
        // Example: goods "X" with num 3 renders "X/ 3台".
        helper.setText(R.id.tv_goods_name, item.getGoodsName() + "/ " + item.getNum() + "台")
                .setText(R.id.tv_time, item.getCreatedTimeDate())
                .setText(R.id.tv_word, item.getWord());

        TextView tv_status = helper.getView(R.id.tv_status);
        // A state outside "0".."3" hits default, which leaves status empty and the first colour in
        // place.
        String status = "";
        String color = "#FF72A05B";
        switch (item.getState()) {
            case "0":
                // States "0" and "1" share the same icon and differ only in text and colour.
                helper.setBackgroundResource(R.id.iv_statue,R.mipmap.icon_succ);
                // who "0" adds the member's name, "1" uses no name, and "2" uses a fixed label. An
                // unmatched who leaves status empty.
                switch (item.getWho()) {
                    case "0":
                        status = "待" + item.getMemberName() + "审核";
                        break;
                    case "1":
                        status = "待审核";
                        break;
                    case "2":
                        status = "待伙伴审核";
                        break;
                }
                color = "#FF72A05B";
                break;
            case "1":
                helper.setBackgroundResource(R.id.iv_statue,R.mipmap.icon_succ);
                switch (item.getWho()) {
                    case "0":
                        status = item.getMemberName() + "已同意";
                        break;
                    case "1":
                        status = "已同意";
                        break;
                    case "2":
                        status = "伙伴已同意";
                        break;
                }
                color = "#40CABB";
                break;
            case "2":
                // Rejected rows get their own icon and the colour #EC902D.
                helper.setBackgroundResource(R.id.iv_statue,R.mipmap.icon_reju);

                switch (item.getWho()) {
                    case "0":
                        status = item.getMemberName() + "已拒绝";
                        break;
                    case "1":
                        status = "已拒绝";
                        break;
                    case "2":
                        status = "伙伴已拒绝";
                        break;
                }
                color = "#EC902D";
                break;
            case "3":
                // Withdrawn rows get the cancel icon. Who "0" and "2" show the same label, and who
                // "1" shows the plain one.
                helper.setBackgroundResource(R.id.iv_statue,R.mipmap.icon_cancal);

                switch (item.getWho()) {
                    case "0":
                        status = "TA已撤回";
                        break;
                    case "1":
                        status = "已撤回";
                        break;
                    case "2":
                        status = "TA已撤回";
                        break;
                }
                color = "#BABABB";
                break;
                // Default does not touch iv_statue, so an unknown state leaves the icon from
                // whatever row this recycled view last showed.
                default:
                    break;
        }
        // Set after the switch on every bind, so the text always reflects this item even when it
        // is empty.
        tv_status.setText(status);
        tv_status.setTextColor(Color.parseColor(color));
    }

}
