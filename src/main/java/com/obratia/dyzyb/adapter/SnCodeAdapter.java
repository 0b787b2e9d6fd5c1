/*
 * Lists serial-code messages as item_sn_code rows bound through ButterKnife, showing a checkbox
 * for codes whose is_transfer is "0" and a text label otherwise. Each row's look comes only from
 * its SnMessage in setData.
 */
package com.obratia.dyzyb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obratia.dyzyb.R;
import com.obratia.dyzyb.module.machines.AllowSnListBean;
import com.obratia.dyzyb.view.easyadapter.BaseViewHolder;
import com.obratia.dyzyb.view.easyadapter.RecyclerArrayAdapter;

public class SnCodeAdapter extends RecyclerArrayAdapter<AllowSnListBean.SnMessage> {

    public SnCodeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_sn_code, parent, false));
    }

    class ViewHolder extends BaseViewHolder<AllowSnListBean.SnMessage> {
        @BindView(R.id.tv_sn_code)
        TextView tvSnCode;
        @BindView(R.id.cb_check)
        CheckBox cbCheck;
        @BindView(R.id.tv_no_use)
        TextView tvNoUse;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated
            // SnCodeAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(AllowSnListBean.SnMessage snMessage) {

            tvSnCode.setText(snMessage.getSn_code());
            // Both branches set the label visibility, checkbox visibility and text color, so a
            // reused holder does not keep the look of the row it showed before.
            if (snMessage.getIs_transfer().equals("0")) {
                tvNoUse.setVisibility(View.GONE);
                cbCheck.setVisibility(View.VISIBLE);
                tvSnCode.setTextColor(Color.parseColor("#312C61"));
                // The check state is taken from the bean's isSelect flag each time the row is
                // bound.
                if (snMessage.isSelect()){
                    cbCheck.setChecked(true);
                }else {
                    cbCheck.setChecked(false);
                }
            } else {
                tvNoUse.setVisibility(View.VISIBLE);
                cbCheck.setVisibility(View.GONE);
                tvSnCode.setTextColor(Color.parseColor("#748498"));

            }
        }
    }


}
