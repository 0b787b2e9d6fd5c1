/*
 * Shows groups as an expandable list: each group has a title row (view type 0), and its child rows
 * are listed under it while the group is expanded. mIndexMap turns a flat adapter position into
 * group and child indexes into mDataList. The title row keeps its group entity in the view tag, so
 * a tap flips that group's expand flag and refreshes every row. The pinned copy of a title row
 * uses the same holder and binding, then hides its spacer.
 */
package com.obratia.dyzyb.view.recyclerexpand;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.dyzyb.R;
import com.obratia.dyzyb.proto.Mystock;
import com.obratia.dyzyb.view.recyclerexpand.expand.ExpandGroupItemEntity;
import com.obratia.dyzyb.view.recyclerexpand.expand.RecyclerExpandBaseAdapter;

public class PatrolGroupAdapter extends RecyclerExpandBaseAdapter<TitlePatrolItem, Mystock.myMachineToolsList.List, RecyclerView.ViewHolder> {

    /**
     * Toggles the group that owns the row at this position, whether that row is the title or a
     * child, then refreshes every row.
     */
    public void switchExpand(int position) {
        int groupPosition = mIndexMap.get(position).getGroupIndex();
        ExpandGroupItemEntity<TitlePatrolItem, Mystock.myMachineToolsList.List> group = mDataList.get(groupPosition);
        group.setExpand(!group.isExpand());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 0 为分组标题类型
        if (viewType == 0) {
            TitleItemHolder titleItemHolder = new TitleItemHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_expand_order_title, parent, false));
            // The tag is set in onBindViewHolder, so a tap acts on whichever group the holder was
            // last bound to.
            titleItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExpandGroupItemEntity tag = (ExpandGroupItemEntity) v.getTag();
                    tag.setExpand(!tag.isExpand());
                    notifyDataSetChanged();
                }
            });
            return titleItemHolder;
        } else {
            return new SubItemHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_expand_order_sub, parent, false));
        }
    }


    /**
     * 创建固定 viewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreatePinnedViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast holds only when the pinned view type is 0, the title type.
        TitleItemHolder holder = (TitleItemHolder) super.onCreatePinnedViewHolder(parent, viewType);
        holder.viewSpace.setVisibility(View.GONE);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == 0) {
            int groupPosition = mIndexMap.get(position).getGroupIndex();
            TitleItemHolder holder = (TitleItemHolder) viewHolder;
            holder.itemView.setTag(mDataList.get(groupPosition));
            String sn_number = mDataList.get(groupPosition).getParent().getSn_number();
            // The extra label shows only when the serial text has a comma; commas then become line
            // breaks, so A,B shows on two lines.
            holder.tv_.setVisibility(sn_number.contains(",")?View.VISIBLE:  View.GONE);
            sn_number =sn_number.replace(",","\n");
            holder.tvTitleSn.setText(sn_number);
            holder.tvNumber.setText(mDataList.get(groupPosition).getParent().getMachines_number());
            holder.imageExpandFlag.setImageResource(mDataList.get(groupPosition).isExpand() ? R.mipmap.icon_white_down : R.mipmap.icon_right_white);
            // The spacer under the title shows when the group is collapsed or has no children, and
            // hides when child rows follow it.
            if (mDataList.get(groupPosition).isExpand()) {
                if (mIndexMap.get(position).getChildCount() == 0) {
                    holder.viewSpace.setVisibility(View.VISIBLE);
                } else {
                    holder.viewSpace.setVisibility(View.GONE);
                }
            } else {
                holder.viewSpace.setVisibility(View.VISIBLE);
            }
            if (position % 2 == 0) {
                holder.rvRoot.setBackgroundResource(R.mipmap.bg_no_ji_ju);
            } else {
                holder.rvRoot.setBackgroundResource(R.mipmap.bg_no_ji_ju);
            }
        } else {
            SubItemHolder holder = (SubItemHolder) viewHolder;
            int groupPosition = mIndexMap.get(position).getGroupIndex();
            int childPosition = mIndexMap.get(position).getChildIndex();
            // A child row reads its entity from its group's child list at the mapped child index.
            Mystock.myMachineToolsList.List subItemEntity = mDataList.get(groupPosition).getChildList().get(childPosition);
            holder.itemView.setTag(subItemEntity);
            holder.mTextSn.setText(subItemEntity.getSnCode());
            // Text containing the expired word gets a light color and text containing the
            // remaining word a dark color; both checks match substrings.
            if (subItemEntity.getGoodsCountNum().contains("已过期")) {
                holder.mTextState.setTextColor(Color.parseColor("#C1C0D4"));
            } else if (subItemEntity.getGoodsCountNum().contains("剩")) {
                holder.mTextState.setTextColor(Color.parseColor("#312C61"));
            }
            holder.mTextState.setText(subItemEntity.getGoodsCountNum());
        }
    }

    @Override
    public void onBindPinnedViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base binding runs onBindViewHolder, which may show the spacer, so hiding it must
        // come after this call.
        super.onBindPinnedViewHolder(holder, position);
        ((TitleItemHolder) holder).viewSpace.setVisibility(View.GONE);
    }

    /**
     * Views of a title row: rvRoot gets the row background, and viewSpace is the spacer switched
     * by expand state.
     */
    static class TitleItemHolder extends RecyclerView.ViewHolder {
        TextView tv_;
        TextView tvTitleSn;
        TextView tvNumber;
        ImageView imageExpandFlag;
        RelativeLayout rvRoot;
        View viewSpace;

        TitleItemHolder(@NonNull View itemView) {
            super(itemView);
            tv_ = itemView.findViewById(R.id.tv_);
            tvTitleSn = itemView.findViewById(R.id.tv_title_sn);
            tvNumber = itemView.findViewById(R.id.tv_number);
            imageExpandFlag = itemView.findViewById(R.id.image_expand_flag);
            rvRoot = itemView.findViewById(R.id.rv_root);
            viewSpace = itemView.findViewById(R.id.view_space);
        }
    }

    /**
     * Views of a child row: one text for the serial code and one for the count text.
     */
    static class SubItemHolder extends RecyclerView.ViewHolder {
        TextView mTextSn;
        TextView mTextState;

        SubItemHolder(@NonNull View itemView) {
            super(itemView);
            mTextSn = itemView.findViewById(R.id.tv_xi_hao);
            mTextState = itemView.findViewById(R.id.tv_tian_shu);
        }
    }
}
