/*
 * Adapter base for lists with pinned headers: subclasses say which positions are headers, and by
 * default the pinned header view is created and bound through the normal onCreateViewHolder and
 * onBindViewHolder.
 */
package com.obratia.dyzyb.view.pinnedheader;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @description: PinnedHeaderAdapter
 */
public abstract class PinnedHeaderAdapter <VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public abstract boolean isPinnedPosition(int position);
    public RecyclerView.ViewHolder onCreatePinnedViewHolder(@NonNull ViewGroup parent, int viewType) {
        return this.onCreateViewHolder(parent, viewType);
    }

    public void onBindPinnedViewHolder(VH holder, int position) {
        this.onBindViewHolder(holder, position);
    }
}
