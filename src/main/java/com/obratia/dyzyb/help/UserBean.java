/*
 * Holds the logged-in user's data, one getter and setter per field: a session key, push and chat
 * ids with the chat password, two int flags, and the member's name, mobile, avatar and real name.
 * It has no logic. Strings stay null and ints 0 until set.
 */
package com.obratia.dyzyb.help;

/**
 * 当前登录用户信息
 */
public class UserBean {
    /**
     * Accessed through getKey and setKey like every other field; nothing here validates or formats
     * it.
     */
    private String key;
    private String push_id;
    private String chat_id;
    private String chat_pwd;
    /**
     * This flag and is_bank are ints, not booleans, and default to 0 until a setter or a
     * deserializer fills them.
     */
    private int is_approve;
    private int is_bank;
    private String truename;
    /**
     * AllowRecordNewActivity passes this id, read through UserHelper.getUser(), into its list
     * adapter.
     */
    private String member_id;
    private String member_name;
    private String member_mobile;
    private String member_avatar;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPush_id() {
        return push_id;
    }

    public void setPush_id(String push_id) {
        this.push_id = push_id;
    }

    public String getChat_id() {
        return chat_id;
    }

    public void setChat_id(String chat_id) {
        this.chat_id = chat_id;
    }

    public String getChat_pwd() {
        return chat_pwd;
    }

    public void setChat_pwd(String chat_pwd) {
        this.chat_pwd = chat_pwd;
    }

    public int getIs_approve() {
        return is_approve;
    }

    public void setIs_approve(int is_approve) {
        this.is_approve = is_approve;
    }

    public int getIs_bank() {
        return is_bank;
    }

    public void setIs_bank(int is_bank) {
        this.is_bank = is_bank;
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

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

    public String getMember_mobile() {
        return member_mobile;
    }

    public void setMember_mobile(String member_mobile) {
        this.member_mobile = member_mobile;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }
}
