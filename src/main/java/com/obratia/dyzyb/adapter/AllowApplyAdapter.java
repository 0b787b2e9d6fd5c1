/*
 * Shows transfer requests page by page through LoadMoreModule, wording each row from the current
 * user's side. The user id given at construction decides whether a row reads as an outgoing
 * transfer to another member or an incoming one from the applicant. The item's state and who codes
 * then become a status text and colour.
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

public class AllowApplyAdapter extends BaseQuickAdapter<Mystock.get_sn_transfer_list.List, BaseViewHolder> implements LoadMoreModule {

    /**
     * Compared with each item's applyMemberId. It must be non-null because equals is called on it.
     */
    private String userID;

    public AllowApplyAdapter(Context context, List<Mystock.get_sn_transfer_list.List> data, String userID) {
        super(R.layout.item_allow_apply, data);
        this.userID = userID;
    }

    @Override
    protected void convert(final BaseViewHolder helper, Mystock.get_sn_transfer_list.List item) {
        // When the current user made the request, the row names the receiving member; otherwise it
        // names the applicant.
        if (userID.equals(item.getApplyMemberId())) {
            helper.setText(R.id.tv_name, "向 " + item.getMemberName() + " 划拨");
        } else {
            helper.setText(R.id.tv_name, item.getApplyMemberName() + " 划入");
        }
        // The goods line joins name and count with a unit. For example, name "X" and num 5 give
        // "X/ 5台".
        helper.setText(R.id.tv_goods_name, item.getGoodsName() + "/ " + item.getNum() + "台")
                .setText(R.id.tv_time, item.getCreatedTimeDate())
                .setText(R.id.tv_word, item.getWord());

        TextView tv_status = helper.getView(R.id.tv_status);
        // The defaults equal state "0"'s colour. An unknown state therefore shows empty text in
        // that colour rather than passing an unset value to parseColor.
        String status = "";
        String color = "#FF72A05B";
        // State picks the colour. who "0" adds the member's name to the text, "1" uses no name,
        // and "2" uses a fixed label. A who outside these leaves status empty.
        switch (item.getState()) {
            case "0":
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
            // For withdrawals, who "0" and "2" share one label; only who "1" uses the plain form.
            case "3":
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
        }
        // Text and colour are set on every bind, so a recycled row never keeps an earlier row's
        // status.
        tv_status.setText(status);
        tv_status.setTextColor(Color.parseColor(color));
    }

}
