/*
 * Pinned-header list of partner strings in which the text alone decides each entry's kind. A
 * string containing a space is a partner row, and any other string is a group title that
 * PinnedHeaderAdapter keeps pinned. Titles and rows inflate different layouts into different
 * holders. A tap on a row passes that row's full text to the listener given at construction.
 */
package com.obratia.dyzyb.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obratia.dyzyb.R;
import com.obratia.dyzyb.view.pinnedheader.PinnedHeaderAdapter;

import java.util.List;

/**
 * Partner rows as PartnerActivity builds them: a group letter (no space) is a pinned header, every
 * other entry is one partner row "name describe mobile". A row click hands its text back.
 */
public class PartnerAdapter extends PinnedHeaderAdapter<RecyclerView.ViewHolder> {

    private final static int VIEW_TYPE_ITEM_TITLE = 0;

    private final static int VIEW_TYPE_ITEM_CONTENT = 1;

    /**
     * The caller's list is held by reference, so later changes to it appear only after the caller
     * notifies the adapter.
     */
    private List<String> mDataList;

    private OnItemClickListener onItemClickListener;

    public PartnerAdapter(List<String> dataList, OnItemClickListener onItemClickListener) {
        this.mDataList = dataList;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM_TITLE) {
            return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_partner_title, parent, false));
        } else {
            return new ContentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_linear_partner, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String item = mDataList.get(position);
        // The type is recomputed from the same string, so the cast matches the holder that
        // onCreateViewHolder built for that type.
        if (getItemViewType(position) == VIEW_TYPE_ITEM_TITLE) {
            ((TitleHolder) holder).tvTitle.setText(item);
        } else {
            ContentHolder contentHolder = (ContentHolder) holder;
            // The whole entry is shown unsplit, name, describe and mobile together in one
            // TextView.
            contentHolder.textAdapterContentName.setText(item);
            // The click listener is set on every bind and replaces the one on a reused holder, so
            // a tap always reports the item currently bound.
            contentHolder.rlRoot.setOnClickListener(v -> onItemClickListener.onClick(v, item));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, "A" has no space and becomes a title, while "Wang agent 13800000000"
        // contains spaces and becomes a content row.
        return mDataList.get(position).contains(" ") ? VIEW_TYPE_ITEM_CONTENT : VIEW_TYPE_ITEM_TITLE;
    }

    @Override
    public boolean isPinnedPosition(int position) {
        // Pins exactly the rows that getItemViewType classes as titles.
        return getItemViewType(position) == VIEW_TYPE_ITEM_TITLE;
    }

    static class ContentHolder extends RecyclerView.ViewHolder {
        TextView textAdapterContentName;
        RelativeLayout rlRoot;

        ContentHolder(View itemView) {
            super(itemView);
            textAdapterContentName = itemView.findViewById(R.id.text_adapter_content_name);
            rlRoot = itemView.findViewById(R.id.rl_root);
        }
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        TitleHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.text_adapter_title_name);
        }
    }

    public interface OnItemClickListener {
        void onClick(View view, String row);
    }
}
