/*
 * Holds one expandable group: a parent value of type G, its list of children of type S, and an
 * expanded flag. Getters return the stored references as they were set.
 */
package com.obratia.dyzyb.view.recyclerexpand.expand;

import java.util.List;

public class ExpandGroupItemEntity<G, S> {

    private G mParent;
    private List<S> mChildList;
    private boolean mExpand;

    public G getParent() {
        return mParent;
    }

    public void setParent(G parent) {
        mParent = parent;
    }

    public List<S> getChildList() {
        return mChildList;
    }

    public void setChildList(List<S> childList) {
        this.mChildList = childList;
    }

    public boolean isExpand() {
        return mExpand;
    }

    public void setExpand(boolean expand) {
        mExpand = expand;
    }
}
