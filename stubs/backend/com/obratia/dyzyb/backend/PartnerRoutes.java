/* Backend replacement: partners of the logged-in member and the shop screens (goods tabs, goods, merchants per goods). */
package com.obratia.dyzyb.backend;

import com.obratia.dyzyb.proto.Mystock;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class PartnerRoutes implements Backend.Module {
    static final class Data {
        List<String> partner_notes;
        List<Partner> partners;
        List<String> shop_notes;
        List<Tab> tabs;
        List<Goods> goods;
        List<String> merchant_notes;
        List<Merchant> merchants;
    }

    /** A partner record; name/spell/mobile are given only for partners that are not app members. */
    static final class Partner {
        String member_id;
        String inviter_id;
        String name;
        String spell;
        String mobile;
        String join_time;
        String level;
    }

    static final class Tab {
        String goods_commonid;
        String goods_serial;
    }

    static final class Goods {
        String goods_commonid;
        String tab;
        String goods_serial;
        String goods_name;
        String goods_image;
    }

    static final class Merchant {
        String goods_id;
        String member_id;
        String name;
        String spell;
        String describe;
        String mobile;
        String num;
        String status;
    }

    /** the title_list type of the shop screen */
    static final String SHOP_TABS = "8";

    private final Data data = Backend.load("partner.json", Data.class);

    @Override
    public void register(Backend b) {
        b.route("Mystock/get_partner_list", c -> {
            List<Partner> partners = new ArrayList<>();
            for (Partner p : data.partners) {
                if (p.inviter_id.equals(c.member.member_id)) {
                    partners.add(p);
                }
            }
            partners.sort(Comparator.comparing(p -> spell(b, p)));
            Map<String, List<Mystock.list_basis>> groups = new TreeMap<>();
            for (Partner p : partners) {
                Member m = b.members.get(p.member_id);
                String name = m == null ? p.name : (m.truename.isEmpty() ? m.member_name : m.truename);
                Mystock.list_basis row = Mystock.list_basis.newBuilder().setName(name)
                        .setDescribe(p.level + " " + p.join_time).setMobile(m == null ? p.mobile : m.member_mobile)
                        .setMemberId(p.member_id).build();
                add(groups, spell(b, p), row);
            }
            Mystock.merchant_list.Builder reply = Mystock.merchant_list.newBuilder();
            notes(reply, data.partner_notes).addListDes(Mystock.list_basis.newBuilder().setName("伙伴共" + partners.size() + "人"));
            return Backend.Reply.ok(parts(reply, groups).build());
        });
        b.route("Mystock/title_list", c -> {
            Mystock.title_list req = Mystock.title_list.parseFrom(c.data);
            if (!SHOP_TABS.equals(req.getType())) {
                return null;
            }
            Mystock.title_list.Builder reply = req.toBuilder();
            for (String note : data.shop_notes) {
                reply.addListDes(Mystock.goods.newBuilder().setGoodsSerial(note));
            }
            for (Tab t : data.tabs) {
                reply.addListTitle(Mystock.goods.newBuilder().setGoodsCommonid(t.goods_commonid).setGoodsSerial(t.goods_serial));
            }
            return Backend.Reply.ok(reply.build());
        });
        // The shop screen sends the tab's goods_commonid in member_id.
        b.route("Mystock/goods_merchant", c -> {
            Mystock.goods_merchnat req = Mystock.goods_merchnat.parseFrom(c.data);
            Mystock.goods_merchnat.Builder reply = req.toBuilder();
            for (Goods g : data.goods) {
                if (!g.tab.equals(req.getMemberId())) {
                    continue;
                }
                int num = merchantsOf(c.member, g.goods_commonid).size();
                if (num > 0) {
                    reply.addList(Mystock.goods.newBuilder().setGoodsCommonid(g.goods_commonid).setGoodsSerial(g.goods_serial)
                            .setGoodsName(g.goods_name).setGoodsImage(g.goods_image).setNum(String.valueOf(num)));
                }
            }
            return reply.getListCount() == 0 ? Backend.Reply.done("暂无商户") : Backend.Reply.ok(reply.build());
        });
        b.route("Mystock/get_merchant_list", c -> {
            Mystock.merchant_list req = Mystock.merchant_list.parseFrom(c.data);
            List<Merchant> merchants = merchantsOf(c.member, req.getGoodsId());
            if (merchants.isEmpty()) {
                return Backend.Reply.fail(400, "该机具暂无商户");
            }
            Map<String, List<Mystock.list_basis>> groups = new TreeMap<>();
            merchants.sort(Comparator.comparing(m -> m.spell));
            for (Merchant m : merchants) {
                add(groups, m.spell, Mystock.list_basis.newBuilder().setName(m.name).setDescribe(m.describe)
                        .setMobile(m.mobile).setNum(m.num).setStatus(m.status).build());
            }
            Mystock.merchant_list.Builder reply = req.toBuilder();
            notes(reply, data.merchant_notes).addListDes(Mystock.list_basis.newBuilder().setName("商户共" + merchants.size() + "户"));
            return Backend.Reply.ok(parts(reply, groups).build());
        });
    }

    /** A partner's spelling: the member's login name, or the record's own for partners that are not members. */
    private static String spell(Backend b, Partner p) {
        Member m = b.members.get(p.member_id);
        return m == null ? p.spell : m.member_name;
    }

    private List<Merchant> merchantsOf(Member member, String goodsId) {
        List<Merchant> list = new ArrayList<>();
        for (Merchant m : data.merchants) {
            if (m.member_id.equals(member.member_id) && m.goods_id.equals(goodsId)) {
                list.add(m);
            }
        }
        return list;
    }

    /** Adds a row under the upper-case initial of its spelling ("#" when that is not a letter). */
    private static void add(Map<String, List<Mystock.list_basis>> groups, String spell, Mystock.list_basis row) {
        String initial = spell == null || spell.isEmpty() ? "#" : spell.substring(0, 1).toUpperCase(Locale.ROOT);
        if (initial.charAt(0) < 'A' || initial.charAt(0) > 'Z') {
            initial = "#";
        }
        groups.computeIfAbsent(initial, k -> new ArrayList<>()).add(row);
    }

    private static Mystock.merchant_list.Builder notes(Mystock.merchant_list.Builder reply, List<String> notes) {
        for (String note : notes) {
            reply.addListDes(Mystock.list_basis.newBuilder().setName(note));
        }
        return reply;
    }

    /** The groups A-Z in order, then "#". */
    private static Mystock.merchant_list.Builder parts(Mystock.merchant_list.Builder reply, Map<String, List<Mystock.list_basis>> groups) {
        List<String> letters = new ArrayList<>(groups.keySet());
        if (letters.remove("#")) {
            letters.add("#");
        }
        for (String letter : letters) {
            reply.addListPart(Mystock.list_part.newBuilder().setFirstCharter(letter).addAllLisBasis(groups.get(letter)));
        }
        return reply;
    }
}
