/* Backend replacement: routes of the Policy screens (hub texts, subsidy switch, unread counts, policy distribution to
 * partners, policy change approvals). Data per agent, seeded from data/policy.json. */
package com.obratia.dyzyb.backend;

import com.obratia.dyzyb.proto.AgentPolicy;
import com.obratia.dyzyb.proto.Index;
import com.obratia.dyzyb.proto.Mystock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class PolicyRoutes implements Backend.Module {
    static final class Data {
        Map<String, List<String>> texts;
        Map<String, Agent> agents;
    }

    static final class Agent {
        String subsidy_switch;
        String policy;
        String transfer;
        String policy_set;
        String policy_edit_reward;
        List<Partner> partners = new ArrayList<>();
        List<Goods> goods = new ArrayList<>();
        /** values set on partners: partner id -> goods id -> policy key -> value */
        Map<String, Map<String, Map<String, String>>> set = new HashMap<>();
        List<Log> logs = new ArrayList<>();
    }

    static final class Partner {
        String member_id;
        String is_new;
        String member_addtime;
    }

    static final class Goods {
        String goods_id;
        String goods_name;
        List<Option> rate_policy_option = new ArrayList<>();
        List<Option> entry_policy_option = new ArrayList<>();
    }

    static final class Option {
        String policy_name;
        String policy_key;
        String policy_value;
        String type;
        String policy_img;
        String is_show;
        /** allowed range of a numeric value (null: any text) */
        Double min;
        Double max;
    }

    static final class Log {
        String id;
        String title;
        String detail_msg;
        String word;
        String logo;
        String member_msg;
        String create_time;
        String action_msg;
        String status;
        String app_name;
    }

    private final Data data = Backend.load("policy.json", Data.class);

    private Agent agent(Member m) {
        return data.agents.computeIfAbsent(m.member_id, k -> {
            Agent a = new Agent();
            a.subsidy_switch = "0";
            a.policy = a.transfer = a.policy_set = a.policy_edit_reward = "0";
            return a;
        });
    }

    private static Partner partner(Agent a, String memberId) {
        for (Partner p : a.partners) {
            if (p.member_id.equals(memberId)) {
                return p;
            }
        }
        return null;
    }

    private static Option option(List<Option> list, String key) {
        for (Option o : list) {
            if (o.policy_key.equals(key)) {
                return o;
            }
        }
        return null;
    }

    private static void addGoods(Mystock.title_list.Builder reply, List<String> texts, int list) {
        for (String t : texts) {
            Mystock.goods g = Mystock.goods.newBuilder().setGoodsSerial(t).build();
            if (list == 1) {
                reply.addListDes(g);
            } else if (list == 2) {
                reply.addListDes2(g);
            } else {
                reply.addListDes3(g);
            }
        }
    }

    private static AgentPolicy.policy_option.Builder optionMessage(Option o, Map<String, String> values) {
        String value = values != null && values.containsKey(o.policy_key) ? values.get(o.policy_key) : o.policy_value;
        return AgentPolicy.policy_option.newBuilder().setPolicyName(o.policy_name).setPolicyKey(o.policy_key)
                .setPolicyValue(value).setType(o.type).setPolicyImg(o.policy_img).setIsShow(o.is_show);
    }

    @Override
    public void register(Backend b) {
        b.route("Mystock/title_list", c -> {
            if (!"12".equals(Mystock.title_list.parseFrom(c.data).getType())) {
                return null;
            }
            Mystock.title_list.Builder reply = Mystock.title_list.newBuilder().setType("12");
            addGoods(reply, data.texts.get("list_des"), 1);
            addGoods(reply, data.texts.get("list_des2"), 2);
            addGoods(reply, data.texts.get("list_des3"), 3);
            return Backend.Reply.ok(reply.build());
        });
        b.route("agent_policy/policySwitch", c -> Backend.Reply.ok(AgentPolicy.policySwitch.newBuilder()
                .setSubsidySwitch(agent(c.member).subsidy_switch).build()));
        b.route("index/get_unread_info", c -> {
            Agent a = agent(c.member);
            int pending = 0;
            for (Log log : a.logs) {
                if ("1".equals(log.status)) {
                    pending++;
                }
            }
            return Backend.Reply.ok(Index.get_unread_info.newBuilder().setPolicy(a.policy).setTransfer(a.transfer)
                    .setPolicySet(a.policy_set).setPolicyEdit(String.valueOf(pending))
                    .setPolicyEditReward(a.policy_edit_reward).build());
        });
        b.route("agent_policy/agent_policys", c -> {
            Agent a = agent(c.member);
            // partners grouped by the first letter of their account name, A to Z
            TreeMap<String, List<AgentPolicy.agent_policys.member>> groups = new TreeMap<>();
            for (Partner p : a.partners) {
                Member m = b.members.get(p.member_id);
                String letter = m.member_name.substring(0, 1).toUpperCase(Locale.ROOT);
                String name = m.truename.isEmpty() ? m.member_name : m.truename;
                groups.computeIfAbsent(letter, k -> new ArrayList<>()).add(AgentPolicy.agent_policys.member.newBuilder()
                        .setMemberId(m.member_id).setMemberName(name).setMemberMobile(m.member_mobile)
                        .setIsNew(p.is_new).setMemberAddtime(p.member_addtime).build());
            }
            AgentPolicy.agent_policys.Builder reply = AgentPolicy.agent_policys.newBuilder()
                    .setType(AgentPolicy.agent_policys.parseFrom(c.data).getType());
            for (Map.Entry<String, List<AgentPolicy.agent_policys.member>> e : groups.entrySet()) {
                reply.addListPart(AgentPolicy.agent_policys.list_member_part.newBuilder()
                        .setFirstCharter(e.getKey()).addAllMemberInfo(e.getValue()));
            }
            return Backend.Reply.ok(reply.build());
        });
        b.route("agent_policy/policy_goods", c -> {
            Agent a = agent(c.member);
            String memberId = AgentPolicy.policy_goods.parseFrom(c.data).getMemberId();
            if (partner(a, memberId) == null) {
                return Backend.Reply.fail(400, "该伙伴不存在");
            }
            Map<String, Map<String, String>> set = a.set.getOrDefault(memberId, new HashMap<>());
            AgentPolicy.policy_goods.Builder reply = AgentPolicy.policy_goods.newBuilder().setMemberId(memberId);
            for (Goods g : a.goods) {
                Map<String, String> values = set.get(g.goods_id);
                AgentPolicy.policy_goods_info.Builder info = AgentPolicy.policy_goods_info.newBuilder()
                        .setGoodsId(g.goods_id).setGoodsName(g.goods_name).setStatus(values != null ? "1" : "0");
                for (Option o : g.rate_policy_option) {
                    info.addRatePolicyOption(optionMessage(o, values));
                }
                for (Option o : g.entry_policy_option) {
                    info.addEntryPolicyOption(optionMessage(o, values));
                }
                reply.addGoodsList(info);
            }
            return Backend.Reply.ok(reply.build());
        });
        b.route("agent_policy/set_policy", c -> {
            Agent a = agent(c.member);
            AgentPolicy.set_policy req = AgentPolicy.set_policy.parseFrom(c.data);
            if (partner(a, req.getOthersMemberId()) == null) {
                return Backend.Reply.fail(400, "该伙伴不存在");
            }
            if (req.getGoodsListCount() == 0) {
                return Backend.Reply.fail(400, "请选择政策");
            }
            Map<String, Map<String, String>> changes = new HashMap<>();
            for (AgentPolicy.policy_goods_info info : req.getGoodsListList()) {
                Goods goods = null;
                for (Goods g : a.goods) {
                    if (g.goods_id.equals(info.getGoodsId())) {
                        goods = g;
                    }
                }
                if (goods == null) {
                    return Backend.Reply.fail(400, "政策不存在");
                }
                Map<String, String> values = new HashMap<>();
                // options are matched by key within the list they come in: the rate options first
                List<AgentPolicy.policy_option> sent = new ArrayList<>(info.getRatePolicyOptionList());
                sent.addAll(info.getEntryPolicyOptionList());
                for (int k = 0; k < sent.size(); k++) {
                    AgentPolicy.policy_option o = sent.get(k);
                    Option option = option(k < info.getRatePolicyOptionCount() ? goods.rate_policy_option
                            : goods.entry_policy_option, o.getPolicyKey());
                    if (option == null) {
                        return Backend.Reply.fail(400, "参数错误");
                    }
                    if ("0".equals(option.is_show)) {
                        continue;
                    }
                    if (option.min != null) {
                        double v;
                        try {
                            v = Double.parseDouble(o.getPolicyValue());
                        } catch (NumberFormatException e) {
                            return Backend.Reply.fail(400, option.policy_name + "格式错误");
                        }
                        if (v < option.min || v > option.max) {
                            return Backend.Reply.fail(400, option.policy_name + "需在" + option.min + "~" + option.max + "之间");
                        }
                    }
                    values.put(option.policy_key, o.getPolicyValue());
                }
                changes.put(goods.goods_id, values);
            }
            a.set.computeIfAbsent(req.getOthersMemberId(), k -> new HashMap<>()).putAll(changes);
            return Backend.Reply.done("分配成功");
        });
        b.route("agent_policy/get_modify_policy_logs", c -> {
            AgentPolicy.get_modify_policy_logs.Builder reply = AgentPolicy.get_modify_policy_logs.newBuilder();
            for (Log log : agent(c.member).logs) {
                reply.addModifyPolicyLogs(AgentPolicy.modify_policy_log.newBuilder().setId(log.id).setTitle(log.title)
                        .setDetailMsg(log.detail_msg).setWord(log.word).setLogo(log.logo).setMemberMsg(log.member_msg)
                        .setCreateTime(log.create_time).setActionMsg(log.action_msg).setStatus(log.status)
                        .setAppName(log.app_name));
            }
            return Backend.Reply.ok(reply.build());
        });
        b.route("agent_policy/modify_partner_policy", c -> {
            AgentPolicy.modify_partner_policy req = AgentPolicy.modify_partner_policy.parseFrom(c.data);
            if (!c.formToken("modify_partner_policy")) {
                return Backend.Reply.fail(400, "表单已失效，请重试");
            }
            if (!"2".equals(req.getExamineType()) && !"3".equals(req.getExamineType())) {
                return Backend.Reply.fail(400, "参数错误");
            }
            List<Log> logs = agent(c.member).logs;
            for (Log log : logs) {
                if (log.id.equals(req.getId()) && "1".equals(log.status)) {
                    logs.remove(log);
                    return Backend.Reply.done("2".equals(req.getExamineType()) ? "已同意" : "已拒绝");
                }
            }
            return Backend.Reply.fail(400, "该记录不存在");
        });
    }
}
