/*
 * Displays a ledger as a flat list of ZhangDanBean rows where date headers, marked as pinned
 * positions, are followed by their earning entries. getItemViewType reads each bean's type,
 * onCreateViewHolder inflates a header or content layout, and onBindViewHolder fills it from the
 * same index. Tapping a header's date passes the split year, month and day to an optional
 * listener, and setData replaces the whole list and redraws it.
 */
package com.obratia.dyzyb.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obratia.dyzyb.R;
import com.obratia.dyzyb.help.GlideHelper;
import com.obratia.dyzyb.proto.Recharge;
import com.obratia.dyzyb.view.pinnedheader.PinnedHeaderAdapter;

import java.util.List;

public class ZhangDanAdapter extends PinnedHeaderAdapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference from the constructor or setData; null makes the adapter empty.
     */
    private List<ZhangDanBean> mDataList;

    private OnTimeClickListener onTimeClickListener;

    /**
     * View type for header rows, used when a bean's type is 1.
     */
    private final static int VIEW_TYPE_ITEM_TIME = 0;

    private final static int VIEW_TYPE_ITEM_CONTENT = 1;

    public ZhangDanAdapter() {
        this(null,  null);
    }

    public ZhangDanAdapter(List<ZhangDanBean> dataList, OnTimeClickListener onTimeClickListener) {
        this.mDataList = dataList;
        this.onTimeClickListener = onTimeClickListener;
    }

    /**
     * Replaces the list reference, so the full notifyDataSetChanged is the only notify that fits.
     */
    public void setData(List<ZhangDanBean> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM_TIME) {
            return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_linear_title, parent, false));
        } else {
            return new ContentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_linear_content, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_ITEM_TIME) {
            TitleHolder timeHolder = (TitleHolder) holder;
            Recharge.EarningsStatics title = mDataList.get(position).getTitle();
            // The header shows only the last two characters of ymdDate; for an eight-character
            // value these are characters 6 and 7, the same part the click handler passes as day.
            timeHolder.tvSelectTime.setText(title.getYmdDate().substring(title.getYmdDate().length() - 2));
            // The date is split as yyyyMM..dd
            timeHolder.tvSelectTime.setOnClickListener(v -> {
                // Year and month come from fixed offsets 0–4 and 4–6, so ymdDate needs at least
                // six characters or substring throws when tapped.
                String year = title.getYmdDate().substring(0, 4);
                String month = title.getYmdDate().substring(4, 6);
                String day = title.getYmdDate().substring(title.getYmdDate().length() - 2);
                if (onTimeClickListener != null) {
                    onTimeClickListener.onClick(v, year, month, day);
                }
            });
            // The count and the total come straight from the header's statistics record, with the
            // total prefixed by 合计：￥.
            timeHolder.tvBiShun.setText(title.getNum());
            timeHolder.tvTotalMoney.setText("合计：￥" + title.getAmount());
        } else {
            // Content rows show the record's type, description, add time and amount, and load its
            // logo URL through GlideHelper.
            ContentHolder contentHolder = (ContentHolder) holder;
            contentHolder.tvContentName.setText(mDataList.get(position).getContent().getLgType());
            contentHolder.tvCountMoney.setText(mDataList.get(position).getContent().getLgDesc());
            contentHolder.tvTime.setText(mDataList.get(position).getContent().getLgAddtime());
            contentHolder.tvMoney.setText(mDataList.get(position).getContent().getLgAvAmount());
            GlideHelper.INSTANCE.loadImage(contentHolder.ivImage,mDataList.get(position).getContent().getLogo());
        }
    }

    @Override
    public int getItemCount() {
        // Returning zero for a null list stops getItemViewType and binding from being asked for
        // any row.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Rows of type 1 are date headers
        if (mDataList.get(position).getType() == 1) {
            return VIEW_TYPE_ITEM_TIME;
        } else {
            return VIEW_TYPE_ITEM_CONTENT;
        }
    }

    @Override
    public boolean isPinnedPosition(int position) {
        // Only header rows are reported as pinned.
        if (getItemViewType(position) == VIEW_TYPE_ITEM_TIME) {
            return true;
        } else {
            return false;
        }
    }

    static class ContentHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvContentName;
        TextView tvCountMoney;
        TextView tvTime;
        TextView tvMoney;

        ContentHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_image);
            tvContentName = itemView.findViewById(R.id.tv_content_name);
            tvCountMoney = itemView.findViewById(R.id.tv_count_money);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvMoney = itemView.findViewById(R.id.tv_money);
        }
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        TextView tvSelectTime;
        TextView tvBiShun;
        TextView tvTotalMoney;

        TitleHolder(View itemView) {
            super(itemView);
            tvSelectTime = itemView.findViewById(R.id.tv_select_time);
            tvBiShun = itemView.findViewById(R.id.tv_bi_shun);
            tvTotalMoney = itemView.findViewById(R.id.tv_total_money);

        }


    }

    /**
     * Receives the tapped view plus year, month and day as strings cut from ymdDate, keeping any
     * leading zeros.
     */
    public interface OnTimeClickListener {
        void onClick(View view, String year, String month, String day);
    }

}
