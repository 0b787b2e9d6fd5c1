package com.obratia.dyzyb.view.recyclerexpand.expand;

import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

import com.obratia.dyzyb.view.pinnedheader.PinnedHeaderAdapter;

import java.util.List;

/**
 * Shows groups as flat rows: each group's title row (view type 0), followed by its children when
 * the group is expanded. mIndexMap maps a row position to its group and child index and is rebuilt
 * on every data change, so flipping a group's expand flag and calling notifyDataSetChanged is
 * enough. Title rows are the pinned rows.
 */
public abstract class RecyclerExpandBaseAdapter<G, S, VH extends RecyclerView.ViewHolder> extends PinnedHeaderAdapter<VH> {

    private static final int VIEW_TYPE_ITEM_GROUP = 0;
    private static final int VIEW_TYPE_ITEM_SUB = 1;

    protected List<ExpandGroupItemEntity<G, S>> mDataList;
    protected final SparseArray<ExpandGroupIndexEntity> mIndexMap = new SparseArray<>();

    public RecyclerExpandBaseAdapter() {
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                buildIndexMap();
            }
        });
    }

    public void setData(List<ExpandGroupItemEntity<G, S>> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    private void buildIndexMap() {
        mIndexMap.clear();
        if (mDataList == null) {
            return;
        }
        int position = 0;
        for (int groupIndex = 0; groupIndex < mDataList.size(); groupIndex++) {
            ExpandGroupItemEntity<G, S> group = mDataList.get(groupIndex);
            int childCount = group.getChildList() == null ? 0 : group.getChildList().size();
            mIndexMap.put(position++, new ExpandGroupIndexEntity(groupIndex, -1, childCount));
            if (group.isExpand()) {
                for (int childIndex = 0; childIndex < childCount; childIndex++) {
                    mIndexMap.put(position++, new ExpandGroupIndexEntity(groupIndex, childIndex, childCount));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mIndexMap.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mIndexMap.get(position).getChildIndex() == -1 ? VIEW_TYPE_ITEM_GROUP : VIEW_TYPE_ITEM_SUB;
    }

    @Override
    public boolean isPinnedPosition(int position) {
        return getItemViewType(position) == VIEW_TYPE_ITEM_GROUP;
    }

    /**
     * Where a row sits: its group, its child index (-1 for the group's title row) and the number of
     * children in its group.
     */
    public static class ExpandGroupIndexEntity {
        private final int mGroupIndex;
        private final int mChildIndex;
        private final int mChildCount;

        ExpandGroupIndexEntity(int groupIndex, int childIndex, int childCount) {
            mGroupIndex = groupIndex;
            mChildIndex = childIndex;
            mChildCount = childCount;
        }

        public int getGroupIndex() {
            return mGroupIndex;
        }

        public int getChildIndex() {
            return mChildIndex;
        }

        public int getChildCount() {
            return mChildCount;
        }
    }
}
