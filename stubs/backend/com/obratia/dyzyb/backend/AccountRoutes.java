/*
 * Backend replacement: routes of the Account screens. Per member: wallets with balances, dated earnings entries (the
 * bill) and withdrawals. A withdrawal (pay password + SMS code) is recorded and lowers its wallet's balance.
 * Dates are local times ("yyyy-MM-dd HH:mm:ss") in data/account.json and unix seconds on the wire.
 */
package com.obratia.dyzyb.backend;

import com.obratia.dyzyb.proto.Index;
import com.obratia.dyzyb.proto.Recharge;
import com.obratia.dyzyb.proto.Withdraw;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

final class AccountRoutes implements Backend.Module {
    static final class Data {
        List<String> des_list;
        List<Item> bill_items;
        Map<String, CashSetting> cash_settings;
        Map<String, List<Wallet>> wallets;
        List<Entry> entries;
        List<Withdrawal> withdrawals;
    }

    static final class Item {
        String title;
        String type;
    }

    static final class CashSetting {
        String pd_cash_service_charge;
        String single_pd_cash_price;
    }

    static final class Wallet {
        String wallet_id;
        String wallet_name;
        String balance;
        String is_jump;
    }

    static final class Entry {
        String member_id;
        String wallet_id;
        String type;
        String lg_type;
        String lg_desc;
        String time;
        String amount;
        String logo;
    }

    static final class Withdrawal {
        String id;
        String member_id;
        String wallet_id;
        String amount;
        String addtime;
        String state;
        String expect_time;
        String payment_time;
        String msg;
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter SHORT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private final Data data = Backend.load("account.json", Data.class);
    private final AtomicLong withdrawalIds = new AtomicLong();

    AccountRoutes() {
        long max = 0;
        for (Withdrawal w : data.withdrawals) {
            max = Math.max(max, Long.parseLong(w.id));
        }
        withdrawalIds.set(max);
    }

    @Override
    public void register(Backend b) {
        b.route("recharge/my_earnings", c -> {
            Recharge.My_earnings.Builder reply = Recharge.My_earnings.newBuilder();
            for (Wallet w : wallets(c.member)) {
                reply.addWalletArray(Recharge.My_earnings.wallet_list.newBuilder().setWalletId(w.wallet_id)
                        .setWalletName(w.wallet_name).setBalance(w.balance).setAvailable(w.balance).setIsJump(w.is_jump));
                Recharge.Tab.Builder tab = Recharge.Tab.newBuilder().setWalletType(w.wallet_id);
                for (Item item : data.bill_items) {
                    tab.addItemList(Recharge.Item.newBuilder().setTitle(item.title).setType(item.type));
                }
                reply.addTabList(tab);
            }
            for (String des : data.des_list) {
                reply.addDesList(Recharge.My_earnings.Describe.newBuilder().setDes(des));
            }
            return Backend.Reply.ok(reply.build());
        });
        b.route("recharge/earnings_detail_list", c -> {
            Recharge.Earnings_detail_list req = Recharge.Earnings_detail_list.parseFrom(c.data);
            List<Entry> all = entries(c.member, req.getWalletType(), req.getType(), req.getSearchMonth());
            List<Entry> rows = new ArrayList<>();
            if (!req.getSearchDay().isEmpty()) {
                for (Entry e : all) {
                    if (e.time.startsWith(req.getSearchDay())) {
                        rows.add(e);
                    }
                }
            } else if ("bottom".equals(req.getAction())) {
                long anchor = parseLong(req.getTime());
                for (Entry e : all) {
                    if (seconds(e.time) < anchor) {
                        rows.add(e);
                    }
                }
            } else if ("top".equals(req.getAction())) {
                // The newer rows nearest the anchor, so that they join the list without a gap.
                long anchor = parseLong(req.getTime());
                for (Entry e : all) {
                    if (seconds(e.time) > anchor) {
                        rows.add(e);
                    }
                }
                rows = rows.subList(Math.max(0, rows.size() - Backend.PAGE_SIZE), rows.size());
            } else {
                rows = all;
            }
            rows = rows.subList(0, Math.min(Backend.PAGE_SIZE, rows.size()));
            if (rows.isEmpty()) {
                return Backend.Reply.done("暂无更多数据");
            }
            Recharge.Earnings_detail_list.Builder reply = Recharge.Earnings_detail_list.newBuilder();
            for (Entry e : rows) {
                reply.addEarningsDetailArrayList(Recharge.Earnings_detail_list.Earnings_detail_array_list.newBuilder()
                        .setTime(String.valueOf(seconds(e.time))).setLgType(e.lg_type).setLgDesc(e.lg_desc)
                        .setLgAddtime(LocalDateTime.parse(e.time, TIME).format(SHORT))
                        .setLgAvAmount("+" + e.amount).setLogo(e.logo));
            }
            return Backend.Reply.ok(reply.build());
        });
        b.route("recharge/earnings_detail_statics", c -> {
            Recharge.earnings_detail_statics req = Recharge.earnings_detail_statics.parseFrom(c.data);
            Map<String, List<Entry>> days = new LinkedHashMap<>();
            BigDecimal total = BigDecimal.ZERO;
            for (Entry e : entries(c.member, req.getWalletType(), req.getType(), req.getSearchMonth())) {
                days.computeIfAbsent(LocalDateTime.parse(e.time, TIME).format(DAY), k -> new ArrayList<>()).add(e);
                total = total.add(new BigDecimal(e.amount));
            }
            Recharge.earnings_detail_statics.Builder reply = Recharge.earnings_detail_statics.newBuilder()
                    .setMonthAmount(money(total));
            for (Map.Entry<String, List<Entry>> day : days.entrySet()) {
                BigDecimal sum = BigDecimal.ZERO;
                for (Entry e : day.getValue()) {
                    sum = sum.add(new BigDecimal(e.amount));
                }
                reply.addEarningsStaticsList(Recharge.EarningsStatics.newBuilder().setYmdDate(day.getKey())
                        .setNum(day.getValue().size() + "笔").setAmount(money(sum)));
            }
            return Backend.Reply.ok(reply.build());
        });
        b.route("index/get_pd_cash_setting_info", c -> {
            Index.Get_pd_cash_setting_info req = Index.Get_pd_cash_setting_info.parseFrom(c.data);
            CashSetting s = data.cash_settings.get(req.getWalletType());
            if (wallet(c.member, req.getWalletType()) == null || s == null) {
                return Backend.Reply.fail(400, "该钱包不支持提现");
            }
            return Backend.Reply.ok(req.toBuilder().setPdCashServiceCharge(s.pd_cash_service_charge)
                    .setSinglePdCashPrice(s.single_pd_cash_price).build());
        });
        b.route("recharge/check_cash", c -> {
            Recharge.Pd_cash_add req = Recharge.Pd_cash_add.parseFrom(c.data);
            String refused = checkAmount(c.member, req);
            return refused != null ? Backend.Reply.fail(400, refused) : Backend.Reply.done("可以提现");
        });
        b.route("recharge/pd_cash_add", c -> {
            Recharge.Pd_cash_add req = Recharge.Pd_cash_add.parseFrom(c.data);
            if (!c.member.pay_password.equals(req.getPassword())) {
                return Backend.Reply.fail(400, "支付密码错误");
            }
            if (!b.checkSms(c.member.member_mobile, req.getCaptcha())) {
                return Backend.Reply.fail(400, "验证码错误");
            }
            if (req.getCardId().isEmpty()) {
                return Backend.Reply.fail(400, "请先绑定银行卡");
            }
            synchronized (this) {
                String refused = checkAmount(c.member, req);
                if (refused != null) {
                    return Backend.Reply.fail(400, refused);
                }
                Wallet w = wallet(c.member, req.getWalletType());
                BigDecimal amount = new BigDecimal(req.getPdcAmount());
                w.balance = money(new BigDecimal(w.balance).subtract(amount));
                LocalDateTime now = LocalDateTime.now();
                Withdrawal record = new Withdrawal();
                record.id = String.valueOf(withdrawalIds.incrementAndGet());
                record.member_id = c.member.member_id;
                record.wallet_id = w.wallet_id;
                record.amount = money(amount);
                record.addtime = now.format(TIME);
                record.state = "0";
                record.expect_time = now.plusDays(1).format(TIME);
                record.payment_time = "";
                record.msg = "";
                data.withdrawals.add(record);
                return Backend.Reply.ok(Recharge.Pd_cash_add.newBuilder().setId(record.id).build());
            }
        });
        b.route("withdraw/withdraw_list", c -> {
            Withdraw.withdraw_list req = Withdraw.withdraw_list.parseFrom(c.data);
            Wallet w = wallet(c.member, req.getWalletType());
            List<Withdrawal> mine = new ArrayList<>();
            for (Withdrawal r : data.withdrawals) {
                if (r.member_id.equals(c.member.member_id) && r.wallet_id.equals(req.getWalletType())) {
                    mine.add(r);
                }
            }
            mine.sort(Comparator.comparing((Withdrawal r) -> r.addtime).reversed());
            List<Withdrawal> page = Backend.page(mine, c);
            if (w == null || page.isEmpty()) {
                return Backend.Reply.done("暂无提现记录");
            }
            Withdraw.withdraw_list.Builder reply = Withdraw.withdraw_list.newBuilder().setWalletType(req.getWalletType());
            for (Withdrawal r : page) {
                // wallet_type carries the wallet's name: the records screen shows it as the row title.
                reply.addList(Withdraw.withdraw_detail.newBuilder().setPdcAmount(r.amount).setPdcAddtime(r.addtime)
                        .setPdcPaymentState(r.state).setPdcExpectTime(r.expect_time).setPdcPaymentTime(r.payment_time)
                        .setMsg(r.msg).setWalletType(w.wallet_name));
            }
            return Backend.Reply.ok(reply.build());
        });
    }

    private List<Wallet> wallets(Member m) {
        List<Wallet> list = data.wallets.get(m.member_id);
        return list != null ? list : Collections.emptyList();
    }

    private Wallet wallet(Member m, String walletId) {
        for (Wallet w : wallets(m)) {
            if (w.wallet_id.equals(walletId)) {
                return w;
            }
        }
        return null;
    }

    /** The member's entries of a wallet, type ("0" or empty: all) and month ("yyyy-MM"), newest first. */
    private List<Entry> entries(Member m, String walletId, String type, String month) {
        List<Entry> list = new ArrayList<>();
        for (Entry e : data.entries) {
            if (e.member_id.equals(m.member_id) && e.wallet_id.equals(walletId)
                    && (type.isEmpty() || "0".equals(type) || e.type.equals(type)) && e.time.startsWith(month + "-")) {
                list.add(e);
            }
        }
        list.sort(Comparator.comparing((Entry e) -> e.time).reversed());
        return list;
    }

    /** Why the amount cannot be withdrawn from the wallet, or null when it can. */
    private String checkAmount(Member m, Recharge.Pd_cash_add req) {
        Wallet w = wallet(m, req.getWalletType());
        if (w == null || !"1".equals(w.is_jump)) {
            return "该钱包不支持提现";
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(req.getPdcAmount());
        } catch (NumberFormatException e) {
            return "请输入正确的提现金额";
        }
        if (amount.signum() <= 0) {
            return "请输入正确的提现金额";
        }
        if (amount.compareTo(new BigDecimal(w.balance)) > 0) {
            return "提现金额不能大于可提现余额";
        }
        return null;
    }

    private static long seconds(String time) {
        return LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private static long parseLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
