/*
 * Backend replacement: routes of the Power screens. Per member (the upline agent): its agents with their type
 * ("1" direct, may be changed; "2" indirect, view only), permission settings per agent and goods serial, and the log
 * of permission changes ("1" opened, "2" closed). Also the Mystock/title_list texts of types 10, 11, 21 and 22.
 */
package com.obratia.dyzyb.backend;

import com.obratia.dyzyb.proto.AgentPolicy;
import com.obratia.dyzyb.proto.Mystock;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class PowerRoutes implements Backend.Module {
    static final class Data {
        Map<String, Texts> texts;
        Map<String, Owner> owners;
    }

    static final class Texts {
        List<Goods> list_des;
        List<Goods> list_des2;
        List<Goods> list_title;
    }

    static final class Goods {
        String goods_commonid;
        String goods_serial;
    }

    static final class Owner {
        List<Agent> agents;
        List<Setting> settings;
        List<Log> logs;
    }

    static final class Agent {
        String member_id;
        String type;
    }

    static final class Setting {
        String agent_id;
        String goods_serial;
        String key;
        String name;
        String title;
        String describe;
        String setting_open;
        String show_status;
    }

    static final class Log {
        String type;
        String member_id;
        String title;
        String word;
        String create_time;
    }

    private final Data data = Backend.load("power.json", Data.class);

    @Override
    public void register(Backend b) {
        b.route("Mystock/title_list", c -> {
            Mystock.title_list req = Mystock.title_list.parseFrom(c.data);
            Texts t = data.texts.get(req.getType());
            if (t == null) {
                return null;
            }
            return Backend.Reply.ok(req.toBuilder().addAllListDes(goods(t.list_des)).addAllListDes2(goods(t.list_des2))
                    .addAllListTitle(goods(t.list_title)).build());
        });
        b.route("Agent_policy/getAuthLog", c -> {
            AgentPolicy.auth_log req = AgentPolicy.auth_log.parseFrom(c.data);
            AgentPolicy.auth_log.Builder out = req.toBuilder().setMemberId(c.member.member_id);
            synchronized (data) {
                List<Log> logs = new ArrayList<>(owner(c).logs);
                Collections.reverse(logs);
                for (Log log : logs) {
                    if (log.type.equals(req.getType())) {
                        out.addAuthLog(person(b, log.member_id).setTitle(log.title).setWord(log.word)
                                .setCreateTime(log.create_time));
                    }
                }
            }
            return Backend.Reply.ok(out.build());
        });
        b.route("Agent_policy/getAgentList", c -> {
            AgentPolicy.get_agent req = AgentPolicy.get_agent.parseFrom(c.data);
            String search = req.getSearchName().trim();
            AgentPolicy.get_agent.Builder out = req.toBuilder();
            synchronized (data) {
                for (Agent agent : owner(c).agents) {
                    if (!req.getType().equals("0") && !req.getType().equals(agent.type)) {
                        continue;
                    }
                    AgentPolicy.policy_log.Builder row = person(b, agent.member_id);
                    if (row.getMemberName().contains(search) || row.getMemberMobile().contains(search)) {
                        out.addAgentList(row);
                    }
                }
            }
            return Backend.Reply.ok(out.build());
        });
        b.route("Agent_policy/getSettingList", c -> {
            AgentPolicy.getPolicysettingList req = AgentPolicy.getPolicysettingList.parseFrom(c.data);
            synchronized (data) {
                if (agent(c, req.getAgentId()) == null) {
                    return Backend.Reply.fail(400, "代理商不存在");
                }
                Set<String> serials = new LinkedHashSet<>();
                for (Setting s : owner(c).settings) {
                    if (s.agent_id.equals(req.getAgentId())) {
                        serials.add(s.goods_serial);
                    }
                }
                return Backend.Reply.ok(req.toBuilder().addAllGoodsSerial(serials).build());
            }
        });
        b.route("Agent_policy/getSettingInfo", c -> {
            AgentPolicy.setting_list req = AgentPolicy.setting_list.parseFrom(c.data);
            AgentPolicy.setting_list.Builder out = req.toBuilder();
            synchronized (data) {
                for (Setting s : owner(c).settings) {
                    if (s.agent_id.equals(req.getMemberId()) && s.goods_serial.equals(req.getGoodsSerial())) {
                        out.addSettingList(AgentPolicy.setting.newBuilder().setKey(s.key).setName(s.name)
                                .setMemberId(s.agent_id).setSettingOpen(s.setting_open).setTitle(s.title)
                                .setDescribe(s.describe).setShowStatus(s.show_status));
                    }
                }
            }
            return Backend.Reply.ok(out.build());
        });
        b.route("Agent_policy/setMerchantRole", c -> {
            AgentPolicy.setting req = AgentPolicy.setting.parseFrom(c.data);
            if (!c.formToken("setMerchantRole")) {
                return Backend.Reply.fail(400, "表单已失效，请重试");
            }
            synchronized (data) {
                Agent agent = agent(c, req.getMemberId());
                if (agent == null || !agent.type.equals("1")) {
                    return Backend.Reply.fail(400, "只能修改直属代理商的权限");
                }
                Setting setting = null;
                for (Setting s : owner(c).settings) {
                    if (s.agent_id.equals(agent.member_id) && s.goods_serial.equals(req.getName())
                            && s.key.equals(req.getKey())) {
                        setting = s;
                    }
                }
                if (setting == null) {
                    return Backend.Reply.fail(400, "权限不存在");
                }
                if (!setting.show_status.equals("1")) {
                    return Backend.Reply.fail(400, "该权限不可修改");
                }
                if (!req.getSettingOpen().equals("0") && !req.getSettingOpen().equals("1")) {
                    return Backend.Reply.fail(400, "参数错误");
                }
                if (req.getSettingOpen().equals(setting.setting_open)) {
                    return Backend.Reply.fail(400, "权限状态未改变");
                }
                setting.setting_open = req.getSettingOpen();
                Log log = new Log();
                boolean open = setting.setting_open.equals("1");
                log.type = open ? "1" : "2";
                log.member_id = agent.member_id;
                log.title = (open ? "打开" : "关闭") + setting.title;
                log.word = setting.goods_serial + " " + setting.name;
                log.create_time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date());
                owner(c).logs.add(log);
            }
            return Backend.Reply.done("修改成功");
        });
    }

    private static List<Mystock.goods> goods(List<Goods> list) {
        List<Mystock.goods> out = new ArrayList<>();
        if (list != null) {
            for (Goods g : list) {
                out.add(Mystock.goods.newBuilder().setGoodsCommonid(g.goods_commonid == null ? "" : g.goods_commonid)
                        .setGoodsSerial(g.goods_serial).build());
            }
        }
        return out;
    }

    /** The caller's data (an empty set for a member without agents). */
    private Owner owner(Call c) {
        return data.owners.computeIfAbsent(c.member.member_id, k -> {
            Owner o = new Owner();
            o.agents = new ArrayList<>();
            o.settings = new ArrayList<>();
            o.logs = new ArrayList<>();
            return o;
        });
    }

    private Agent agent(Call c, String memberId) {
        for (Agent a : owner(c).agents) {
            if (a.member_id.equals(memberId)) {
                return a;
            }
        }
        return null;
    }

    private static AgentPolicy.policy_log.Builder person(Backend b, String memberId) {
        Member m = b.members.get(memberId);
        return AgentPolicy.policy_log.newBuilder().setMemberId(memberId)
                .setMemberName(m.truename.isEmpty() ? m.member_name : m.truename).setMemberMobile(m.member_mobile);
    }
}
