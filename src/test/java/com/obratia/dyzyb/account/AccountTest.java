/*
 * Robolectric tests drive the wallet screens end to end against the test backend: the wallet list,
 * the monthly bill with its day and type filters, the withdrawal chain from amount through pay
 * password and SMS code, and the withdrawal records. Each test logs a member in first. Most move
 * to the next screen by taking the intent the current activity started and starting that activity
 * with it. The helpers read list rows after forcing a layout pass so that view holders exist. They
 * read picker dialogs from the fragment tagged EasyDialog once the main looper has been drained.
 */
package com.obratia.dyzyb.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.dyzyb.AppTest;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.adapter.AccountAdapter;
import com.obratia.dyzyb.adapter.TiXianProgressAdapter;
import com.obratia.dyzyb.module.account.AccountActivity;
import com.obratia.dyzyb.module.account.TiXianActivity;
import com.obratia.dyzyb.module.account.TiXianCodeActivity;
import com.obratia.dyzyb.module.account.TiXianPayActivity;
import com.obratia.dyzyb.module.account.TiXianProgressActivity;
import com.obratia.dyzyb.module.account.ZhangDanActivity;
import com.obratia.dyzyb.utils.GsonUtils;
import com.obratia.dyzyb.view.VerificationCodeEditText;
import com.obratia.dyzyb.view.pinnedheader.PinnedHeaderItemDecoration;
import com.obratia.dyzyb.web.ui.WebViewActivity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {

    /** The wallet list of the logged-in member, once loaded. */
    private AccountActivity wallets() {
        // The helper assumes the logged-in member has exactly three wallets, and returns only once
        // the adapter holds them, so callers can read rows without racing the load.
        AccountActivity a = start(AccountActivity.class);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        return a;
    }

    /** A list row's view after a layout pass. */
    private static View row(RecyclerView rv, int position) {
        // Under Robolectric the list has no real window, so it is measured and laid out at a fixed
        // 1080 by 6000 pixels. Without this pass findViewHolderForAdapterPosition returns null for
        // rows that were never bound. The tall viewport lets positions far down the list, such as
        // 13, get holders too.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The view under id must be a TextView; the row is bound by the layout pass in row before it
     * is read.
     */
    private static String rowText(RecyclerView rv, int position, int id) {
        return ((TextView) row(rv, position).findViewById(id)).getText().toString();
    }

    /**
     * The whole code goes into the inner editCodeNum field in one setText call rather than key by
     * key.
     */
    private static void typeCode(AppCompatActivity a, String code) {
        ((VerificationCodeEditText) a.findViewById(R.id.input_code)).editCodeNum.setText(code);
    }

    private static View dialogView(AppCompatActivity a, int id) {
        // A shown DialogFragment is only added once its transaction runs on the main looper, so
        // idling first lets the tag lookup below find it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("EasyDialog");
        return dialog.getDialog().findViewById(id);
    }

    /**
     * Only the latest toast is compared, so an earlier toast with the same text counts only while
     * nothing has been shown after it.
     */
    private static boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Member 1001's first wallet is the profit wallet holding 1280.50, and the third row hides its
     * jump arrow; the notes text starts with the withdrawal rule.
     */
    @Test
    public void walletsShowBalancesAndNotes() {
        login("1001");
        AccountActivity a = wallets();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        assertEquals("分润钱包", rowText(rv, 0, R.id.tv_type));
        assertEquals("￥1280.50", rowText(rv, 0, R.id.tv_money_one));
        assertEquals(View.INVISIBLE, row(rv, 2).findViewById(R.id.ivIsJump).getVisibility());
        assertTrue(text(a, R.id.tvMessage).startsWith("1. 分润钱包、奖励钱包的余额可以提现到绑定的银行卡\n2. "));
        assertEquals(View.GONE, a.findViewById(R.id.tvTitleRight).getVisibility());

        // Clicking the third row must start nothing, so the intent read next is the one started by
        // the second row.
        row(rv, 2).performClick(); // not withdrawable
        row(rv, 1).performClick();
        Intent next = nextStarted(a);
        assertEquals(TiXianActivity.class.getName(), next.getComponent().getClassName());
        // The withdraw screen receives the wallet type in the intent type, the wallet name in the
        // action and the balance as the yu_er extra: here 2, the reward wallet and 300.00.
        assertEquals("2", next.getType());
        assertEquals("奖励钱包", next.getAction());
        assertEquals("300.00", next.getStringExtra("yu_er"));
    }

    /**
     * The first wallet's bill opens on the current month, which has no entries, so a no-more-data
     * toast appears and the empty view shows.
     */
    @Test
    public void billByMonthWithDaysFiltersRefreshAndLoadMore() {
        login("1001");
        AccountActivity a = wallets();
        row(a.findViewById(R.id.recyclerView), 0).findViewById(R.id.tv_zhan).performClick();
        ZhangDanActivity z = start(ZhangDanActivity.class, nextStarted(a));
        RecyclerView rv = z.findViewById(R.id.recycler_linear);
        TwinklingRefreshLayout refresh = z.findViewById(R.id.refreshLayout);
        waitFor(() -> toast("暂无更多数据")); // nothing this month
        assertEquals(View.VISIBLE, z.findViewById(R.id.empty_view).getVisibility());

        // Setting the year and month pickers in the dialog and confirming reloads the bill for
        // that month.
        click(z, R.id.tv_select_month);
        ((NumberPicker) dialogView(z, R.id.np_year)).setValue(2024);
        ((NumberPicker) dialogView(z, R.id.np_month)).setValue(5);
        dialogView(z, R.id.tv_confirm).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 13); // 20th, 15th, 10th: 3 headers + 10 rows
        assertEquals("2024年05月", text(z, R.id.tv_select_month));
        // tvHeJi holds the month total of 270.88, while each day header shows its own figures: the
        // newest day has 3 entries totalling 54.20, and its first entry is +3.00.
        assertEquals("270.88", text(z, R.id.tvHeJi));
        assertEquals("20", rowText(rv, 0, R.id.tv_select_time));
        assertEquals("3笔", rowText(rv, 0, R.id.tv_bi_shun));
        assertEquals("合计：￥54.20", rowText(rv, 0, R.id.tv_total_money));
        assertEquals("+3.00", rowText(rv, 1, R.id.tv_money));
        // The newest day's header at adapter position 0 is the one pinned at the top.
        assertEquals(0, ((PinnedHeaderItemDecoration) rv.getItemDecorationAt(0)).getPinnedHeaderPosition());

        // Loading more appends the next older day as one header and three rows, so the count goes
        // from 13 to 17 and position 13 is that new header.
        refresh.startLoadMore();
        waitFor(() -> rv.getAdapter().getItemCount() == 17); // + the 3rd: header + 3 rows
        assertEquals("03", rowText(rv, 13, R.id.tv_select_time));

        // pick the 10th from its header, then pull down for the newer rows
        row(rv, 9).findViewById(R.id.tv_select_time).performClick();
        // Position 9 is the header of the 10th. The 20th takes positions 0 to 3 with its three
        // rows, and the 15th takes 4 to 8 with four rows.
        dialogView(z, R.id.tv_confirm).performClick();
        // Picking a day lists from that day downward, so only the 10th's header and its three rows
        // remain.
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        assertEquals("10", rowText(rv, 0, R.id.tv_select_time));
        // Pulling down after a day pick brings the newer days back, restoring 13 items with the
        // 20th on top.
        refresh.startRefresh();
        waitFor(() -> rv.getAdapter().getItemCount() == 13);
        assertEquals("20", rowText(rv, 0, R.id.tv_select_time));

        // The type tabs are buttons nested in LinearLayouts under lltLab, and the third tab is the
        // reward filter.
        Button reward = (Button) ((LinearLayout) ((LinearLayout) z.findViewById(R.id.lltLab)).getChildAt(2)).getChildAt(0);
        assertEquals("奖励", reward.getText().toString());
        reward.performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 8); // 4 days, one reward each
        // With only rewards shown, the month total falls from 270.88 to 250.00.
        assertEquals("250.00", text(z, R.id.tvHeJi));
    }

    @Test
    public void withdrawChecksAmountPayPasswordAndCode() {
        login("1001");
        TiXianActivity t = start(TiXianActivity.class, new Intent().setType("1").setAction("分润钱包")
                .putExtra("yu_er", "1280.50"));
        assertEquals("分润钱包提现", text(t, R.id.tv_title));
        // The card name arrives from the backend after start, so it is captured once it is
        // non-empty and compared later on the pay screen.
        waitFor(() -> !text(t, R.id.tv_bank_card_name).isEmpty());
        String card = text(t, R.id.tv_bank_card_name);
        // 2000 exceeds the 1280.50 balance, so the button only shows the refusal toast.
        type(t, R.id.et_money, "2000");
        click(t, R.id.bt_ti_xian);
        waitFor(() -> toast("提现金额不能大于可提现余额"));
        // The amount is typed again on each check of the condition until the fee line matches. For
        // 1000 the line shows a 6.00 service fee and a 2.00 handling fee, so 1000 - 6 - 2 = 992.00
        // arrives.
        waitFor(() -> {
            type(t, R.id.et_money, "1000");
            return text(t, R.id.tv_account_money).equals("扣除 ¥ 6.00服务费 手续费 ¥ 2.00 实际到账金额 ¥ 992.00");
        });
        click(t, R.id.bt_ti_xian);
        // A one-element array lets the lambdas store the started intent, since a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(t)) != null);

        TiXianPayActivity p = start(TiXianPayActivity.class, next[0]);
        assertEquals("提现至 " + card, text(p, R.id.tv_message));
        assertEquals("￥1000", text(p, R.id.tv_money));
        typeCode(p, "111111");
        // A wrong pay password shows a toast, and the code field is emptied for another try.
        waitFor(() -> toast("支付密码错误"));
        assertEquals("", ((VerificationCodeEditText) p.findViewById(R.id.input_code)).editCodeNum.getText().toString());
        typeCode(p, "654321");
        waitFor(() -> (next[0] = nextStarted(p)) != null);

        TiXianCodeActivity c = start(TiXianCodeActivity.class, next[0]);
        // The code screen makes the backend send an SMS; the test types the code the backend
        // recorded for the member's phone.
        waitFor(() -> backend.lastSms("13800000001") != null);
        typeCode(c, backend.lastSms("13800000001"));
        waitFor(() -> (next[0] = nextStarted(c)) != null);
        // A correct code ends on the web page of the new withdrawal record, whose id is in the
        // url.
        assertEquals(WebViewActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getStringExtra("url").endsWith("dist/index.html#/details/cashWithdrawal_apply?pdc_id=504"));

        // Reloading the wallets shows the profit wallet reduced by the amount withdrawn: 1280.50 -
        // 1000 = 280.50.
        AccountActivity a = wallets();
        assertEquals("280.50", ((AccountAdapter) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter())
                .getItem(0).getBalance());
    }

    /**
     * Member 1003 has no bound card, so once the replies are in, the card name stays empty while
     * the title still follows the wallet name passed in the action.
     */
    @Test
    public void withdrawScreenOfAMemberWithoutCardShowsNoCard() {
        login("1003");
        TiXianActivity t = start(TiXianActivity.class, new Intent().setType("1").setAction("分润钱包")
                .putExtra("yu_er", "0.00"));
        awaitReplies();
        assertEquals("", text(t, R.id.tv_bank_card_name));
        assertEquals("分润钱包提现", text(t, R.id.tv_title));
    }

    /**
     * The records screen takes the whole wallet list as JSON in the intent type. A refunded record
     * shows its refund reason where other records show their time.
     */
    @Test
    public void recordsListTheGivenWalletsWithdrawals() {
        login("1001");
        AccountActivity a = wallets();
        String walletsJson = GsonUtils.serializedToJson(((AccountAdapter) ((RecyclerView) a.findViewById(R.id.recyclerView))
                .getAdapter()).getData());
        TiXianProgressActivity r = start(TiXianProgressActivity.class, new Intent().setType(walletsJson));
        RecyclerView rv = r.findViewById(R.id.recyclerView);
        TiXianProgressAdapter adapter = (TiXianProgressAdapter) rv.getAdapter();
        waitFor(() -> adapter.getData().size() == 2);
        assertEquals("分润钱包提现", rowText(rv, 0, R.id.tv_title));
        assertEquals("￥200.00", rowText(rv, 0, R.id.tv_money));
        assertEquals("银行卡信息有误，金额已退回", rowText(rv, 0, R.id.tv_allow_time));
        assertEquals("2024-05-05 16:12:00", rowText(rv, 1, R.id.tv_allow_time));

        ((LinearLayout) ((LinearLayout) r.findViewById(R.id.lltLab)).getChildAt(1)).getChildAt(0).performClick();
        // The second tab narrows the list to one record, whose payment state is 0.
        waitFor(() -> adapter.getData().size() == 1 && adapter.getData().get(0).getPdcPaymentState().equals("0"));
        assertEquals("2024-05-22 14:00:00", rowText(rv, 0, R.id.tv_allow_time));
    }

    @Test
    public void wrongSmsCodeIsRefusedAndNothingIsWithdrawn() {
        login("1001");
        TiXianCodeActivity c = start(TiXianCodeActivity.class, new Intent().setType("1").putExtra("money", "100")
                .putExtra("password", "654321").putExtra("card_id", "7"));
        waitFor(() -> backend.lastSms("13800000001") != null);
        // Whatever code the backend sent, a different code is typed: 000000, or 111111 when 000000
        // was the real one.
        typeCode(c, backend.lastSms("13800000001").equals("000000") ? "111111" : "000000");
        waitFor(() -> toast("验证码错误"));
        // A wrong code shows a toast and closes the screen.
        assertTrue(c.isFinishing());
        AccountActivity a = wallets();
        // The profit balance is still 1280.50, so nothing was withdrawn.
        assertEquals("1280.50", ((AccountAdapter) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter())
                .getItem(0).getBalance());
    }

    /**
     * The second wallet's bill for the picked month has entries only on the 31st and the 8th.
     */
    @Test
    public void dayWithoutEntriesIsNotAsked() {
        login("1001");
        AccountActivity a = wallets();
        row(a.findViewById(R.id.recyclerView), 1).findViewById(R.id.tv_zhan).performClick();
        ZhangDanActivity z = start(ZhangDanActivity.class, nextStarted(a));
        RecyclerView rv = z.findViewById(R.id.recycler_linear);
        waitFor(() -> toast("暂无更多数据")); // this month's answer is in before another month is asked
        click(z, R.id.tv_select_month);
        ((NumberPicker) dialogView(z, R.id.np_year)).setValue(2024);
        ((NumberPicker) dialogView(z, R.id.np_month)).setValue(5);
        dialogView(z, R.id.tv_confirm).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 4); // the 31st and the 8th
        // The 9th, picked from the first header, lies between the two days with entries.
        row(rv, 0).findViewById(R.id.tv_select_time).performClick();
        ((NumberPicker) dialogView(z, R.id.np_day)).setValue(9);
        dialogView(z, R.id.tv_confirm).performClick();
        // The toast is checked at once rather than waited for, and the list keeps its 4 items, so
        // the screen answers without asking the backend for an empty day.
        assertTrue(toast("当前选择天数没有数据"));
        assertEquals(4, rv.getAdapter().getItemCount());
    }
}
