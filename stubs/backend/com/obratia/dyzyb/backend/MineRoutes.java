/* Backend replacement: routes of the Mine screens (bank cards, bank/area/branch pickers, pay password, feedback). */
package com.obratia.dyzyb.backend;

import com.obratia.dyzyb.proto.Area;
import com.obratia.dyzyb.proto.Connect;
import com.obratia.dyzyb.proto.MemberBank;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MineRoutes implements Backend.Module {
    static final class Data {
        List<String> des_list;
        List<Card> cards;
        List<Bank> banks;
        List<Place> areas;
        List<Branch> branches;
    }

    static final class Card {
        String member_id;
        String card_id;
        String bank_card;
        String bank_name;
        String bank_type;
        String user_name;
        String phone;
        String branch_name;
        String province_name;
        String city_name;
        String district_name;
        String union_number;
    }

    static final class Bank {
        String name;
        String code;
        String bank_type;
    }

    static final class Place {
        String area_id;
        String parent_id;
        String area_name;
    }

    static final class Branch {
        String bank_name;
        String name;
        String code;
    }

    /** A stored feedback: who sent it and its text. */
    public static final class Feedback {
        public final String member_id;
        public final String content;

        Feedback(String member_id, String content) {
            this.member_id = member_id;
            this.content = content;
        }
    }

    private final Data data = Backend.load("mine.json", Data.class);
    private final List<Feedback> feedback = Collections.synchronizedList(new ArrayList<>());

    /** The feedback stored, oldest first. */
    public List<Feedback> feedback() {
        return feedback;
    }
    private int lastCardId;

    @Override
    public void register(Backend b) {
        for (Card card : data.cards) {
            lastCardId = Math.max(lastCardId, Integer.parseInt(card.card_id));
        }
        b.route("member_bank/index", c -> {
            MemberBank.get_bank.Builder reply = MemberBank.get_bank.newBuilder();
            synchronized (data) {
                // newest first: the screen shows the first card
                for (int i = data.cards.size() - 1; i >= 0; i--) {
                    Card card = data.cards.get(i);
                    if (card.member_id.equals(c.member.member_id)) {
                        reply.addArray(MemberBank.bank.newBuilder().setCardId(card.card_id).setBankCard(card.bank_card)
                                .setBankName(card.bank_name).setBankType(card.bank_type).setUserName(card.user_name)
                                .setPhone(card.phone).setBranchName(card.branch_name).setProvinceName(card.province_name)
                                .setCityName(card.city_name).setDistrictName(card.district_name)
                                .setUnionNumber(card.union_number));
                    }
                }
            }
            for (String des : data.des_list) {
                reply.addDesList(MemberBank.get_bank.Describe.newBuilder().setDes(des));
            }
            return Backend.Reply.ok(reply.build());
        });
        b.route("member_bank/get_bank", c -> {
            String key = MemberBank.bank_get_mcc.parseFrom(c.data).getName().trim();
            MemberBank.bank_get_mcc.Builder reply = MemberBank.bank_get_mcc.newBuilder();
            for (Bank bank : data.banks) {
                if (bank.name.contains(key)) {
                    reply.addMccList(MemberBank.bank_merchant_basis.newBuilder().setName(bank.name).setCode(bank.code));
                }
            }
            return reply.getMccListCount() == 0 ? Backend.Reply.done("没有更多了") : Backend.Reply.ok(reply.build());
        });
        b.route("area/area_list", c -> {
            String parent = Area.area_list.parseFrom(c.data).getAreaId();
            Area.area_list.Builder reply = Area.area_list.newBuilder().setAreaId(parent);
            for (Place place : data.areas) {
                if (place.parent_id.equals(parent)) {
                    reply.addAreaList(Area.area.newBuilder().setAreaId(place.area_id).setAreaName(place.area_name));
                }
            }
            return reply.getAreaListCount() == 0 ? Backend.Reply.done("没有更多了") : Backend.Reply.ok(reply.build());
        });
        b.route("member_bank/channel_list", c -> {
            String bankName = MemberBank.bank_channel_list.parseFrom(c.data).getBankName();
            MemberBank.bank_channel_list.Builder reply = MemberBank.bank_channel_list.newBuilder().setBankName(bankName);
            for (Branch branch : data.branches) {
                if (branch.bank_name.equals(bankName)) {
                    reply.addList(MemberBank.bank_merchant_basis.newBuilder().setName(branch.name).setCode(branch.code));
                }
            }
            return reply.getListCount() == 0 ? Backend.Reply.done("没有更多了") : Backend.Reply.ok(reply.build());
        });
        b.route("member_bank/bank_card_add", c -> {
            MemberBank.bank req = MemberBank.bank.parseFrom(c.data);
            if (!c.formToken("bank_card_add")) {
                return Backend.Reply.fail(400, "表单已失效，请重试");
            }
            if (!req.getBankCard().matches("\\d{12,19}")) {
                return Backend.Reply.fail(400, "银行卡号格式错误");
            }
            Bank bank = null;
            for (Bank x : data.banks) {
                if (x.name.equals(req.getBankName())) {
                    bank = x;
                }
            }
            if (bank == null || req.getUserName().isEmpty() || req.getBranchName().isEmpty()
                    || req.getProvinceName().isEmpty()) {
                return Backend.Reply.fail(400, "请完善银行卡信息");
            }
            if (!b.checkSms(req.getPhone(), req.getCaptcha())) {
                return Backend.Reply.fail(400, "验证码错误");
            }
            synchronized (data) {
                for (Card card : data.cards) {
                    if (card.member_id.equals(c.member.member_id) && card.bank_card.equals(req.getBankCard())) {
                        return Backend.Reply.fail(400, "该银行卡已绑定");
                    }
                }
                Card card = new Card();
                card.member_id = c.member.member_id;
                card.card_id = String.valueOf(++lastCardId);
                card.bank_card = req.getBankCard();
                card.bank_name = bank.name;
                card.bank_type = bank.bank_type;
                card.user_name = req.getUserName();
                card.phone = req.getPhone();
                card.branch_name = req.getBranchName();
                card.province_name = req.getProvinceName();
                card.city_name = req.getCityName();
                card.district_name = req.getDistrictName();
                card.union_number = req.getUnionNumber();
                data.cards.add(card);
            }
            c.member.is_bank = 1;
            return Backend.Reply.done("绑定成功");
        });
        b.route("member/update_paypwd", c -> {
            Connect.sms_register req = Connect.sms_register.parseFrom(c.data);
            if (!c.formToken("update_paypwd")) {
                return Backend.Reply.fail(400, "表单已失效，请重试");
            }
            if (!req.getPayword().matches("\\d{6}") || !req.getPayword().equals(req.getRePayword())) {
                return Backend.Reply.fail(400, "支付密码须为6位数字且两次一致");
            }
            if (!c.member.member_mobile.equals(req.getPhone()) || !b.checkSms(req.getPhone(), req.getCaptcha())) {
                return Backend.Reply.fail(400, "验证码错误");
            }
            c.member.pay_password = req.getPayword();
            return Backend.Reply.done("支付密码修改成功");
        });
        b.route("memberfeedback/feedback_add", c -> {
            String content = Area.area.parseFrom(c.data).getAreaName().trim();
            if (content.isEmpty()) {
                return Backend.Reply.fail(400, "请输入反馈内容");
            }
            feedback.add(new Feedback(c.member.member_id, content));
            return Backend.Reply.done("提交成功");
        });
    }
}
