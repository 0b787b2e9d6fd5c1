/* Backend replacement: the home screens' figures of the day, banner entries and system messages. */
package com.obratia.dyzyb.backend;

import com.obratia.dyzyb.proto.Index;
import com.obratia.dyzyb.proto.MemberOuterClass;
import com.obratia.dyzyb.proto.Recharge;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class HomeRoutes implements Backend.Module {
    static final class Data {
        List<String> banners;
        Map<String, List<Figure>> earnings;
        Map<String, List<String>> system_logs;
    }

    static final class Figure {
        String today = "0";
        String yesterday = "0";
    }

    /** a member with no figures yet sees the four figures at zero */
    private static final List<Figure> NO_EARNINGS = Collections.nCopies(4, new Figure());

    private final Data data = Backend.load("home.json", Data.class);

    @Override
    public void register(Backend b) {
        b.route("recharge/today_earnings", c -> {
            Recharge.today_earnings.EarningsInfo.Builder info = Recharge.today_earnings.EarningsInfo.newBuilder();
            for (Figure f : data.earnings.getOrDefault(c.member.member_id, NO_EARNINGS)) {
                info.addList(Recharge.today_earnings.Earnings.newBuilder().setToday(f.today)
                        .setYesterday(f.yesterday).setRatio(ratio(f.today, f.yesterday)));
            }
            return Backend.Reply.ok(Recharge.today_earnings.newBuilder().setEarningsInfo(info).build());
        });
        b.route("index/get_show_list", c -> {
            Index.get_show_list.Builder reply = Index.get_show_list.newBuilder();
            for (String banner : data.banners) {
                reply.addAdvList(Index.get_show_list.List.newBuilder().setAdvCode(banner));
            }
            return Backend.Reply.ok(reply.build());
        });
        b.route("member/system_log", c -> {
            List<String> logs = data.system_logs.getOrDefault(c.member.member_id, Collections.emptyList());
            if (logs.isEmpty()) {
                return Backend.Reply.done("暂无消息");
            }
            MemberOuterClass.System_log.Builder reply = MemberOuterClass.System_log.newBuilder();
            for (String log : logs) {
                reply.addSystemLogList(MemberOuterClass.System_log.System_log_list.newBuilder().setPushMessage(log));
            }
            return Backend.Reply.ok(reply.build());
        });
    }

    /** Today against yesterday in percent, e.g. "+25.00%"; "0.00%" when yesterday is zero. */
    static String ratio(String today, String yesterday) {
        BigDecimal t = new BigDecimal(today);
        BigDecimal y = new BigDecimal(yesterday);
        if (y.signum() == 0) {
            return "0.00%";
        }
        BigDecimal r = t.subtract(y).multiply(BigDecimal.valueOf(100)).divide(y, 2, RoundingMode.HALF_UP);
        return (r.signum() > 0 ? "+" : "") + r.toPlainString() + "%";
    }
}
