package com.obratia.dyzyb.adapter;

import com.obratia.dyzyb.proto.Mystock;

/**
 * One row of ShopLinearAdapter. Type 1 rows are letter headers and read title; other rows read
 * content (one merchant).
 */
public class ShopBean {
    private String title;
    private int type;
    private Mystock.list_basis content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Mystock.list_basis getContent() {
        return content;
    }

    public void setContent(Mystock.list_basis content) {
        this.content = content;
    }
}
