/*
 * RecyclerView adapter over a list it owns. The final onCreateViewHolder takes the holder from the
 * subclass and attaches the row-tap handler. The final onBindViewHolder hands the item at the
 * bound position to that holder. addAll and clear change the list and then redraw the whole list.
 */
package com.obratia.dyzyb.view.easyadapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter over its own item list. Subclasses create holders in OnCreateViewHolder; each row is
 * shown through BaseViewHolder.setData, and a tap on a row reports its position.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private final Context mContext;
    /**
     * Only addAll and clear change this list, and each redraws afterwards, so getItemCount and
     * binding always see the same contents.
     */
    private final List<T> mObjects = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    public RecyclerArrayAdapter(Context context) {
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Called once for each new holder. The result must not be null, because its itemView gets the
     * tap handler.
     */
    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * Adds the items at the end and redraws.
     */
    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            mObjects.addAll(collection);
        }
        // Redraws even when the collection is null and nothing was added.
        notifyDataSetChanged();
    }

    /**
     * Removes every item and redraws.
     */
    public void clear() {
        mObjects.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @NonNull
    @Override
    public final BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, since the holder may be showing a different row by
            // then. NO_POSITION, given while the row is not in the adapter, reports nothing.
            int position = holder.getAdapterPosition();
            if (mItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mItemClickListener.onItemClick(position);
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Holders are raw BaseViewHolder, hence the unchecked call; each holder must accept items
        // of type T.
        holder.setData(mObjects.get(position));
    }

    @Override
    public int getItemCount() {
        return mObjects.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
