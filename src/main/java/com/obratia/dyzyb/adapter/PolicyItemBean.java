/*
 * Row model for PolicyItemAdapter. itemType, exposed through MultiItemEntity, chooses the layout,
 * and the string fields carry the row's data. For a title row, policy_name, policy_key and
 * policy_value hold the goods name, id and status; for an option row, they hold the option's name,
 * key and value. The class has only plain getters and setters, with no validation.
 */
package com.obratia.dyzyb.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of PolicyShareActivity: a goods title (name, id, status in policy_name/key/value) or one policy option.
 */
public class PolicyItemBean implements MultiItemEntity {
    /**
     * A goods heading row; the three constants below are option rows.
     */
    public static final int TITLE = 0;
    /** an option whose value can be edited */
    public static final int CONTENT_ONE = 1;
    /** an option of type "5" */
    public static final int CONTENT_TWO = 2;
    /** an option that is only shown (is_show "0") */
    public static final int CONTENT_THREE = 3;

    /**
     * Defaults to 0, which is TITLE, until setItemType is called.
     */
    private int itemType;
    private String policy_name;
    private String policy_key;
    private String policy_value;
    private String type;
    private String is_show;
    private String policy_img;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getPolicy_name() {
        return policy_name;
    }

    public void setPolicy_name(String policy_name) {
        this.policy_name = policy_name;
    }

    public String getPolicy_key() {
        return policy_key;
    }

    public void setPolicy_key(String policy_key) {
        this.policy_key = policy_key;
    }

    public String getPolicy_value() {
        return policy_value;
    }

    public void setPolicy_value(String policy_value) {
        this.policy_value = policy_value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public String getPolicy_img() {
        return policy_img;
    }

    public void setPolicy_img(String policy_img) {
        this.policy_img = policy_img;
    }
}
