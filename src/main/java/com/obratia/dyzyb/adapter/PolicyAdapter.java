/*
 * Pinned-header partner list built from PolicyPeopleBean rows. Type 1 rows are letter headers that
 * PinnedHeaderAdapter keeps pinned, and every other type is a partner row. Partner rows show the
 * name with the mobile, the add time and a new mark, and a tap reports the partner's id, name,
 * mobile and add time. The type is read from the bean on every query, so the order of the list
 * alone decides the grouping.
 */
package com.obratia.dyzyb.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obratia.dyzyb.R;
import com.obratia.dyzyb.view.pinnedheader.PinnedHeaderAdapter;

import java.util.List;

/**
 * Partners grouped by letter: header rows (type 1, pinned) and partner rows (type 0). Keeps the list it is given.
 */
public class PolicyAdapter extends PinnedHeaderAdapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_MEMBER = 0;
    private static final int VIEW_TYPE_LETTER = 1;

    private List<PolicyPeopleBean> mDataList;
    private OnItemClickListener onItemClickListener;

    public PolicyAdapter(List<PolicyPeopleBean> dataList, OnItemClickListener onItemClickListener) {
        this.mDataList = dataList;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the letter type gets the member layout.
        if (viewType == VIEW_TYPE_LETTER) {
            return new LetterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_policy_letter, parent, false));
        }
        return new MemberHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_policy_people, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PolicyPeopleBean bean = mDataList.get(position);
        if (getItemViewType(position) == VIEW_TYPE_LETTER) {
            ((LetterHolder) holder).tvLetter.setText(bean.getMember_name());
            return;
        }
        MemberHolder memberHolder = (MemberHolder) holder;
        // Name and mobile are joined by one space; for example, "Li" and "139" give "Li 139". A
        // null field prints as "null" under Java string concatenation.
        memberHolder.tvName.setText(bean.getMember_name() + " " + bean.getMember_mobile());
        memberHolder.tvTime.setText(bean.getAdd_time());
        // Only the exact string "1" shows the new mark; null or any other value hides it.
        memberHolder.tvNew.setVisibility("1".equals(bean.getIs_new()) ? View.VISIBLE : View.GONE);
        // The whole row is clickable, and with a null listener a tap does nothing.
        memberHolder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(v, bean.getMember_id(), bean.getMember_name(), bean.getMember_mobile(), bean.getAdd_time());
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 1, including the default 0, is a member row.
        return mDataList.get(position).getType() == 1 ? VIEW_TYPE_LETTER : VIEW_TYPE_MEMBER;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public boolean isPinnedPosition(int position) {
        return getItemViewType(position) == VIEW_TYPE_LETTER;
    }

    public interface OnItemClickListener {
        void onClick(View view, String member_id, String name, String phone, String time);
    }

    static class LetterHolder extends RecyclerView.ViewHolder {
        TextView tvLetter;

        LetterHolder(View itemView) {
            super(itemView);
            tvLetter = itemView.findViewById(R.id.tv_letter);
        }
    }

    static class MemberHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvTime;
        TextView tvNew;

        MemberHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvNew = itemView.findViewById(R.id.tv_new);
        }
    }
}
