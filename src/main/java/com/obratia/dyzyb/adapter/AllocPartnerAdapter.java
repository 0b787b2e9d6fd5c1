/*
 * Lists members with name and mobile. Rows whose isAgentPolicy is not "1" are muted with a marker
 * shown.
 */
package com.obratia.dyzyb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.proto.Mystock;

import java.util.List;

public class AllocPartnerAdapter extends BaseQuickAdapter<Mystock.get_transfer_mb_list.List, BaseViewHolder> {


    public AllocPartnerAdapter(Context context, List<Mystock.get_transfer_mb_list.List> data) {
        super(R.layout.item_alloca_partner, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Mystock.get_transfer_mb_list.List item) {
        helper.setText(R.id.tv_name, item.getMemberName()).
                setText(R.id.tv_phone, item.getMemberMobile());
        // A mobile value of exactly "1" hides the phone with INVISIBLE, so the row keeps its space
        // and alignment. Visibility is set both ways because recycled views carry the previous
        // row's state.
        if (item.getMemberMobile().equals("1")) {
            helper.getView(R.id.tv_phone).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.tv_phone).setVisibility(View.VISIBLE);
        }
        // Only "1" counts as having a policy. Any other value, including empty, shows tv_no_zhen
        // and turns name and phone to the #AEBDCB colour. iv_next stays hidden in both cases.
        if (item.getIsAgentPolicy().equals("1")) {
            helper.setVisible(R.id.tv_no_zhen, false).setVisible(R.id.iv_next, false).setTextColor(R.id.tv_name, Color.parseColor("#312C61")).setTextColor(R.id.tv_phone, Color.parseColor("#312C61"));
        } else {
            helper.setVisible(R.id.tv_no_zhen, true).setVisible(R.id.iv_next, false).setTextColor(R.id.tv_name, Color.parseColor("#AEBDCB")).setTextColor(R.id.tv_phone, Color.parseColor("#AEBDCB"));
        }
    }


}
