/* Backend replacement: a member (agent) as the server keeps it, seeded from data/members.json. */
package com.obratia.dyzyb.backend;

public final class Member {
    public String member_id;
    public String member_mobile;
    public String member_name;
    public String truename;
    public String member_avatar;
    public String password;
    public String pay_password;
    public int is_approve;
    public int is_bank;
    public String chat_id;
    public String chat_pwd;
    public String push_id;
}
