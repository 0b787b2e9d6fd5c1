package com.obratia.dyzyb.view.easyadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of RecyclerArrayAdapter; subclasses show their item in setData.
 */
public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void setData(M data) {

    }
}
