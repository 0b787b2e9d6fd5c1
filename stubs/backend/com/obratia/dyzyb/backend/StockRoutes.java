/* Backend replacement: routes of the Stock screens (terminal stock, in/out log, transfers and call-backs). */
package com.obratia.dyzyb.backend;

import com.obratia.dyzyb.proto.Mystock;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class StockRoutes implements Backend.Module {
    static final class Data {
        Map<String, List<String>> notes;
        List<Type> types;
        Map<String, List<Tab>> tabs;
        List<String> transfer_des;
        List<Goods> goods;
        Map<String, List<String>> partners;
        Map<String, List<String>> policies;
        List<Terminal> terminals;
        List<Transfer> transfers;
        List<Log> logs;
    }

    static final class Type {
        String serial;
        String des;
    }

    static final class Tab {
        String id;
        String name;
    }

    static final class Goods {
        String goods_commonid;
        String goods_name;
        String goods_serial;
        String type;
    }

    static final class Terminal {
        String sn;
        String goods_id;
        String owner;
        boolean active;
        int days_left;
    }

    static final class Transfer {
        String id;
        String from;
        String to;
        String goods_id;
        List<String> sns;
        String time;
        String word;
        /** "0" pending, "1" agreed, "2" refused, "3" withdrawn */
        String state;
    }

    static final class Log {
        String id;
        /** "1" = call-back (from = who called back, to = the partner the terminals came from) */
        String is_third;
        String from;
        String to;
        String goods_id;
        String num;
        String time;
        String word;
    }

    private final Data data = Backend.load("stock.json", Data.class);
    private Backend backend;

    @Override
    public void register(Backend b) {
        backend = b;
        b.route("Mystock/title_list", c -> titleList(Mystock.title_list.parseFrom(c.data).getType()));
        b.route("mystock/myMachineGcTypeList", c -> {
            String serial = Mystock.myMachineGcTypeList.parseFrom(c.data).getGoodsSerial();
            Type type = null;
            for (Type t : data.types) {
                if (t.serial.equals(serial)) {
                    type = t;
                }
            }
            if (type == null) {
                return Backend.Reply.fail(400, "参数错误");
            }
            Mystock.myMachineGcTypeList.Builder reply = Mystock.myMachineGcTypeList.newBuilder()
                    .addDesList(Mystock.myMachineGcTypeList.Describe.newBuilder().setDes(type.des));
            for (Goods g : data.goods) {
                int count = terminals(c.member.member_id, g.goods_commonid, false).size();
                if (g.type.equals(serial) && count > 0) {
                    reply.addGoodsInfoList(Mystock.myMachineGcTypeList.goodsInfo.newBuilder()
                            .setGoodsCommonid(g.goods_commonid).setGoodsName(g.goods_name)
                            .setGoodsSerial(g.goods_serial).setNum(String.valueOf(count)));
                }
            }
            return Backend.Reply.ok(reply.build());
        });
        b.route("Mystock/myMachineToolsList", c -> {
            Mystock.myMachineToolsList req = Mystock.myMachineToolsList.parseFrom(c.data);
            List<Terminal> own = terminals(c.member.member_id, req.getGoodsId(), !"1".equals(req.getMachineType()));
            Mystock.myMachineToolsList.Builder reply = Mystock.myMachineToolsList.newBuilder();
            List<Terminal> singles = new ArrayList<>();
            for (List<Terminal> run : runs(own)) {
                if (run.size() == 1) {
                    singles.add(run.get(0));
                } else {
                    reply.addArrayList(toolGroup(run.get(0).sn + "," + run.get(run.size() - 1).sn, run));
                }
            }
            if (!singles.isEmpty()) {
                reply.addOtherList(toolGroup("不连号机具", singles));
            }
            return reply.getArrayListCount() + reply.getOtherListCount() == 0
                    ? Backend.Reply.done("暂无机具") : Backend.Reply.ok(reply.build());
        });
        b.route("Mystock/allocationLogList", c -> {
            String goodsId = Mystock.allocationLogList.parseFrom(c.data).getType();
            List<Mystock.allocationLogList.List> all = new ArrayList<>();
            for (Log log : data.logs) {
                if (log.goods_id.equals(goodsId) && (log.from.equals(c.member.member_id) || log.to.equals(c.member.member_id))) {
                    all.add(Mystock.allocationLogList.List.newBuilder().setId(log.id).setIsThird(log.is_third)
                            .setMemberInitiator(name(log.from)).setRecipientName(name(log.to))
                            .setEquipment(goods(log.goods_id).goods_name).setEquipmentNum(log.num)
                            .setEquipmentTime(log.time).setWord(log.word).build());
                }
            }
            Collections.reverse(all);
            List<Mystock.allocationLogList.List> page = Backend.page(all, c);
            return page.isEmpty() ? Backend.Reply.done("没有更多数据")
                    : Backend.Reply.ok(Mystock.allocationLogList.newBuilder().addAllList(page).build());
        });
        b.route("Mystock/get_transfer_mb_list", c -> {
            String search = Mystock.get_transfer_mb_list.parseFrom(c.data).getSearchName();
            Mystock.get_transfer_mb_list.Builder reply = Mystock.get_transfer_mb_list.newBuilder();
            for (String id : partners(c.member.member_id)) {
                Member m = b.members.get(id);
                if (m.truename.contains(search) || m.member_mobile.contains(search)) {
                    reply.addList(Mystock.get_transfer_mb_list.List.newBuilder().setMemberId(id)
                            .setMemberName(m.truename).setMemberMobile(m.member_mobile)
                            .setIsAgentPolicy(policies(id).isEmpty() ? "0" : "1"));
                }
            }
            return reply.getListCount() == 0 ? Backend.Reply.done("没有找到伙伴") : Backend.Reply.ok(reply.build());
        });
        b.route("mystock/myMachineType", c -> {
            Mystock.myMachineType req = Mystock.myMachineType.parseFrom(c.data);
            if (!partners(c.member.member_id).contains(req.getMemberId())) {
                return Backend.Reply.fail(400, "请先选择伙伴");
            }
            boolean back = "1".equals(req.getOther());
            String holder = back ? req.getMemberId() : c.member.member_id;
            String other = back ? c.member.member_id : req.getMemberId();
            Mystock.myMachineType.Builder reply = Mystock.myMachineType.newBuilder();
            for (Goods g : data.goods) {
                reply.addGoodsInfoList(Mystock.myMachineType.goodsInfo.newBuilder().setGoodsCommonid(g.goods_commonid)
                        .setGoodsName(g.goods_name)
                        .setIsPolicy(flag(policies(holder).contains(g.goods_commonid)))
                        .setIsPolicyOther(flag(policies(other).contains(g.goods_commonid)))
                        .setIsStock(flag(!free(holder, g.goods_commonid).isEmpty())));
            }
            return Backend.Reply.ok(reply.build());
        });
        b.route("Mystock/showProductSNCode", c -> {
            Mystock.showProductSNCode req = Mystock.showProductSNCode.parseFrom(c.data);
            String holder = c.member.member_id;
            if (!req.getMemberId().isEmpty()) {
                if (!partners(c.member.member_id).contains(req.getMemberId())) {
                    return Backend.Reply.fail(400, "请先选择伙伴");
                }
                holder = req.getMemberId();
            }
            Mystock.showProductSNCode.Builder reply = Mystock.showProductSNCode.newBuilder();
            for (List<Terminal> run : runs(terminals(holder, req.getGoodsId(), false))) {
                Mystock.showProductSNCode.array.Builder group = Mystock.showProductSNCode.array.newBuilder();
                for (Terminal t : run) {
                    group.addList(snItem(t));
                }
                if (run.size() == 1) {
                    reply.addOtherList(snItem(run.get(0)));
                } else {
                    reply.addArrayList(group);
                }
            }
            return reply.getArrayListCount() + reply.getOtherListCount() == 0
                    ? Backend.Reply.done("暂无可划拨的机具") : Backend.Reply.ok(reply.build());
        });
        b.route("Mystock/initiateATransferNew", c -> move(c, "initiateATransferNew", false));
        b.route("Mystock/initiateATransferBack", c -> move(c, "initiateATransferBack", true));
        b.route("Mystock/get_sn_transfer_list", c -> {
            String state = Mystock.get_sn_transfer_list.parseFrom(c.data).getState();
            if (!state.matches("[0-5]")) {
                return Backend.Reply.fail(400, "参数错误");
            }
            int s = Integer.parseInt(state);
            boolean outgoing = s % 2 == 0;
            String itemState = String.valueOf(s / 2);
            String me = c.member.member_id;
            List<Mystock.get_sn_transfer_list.List> all = new ArrayList<>();
            for (Transfer t : data.transfers) {
                if (t.state.equals(itemState) && (outgoing ? t.from : t.to).equals(me)) {
                    all.add(Mystock.get_sn_transfer_list.List.newBuilder().setTransferId(t.id)
                            .setApplyMemberId(t.from).setApplyMemberName(name(t.from)).setMemberName(name(t.to))
                            .setGoodsName(goods(t.goods_id).goods_name).setNum(String.valueOf(t.sns.size()))
                            .setCreatedTimeDate(t.time).setWord(t.word).setState(t.state)
                            .setWho(outgoing ? "0" : "1").build());
                }
            }
            Collections.reverse(all);
            Mystock.get_sn_transfer_list.Builder reply = Mystock.get_sn_transfer_list.newBuilder()
                    .addAllList(Backend.page(all, c));
            for (String des : data.transfer_des) {
                reply.addDesList(Mystock.get_sn_transfer_list.Describe.newBuilder().setDes(des));
            }
            return Backend.Reply.ok(reply.build());
        });
    }

    /** Texts and tabs of a screen; null for the types other modules answer. */
    private Backend.Reply titleList(String type) {
        List<String> notes = data.notes.get(type);
        if (notes == null) {
            return null;
        }
        Mystock.title_list.Builder reply = Mystock.title_list.newBuilder().setType(type);
        for (String note : notes) {
            reply.addListDes(Mystock.goods.newBuilder().setGoodsSerial(note));
        }
        if (type.equals("1")) {
            for (Type t : data.types) {
                reply.addListTitle(Mystock.goods.newBuilder().setGoodsSerial(t.serial));
            }
        } else if (type.equals("2")) {
            for (Goods g : data.goods) {
                reply.addListTitle(Mystock.goods.newBuilder().setGoodsCommonid(g.goods_commonid).setGoodsSerial(g.goods_name));
            }
        } else if (data.tabs.containsKey(type)) {
            for (Tab tab : data.tabs.get(type)) {
                reply.addListTitle(Mystock.goods.newBuilder().setGoodsCommonid(tab.id).setGoodsSerial(tab.name));
            }
        }
        return Backend.Reply.ok(reply.build());
    }

    /** Transfer (the caller's SNs to the partner) or call-back (the partner's SNs to the caller). */
    private Backend.Reply move(Call c, String action, boolean back) throws Exception {
        Mystock.initiateATransferNew req = Mystock.initiateATransferNew.parseFrom(c.data);
        if (!c.formToken(action)) {
            return Backend.Reply.fail(400, "表单已失效，请重试");
        }
        String me = c.member.member_id;
        String partner = req.getMemberId();
        if (!partners(me).contains(partner)) {
            return Backend.Reply.fail(400, "请先选择伙伴");
        }
        if (!policies(me).contains(req.getGoodsId()) || !policies(partner).contains(req.getGoodsId())) {
            return Backend.Reply.fail(400, "该机型无政策");
        }
        String holder = back ? partner : me;
        List<Terminal> free = free(holder, req.getGoodsId());
        List<Terminal> chosen = new ArrayList<>();
        for (String sn : req.getSnCode().split(",")) {
            Terminal t = find(free, sn.trim());
            if (t == null || chosen.contains(t)) {
                return Backend.Reply.fail(400, "SN号" + sn + "不可" + (back ? "回拨" : "划拨"));
            }
            chosen.add(t);
        }
        if (!req.getNum().equals(String.valueOf(chosen.size()))) {
            return Backend.Reply.fail(400, "数量与SN号不符");
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date());
        List<String> sns = new ArrayList<>();
        for (Terminal t : chosen) {
            t.owner = back ? me : partner;
            sns.add(t.sn);
        }
        Log log = new Log();
        log.id = String.valueOf(data.logs.size() + 1);
        log.is_third = back ? "1" : "0";
        log.from = me;
        log.to = partner;
        log.goods_id = req.getGoodsId();
        log.num = String.valueOf(sns.size());
        log.time = time;
        log.word = back ? "回拨" : "划拨";
        data.logs.add(log);
        if (!back) {
            Transfer t = new Transfer();
            t.id = String.valueOf(data.transfers.size() + 1);
            t.from = me;
            t.to = partner;
            t.goods_id = req.getGoodsId();
            t.sns = sns;
            t.time = time;
            t.word = "";
            t.state = "1";
            data.transfers.add(t);
        }
        return Backend.Reply.done(back ? "回拨成功" : "划拨成功");
    }

    private List<String> partners(String memberId) {
        List<String> list = data.partners.get(memberId);
        return list == null ? Collections.emptyList() : list;
    }

    private List<String> policies(String memberId) {
        List<String> list = data.policies.get(memberId);
        return list == null ? Collections.emptyList() : list;
    }

    private static String flag(boolean b) {
        return b ? "1" : "0";
    }

    private String name(String memberId) {
        Member m = backend.members.get(memberId);
        return m == null ? memberId : m.truename;
    }

    private Goods goods(String id) {
        for (Goods g : data.goods) {
            if (g.goods_commonid.equals(id)) {
                return g;
            }
        }
        Goods none = new Goods();
        none.goods_name = "";
        return none;
    }

    /** A member's terminals of a goods, active or not, in SN order. */
    private List<Terminal> terminals(String owner, String goodsId, boolean active) {
        List<Terminal> list = new ArrayList<>();
        for (Terminal t : data.terminals) {
            if (t.owner.equals(owner) && t.goods_id.equals(goodsId) && t.active == active) {
                list.add(t);
            }
        }
        list.sort((x, y) -> x.sn.compareTo(y.sn));
        return list;
    }

    /** A member's not activated terminals of a goods that no pending transfer holds. */
    private List<Terminal> free(String owner, String goodsId) {
        List<Terminal> list = new ArrayList<>();
        for (Terminal t : terminals(owner, goodsId, false)) {
            if (!inTransfer(t.sn)) {
                list.add(t);
            }
        }
        return list;
    }

    private boolean inTransfer(String sn) {
        for (Transfer t : data.transfers) {
            if (t.state.equals("0") && t.sns.contains(sn)) {
                return true;
            }
        }
        return false;
    }

    private static Terminal find(List<Terminal> list, String sn) {
        for (Terminal t : list) {
            if (t.sn.equals(sn)) {
                return t;
            }
        }
        return null;
    }

    /** Splits SN-ordered terminals into runs of consecutive SNs (same prefix, number + 1). */
    private static List<List<Terminal>> runs(List<Terminal> sorted) {
        List<List<Terminal>> runs = new ArrayList<>();
        List<Terminal> run = null;
        for (Terminal t : sorted) {
            if (run == null || !next(run.get(run.size() - 1).sn, t.sn)) {
                run = new ArrayList<>();
                runs.add(run);
            }
            run.add(t);
        }
        return runs;
    }

    private static boolean next(String a, String b) {
        int i = a.length();
        while (i > 0 && Character.isDigit(a.charAt(i - 1))) {
            i--;
        }
        if (i == a.length() || a.length() != b.length() || !b.startsWith(a.substring(0, i))
                || !b.substring(i).chars().allMatch(Character::isDigit)) {
            return false;
        }
        return Long.parseLong(b.substring(i)) == Long.parseLong(a.substring(i)) + 1;
    }

    private static Mystock.myMachineToolsList.Lists.Builder toolGroup(String title, List<Terminal> list) {
        Mystock.myMachineToolsList.Lists.Builder group = Mystock.myMachineToolsList.Lists.newBuilder()
                .setTittle(title).setNum(list.size() + "台");
        for (Terminal t : list) {
            group.addSnList(Mystock.myMachineToolsList.List.newBuilder().setSnCode(t.sn)
                    .setGoodsCountNum(t.days_left > 0 ? "剩" + t.days_left + "天" : "已过期"));
        }
        return group;
    }

    private Mystock.showProductSNCode.List.Builder snItem(Terminal t) {
        return Mystock.showProductSNCode.List.newBuilder().setId(t.sn).setSnCode(t.sn).setIsTransfer(flag(inTransfer(t.sn)));
    }
}
