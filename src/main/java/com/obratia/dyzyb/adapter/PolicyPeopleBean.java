/*
 * Data holder for one PolicyAdapter row, with plain getters and setters. All fields are strings
 * except type, which decides header or partner; a type that was never set is 0, which is a partner
 * row.
 */
package com.obratia.dyzyb.adapter;

/**
 * One row of the partner list: type 1 is a letter header (member_name holds the letter), type 0 a partner.
 */
public class PolicyPeopleBean {
    /**
     * Only the value 1 makes a letter header.
     */
    private int type;
    private String member_name;
    private String member_id;
    private String is_new;
    private String member_mobile;
    private String add_time;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getIs_new() {
        return is_new;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    public String getMember_mobile() {
        return member_mobile;
    }

    public void setMember_mobile(String member_mobile) {
        this.member_mobile = member_mobile;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
}
