/*
 * Displays a flat list of ShopBean rows in which section titles and content entries are
 * interleaved, with title rows marked as pinned positions for the pinned-header base class.
 * getItemViewType reads each bean's type, onCreateViewHolder inflates the matching layout and
 * onBindViewHolder fills the holder from the same list index. The list is shared by reference:
 * setData swaps it and triggers a full redraw, and a null list yields zero rows.
 */
package com.obratia.dyzyb.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obratia.dyzyb.R;
import com.obratia.dyzyb.view.pinnedheader.PinnedHeaderAdapter;

import java.util.List;

public class ShopLinearAdapter extends PinnedHeaderAdapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference from the constructor or setData; null means an empty adapter.
     */
    private List<ShopBean> mDataList;

    private OnItemClickListener onItemClickListener;

    /**
     * View type for title rows, returned when a bean's type is 1.
     */
    private final static int VIEW_TYPE_ITEM_TIME = 0;

    private final static int VIEW_TYPE_ITEM_CONTENT = 1;

    /**
     * Starts with no data and no click listener; supply data later through setData.
     */
    public ShopLinearAdapter() {
        this(null,  null);
    }

    public ShopLinearAdapter(List<ShopBean> dataList, OnItemClickListener onItemClickListener) {
        this.mDataList = dataList;
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<ShopBean> dataList) {
        this.mDataList = dataList;
        // Needed because the whole list reference changes, so no finer-grained notify can describe
        // the difference.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM_TIME) {
            return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_partner_title, parent, false));
        } else {
            return new ContentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_linear_shop, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_ITEM_TIME) {
            TitleHolder timeHolder = (TitleHolder) holder;
            timeHolder.tvTitle.setText(mDataList.get(position).getTitle());
        } else {
            ContentHolder contentHolder = (ContentHolder) holder;
            // The name line joins the content's name and description with a single space.
            contentHolder.textAdapterContentName.setText(mDataList.get(position).getContent().getName()+" "+mDataList.get(position).getContent().getDescribe());
            contentHolder.tvNumber.setText(mDataList.get(position).getContent().getNum());
            String status =  mDataList.get(position).getContent().getStatus();
            // Each of the status codes "0" to "3" picks its own icon and number color; any other
            // code sets neither.
            switch (status) {
                case "0":
                    contentHolder.ivStatus.setBackgroundResource(R.mipmap.icon_kao);
                    contentHolder.tvNumber.setTextColor(Color.parseColor("#39A4CA"));
                    break;
                case "1":
                    contentHolder.ivStatus.setBackgroundResource(R.mipmap.icon_yi);
                    contentHolder.tvNumber.setTextColor(Color.parseColor("#3EB860"));
                    break;
                case "2":
                    contentHolder.ivStatus.setBackgroundResource(R.mipmap.icon_gou);
                    contentHolder.tvNumber.setTextColor(Color.parseColor("#E38B34"));
                    break;
                case "3":
                    contentHolder.ivStatus.setBackgroundResource(R.mipmap.icon_daijihuo);
                    contentHolder.tvNumber.setTextColor(Color.parseColor("#312C61"));
                    break;
            }

            // The position is captured when the row is bound and passed to the listener with the
            // clicked root view; with no listener the click does nothing.
            contentHolder.rlRoot.setOnClickListener(v->{
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v,position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Guarding null here keeps the other methods from reading the list when there is no data.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Rows of type 1 are section titles
        if (mDataList.get(position).getType() == 1) {
            return VIEW_TYPE_ITEM_TIME;
        } else {
            return VIEW_TYPE_ITEM_CONTENT;
        }
    }

    @Override
    public boolean isPinnedPosition(int position) {
        // Title rows, and only those, are reported as pinned.
        if (getItemViewType(position) == VIEW_TYPE_ITEM_TIME) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Caches the content row's views, found once by id, so binding does not search the layout each
     * time.
     */
    static class ContentHolder extends RecyclerView.ViewHolder {
        TextView textAdapterContentName;
        TextView tvNumber;
        ImageView ivStatus;
        RelativeLayout rlRoot;

        ContentHolder(View itemView) {
            super(itemView);
            textAdapterContentName = itemView.findViewById(R.id.text_adapter_content_name);
            tvNumber = itemView.findViewById(R.id.tv_number);
            ivStatus = itemView.findViewById(R.id.iv_statue);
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

    /**
     * Callback for taps on a content row, given the row's root view and its bound position.
     */
    public interface OnItemClickListener{
        void onClick(View view, int position);
    }
}
