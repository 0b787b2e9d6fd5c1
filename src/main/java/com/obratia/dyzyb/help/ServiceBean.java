/*
 * Plain data holder for one customer-service contact: member id, name, avatar, mobile number and
 * chat id, all strings with one getter and one setter each. It has no logic, and every field stays
 * null until it is set.
 */
package com.obratia.dyzyb.help;

/**
 * 客服信息
 */
public class ServiceBean {
    /**
     * Field names keep their snake_case form, and the accessors follow them as getMember_id and so
     * on.
     */
    private String member_id;
    private String member_name;
    private String member_avatar;
    private String member_mobile;
    private String chat_id;

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }

    public String getMember_mobile() {
        return member_mobile;
    }

    public void setMember_mobile(String member_mobile) {
        this.member_mobile = member_mobile;
    }

    public String getChat_id() {
        return chat_id;
    }

    public void setChat_id(String chat_id) {
        this.chat_id = chat_id;
    }
}
