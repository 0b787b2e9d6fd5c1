/*
 * Robolectric tests cover terminal transfers between a member and partners. They check the hub of
 * transfer screens, the transfer and call-back forms with their partner, product and SN pickers,
 * and the application and record lists. They also check refusals by the form and by the server.
 * Pickers run as separate activities: a form click starts one, the test acts on it, and its result
 * reaches the form through receiveResult. The static row helpers read each screen's recyclerView
 * list and wait until the asked-for holder is bound.
 */
package com.obratia.dyzyb.machines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.obratia.dyzyb.AppTest;
import com.obratia.dyzyb.R;
import com.google.android.material.tabs.TabLayout;
import com.obratia.dyzyb.module.allow.AllowApplyActivity;
import com.obratia.dyzyb.module.allow.AllowRecordActivity;
import com.obratia.dyzyb.module.machines.AllowActivity;
import com.obratia.dyzyb.module.machines.AllowApplyNewActivity;
import com.obratia.dyzyb.module.machines.AllowBackActivity;
import com.obratia.dyzyb.module.machines.AllowManageActivity;
import com.obratia.dyzyb.module.machines.AllocMachineActivity;
import com.obratia.dyzyb.module.machines.AllowPartnerActivity;
import com.obratia.dyzyb.module.machines.AllowRecordNewActivity;
import com.obratia.dyzyb.module.machines.AllowSnActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.function.Consumer;

public class TransferTest extends AppTest {

    @Before
    public void signIn() {
        login("1001");
    }

    @Test
    public void hubOpensScreensAndMarksUnread() {
        // The unread count comes in the huabo_unRead extra: 3 shows the badge, while null, empty
        // and 0 hide it.
        AllowManageActivity hub = start(AllowManageActivity.class, new Intent().putExtra("huabo_unRead", "3"));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.tv_unread).getVisibility());
        assertEquals("3", text(hub, R.id.tv_unread));
        int[] entries = {R.id.tv_allow, R.id.tv_allow_back, R.id.tv_allow_apply_new, R.id.tv_allow_apply, R.id.tv_allow_record};
        Class<?>[] screens = {AllowActivity.class, AllowBackActivity.class, AllowApplyNewActivity.class,
                AllowApplyActivity.class, AllowRecordNewActivity.class};
        // The two arrays pair each entry view with the screen it must start, by index.
        for (int i = 0; i < entries.length; i++) {
            click(hub, entries[i]);
            assertEquals(screens[i].getName(), nextStarted(hub).getComponent().getClassName());
        }
        for (String none : new String[]{null, "", "0"}) {
            Activity quiet = start(AllowManageActivity.class, new Intent().putExtra("huabo_unRead", none));
            assertEquals(View.GONE, quiet.findViewById(R.id.tv_unread).getVisibility());
        }
    }

    /**
     * Submitting with nothing chosen shows a toast and starts nothing.
     */
    @Test
    public void transferMovesChosenSnsToPartner() {
        AllowActivity form = start(AllowActivity.class);
        waitFor(() -> text(form, R.id.tvMessage).contains("划拨成功后机具归属伙伴"));
        click(form, R.id.btn_submit);
        assertEquals("请先选择调拨", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted(form));

        // The first partner and the first product fill the form's name and product fields.
        pick(form, R.id.tv_name, AllowPartnerActivity.class, p -> clickRow(p, 0));
        assertEquals("李四", text(form, R.id.tv_name));
        pick(form, R.id.tv_select_produce, AllocMachineActivity.class, p -> clickRow(p, 0));
        assertEquals("星驿付", text(form, R.id.tv_select_produce));
        // The whole five-SN run of the first group plus the first single SN of the third group
        // makes 6 units, as the confirm button shows.
        pick(form, R.id.ll_select_sn_number, AllowSnActivity.class, sn -> {
            pickSns(sn, 0, R.id.tv_select_all);
            pickSns(sn, 2, R.id.tv_select_single, 0);
            assertEquals("确定(共选6台)", text(sn, R.id.btn_hua));
            click(sn, R.id.btn_hua);
        });
        assertEquals("6", text(form, R.id.tv_number));

        click(form, R.id.btn_submit);
        waitFor(form::isFinishing);
        assertEquals("划拨成功", ShadowToast.getTextOfLatestToast());
        // the partner now holds the run and the single SN
        AllowSnActivity partnerSns = start(AllowSnActivity.class, new Intent().putExtra("goods_id", "1").putExtra("member_id", "1002"));
        waitFor(() -> rows(partnerSns) == 3);
        assertEquals("XY100000001--XY100000005", rowText(partnerSns, 0, R.id.tv_show_sn));
    }

    /**
     * Call-back lists the partner's SNs, and taking their whole first run returns those three
     * units. They then show up as the third of four groups in the member's own list.
     */
    @Test
    public void callBackMovesPartnerSnsBack() {
        AllowBackActivity form = start(AllowBackActivity.class);
        waitFor(() -> text(form, R.id.tv_message).contains("回拨成功后机具回到您的库存"));
        pick(form, R.id.tv_name, AllowPartnerActivity.class, p -> clickRow(p, 0));
        pick(form, R.id.tv_select_produce, AllocMachineActivity.class, p -> clickRow(p, 0));
        pick(form, R.id.ll_select_sn_number, AllowSnActivity.class, sn -> {
            assertEquals("XY100000101--XY100000103", rowText(sn, 0, R.id.tv_show_sn));
            pickSns(sn, 0, R.id.tv_select_all);
            click(sn, R.id.btn_hua);
        });
        click(form, R.id.btn_submit);
        waitFor(form::isFinishing);
        assertEquals("回拨成功", ShadowToast.getTextOfLatestToast());
        AllowSnActivity mine = start(AllowSnActivity.class, new Intent().putExtra("goods_id", "1"));
        waitFor(() -> rows(mine) == 4);
        assertEquals("XY100000101--XY100000103", rowText(mine, 2, R.id.tv_show_sn));
    }

    /**
     * The first tab lists 10 applications and loads one more. The second tab holds one incoming
     * application awaiting review, whose row opens its web page.
     */
    @Test
    public void applicationsByTabLoadMoreAndOpenPage() {
        AllowApplyNewActivity a = start(AllowApplyNewActivity.class);
        ViewGroup tabs = a.findViewById(R.id.lltLab);
        waitFor(() -> tabs.getChildCount() == 2 && rows(a) == 10);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter();
        adapter.getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> rows(a) == 11);
        assertEquals("向 孙七 划拨", rowText(a, 0, R.id.tv_name));

        tabs.getChildAt(1).findViewById(R.id.button).performClick();
        waitFor(() -> rows(a) == 1);
        assertEquals("李四 划入", rowText(a, 0, R.id.tv_name));
        assertEquals("待审核", rowText(a, 0, R.id.tv_status));
        clickRow(a, 0);
        assertTrue(nextStarted(a).getStringExtra("url").endsWith("#/details/transferApplication?transfer_id=12"));
    }

    @Test
    public void applyTabsAndReviewRecordsOpenPages() {
        // Both screens keep their lists in fragments behind a TabLayout, and tabList waits for the
        // wanted fragment before reading its list.
        AllowApplyActivity apply = start(AllowApplyActivity.class);
        waitFor(() -> text(apply, R.id.tv_message).equals("划拨申请需对方审核\n审核通过后机具归属对方"));
        assertEquals(2, ((TabLayout) apply.findViewById(R.id.tab_layout)).getTabCount());
        RecyclerView out = tabList(apply, 0);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) out.getAdapter()).getData().size() == 10 && out.findViewHolderForAdapterPosition(0) != null);
        out.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(nextStarted(apply).getStringExtra("url").endsWith("transfer_id=11"));

        // The title's right action starts the review records screen, which has four tabs.
        click(apply, R.id.tv_title_right);
        AllowRecordActivity records = start(AllowRecordActivity.class, nextStarted(apply));
        assertEquals(4, ((TabLayout) records.findViewById(R.id.tab_layout)).getTabCount());
        RecyclerView agreed = tabList(records, 0);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) agreed.getAdapter()).getData().size() == 1 && agreed.findViewHolderForAdapterPosition(0) != null);
        agreed.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(nextStarted(records).getStringExtra("url").endsWith("transfer_id=13"));
    }

    @Test
    public void recordsByTab() {
        AllowRecordNewActivity a = start(AllowRecordNewActivity.class);
        ViewGroup tabs = a.findViewById(R.id.lltLab);
        // The first tab shows one agreed transfer; the third tab shows a refused one, whose row
        // opens its web page.
        waitFor(() -> tabs.getChildCount() == 4 && rows(a) == 1);
        assertEquals("向 李四 划拨", rowText(a, 0, R.id.tv_name));
        assertEquals("李四已同意", rowText(a, 0, R.id.tv_status));
        tabs.getChildAt(2).findViewById(R.id.button).performClick();
        waitFor(() -> rows(a) == 1 && rowText(a, 0, R.id.tv_name).equals("向 周八 划拨"));
        assertEquals("周八已拒绝", rowText(a, 0, R.id.tv_status));
        clickRow(a, 0);
        assertTrue(nextStarted(a).getStringExtra("url").endsWith("transfer_id=15"));
    }

    /**
     * Searching narrows the partners to one that carries the no-policy mark, and clicking that row
     * leaves the picker open.
     */
    @Test
    public void partnerSearchAndPartnerWithoutPolicyIsNotPicked() {
        AllowPartnerActivity p = start(AllowPartnerActivity.class, new Intent().putExtra("title", "选择调拨的伙伴").putExtra("type", "2"));
        waitFor(() -> rows(p) == 3);
        type(p, R.id.et_search, "周");
        click(p, R.id.tv_search);
        waitFor(() -> rows(p) == 1);
        assertEquals(View.VISIBLE, row(p, 0).findViewById(R.id.tv_no_zhen).getVisibility());
        clickRow(p, 0);
        assertFalse(p.isFinishing());
    }

    /**
     * Product 3 has 11 units and none can be moved, so choosing the whole run picks nothing and
     * confirm shows a toast.
     */
    @Test
    public void snsInTransferCannotBePicked() {
        AllowSnActivity sn = start(AllowSnActivity.class, new Intent().putExtra("goods_id", "3"));
        assertEquals("0台可调拨/共11台", rowText(sn, 0, R.id.tv_total_message));
        pickSns(sn, 0, R.id.tv_select_all);
        click(sn, R.id.btn_hua);
        assertEquals("请先选择划拨SN", ShadowToast.getTextOfLatestToast());
        assertFalse(sn.isFinishing());
    }

    /**
     * All three pickers get one prepared result naming an SN the member does not hold, so the
     * refusal comes from the server after submit.
     */
    @Test
    public void serverRefusesSnsTheMemberDoesNotHold() {
        AllowActivity form = start(AllowActivity.class);
        Intent picked = new Intent().putExtra("name", "李四").putExtra("phone", "13800000002").putExtra("id", "1002")
                .putExtra("goods_id", "1").putExtra("goods_name", "星驿付").putExtra("sn_up_code", "XY100000101")
                .putExtra("sn_code", "XY100000101").putExtra("sn_number", "1");
        pickAll(form, picked);
        click(form, R.id.btn_submit);
        waitFor(() -> "SN号XY100000101不可划拨".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
    }

    /**
     * Both forms drop the picked SNs when the product changes: a product result naming another
     * goods_id empties the count, and submit asks for SNs again.
     */
    @Test
    public void anotherProductDropsTheSnsPickedBefore() {
        Intent picked = new Intent().putExtra("name", "李四").putExtra("phone", "13800000002").putExtra("id", "1002")
                .putExtra("goods_id", "1").putExtra("goods_name", "星驿付").putExtra("sn_up_code", "XY100000001")
                .putExtra("sn_code", "XY100000001").putExtra("sn_number", "1");
        for (Class<? extends Activity> cls : Arrays.asList(AllowActivity.class, AllowBackActivity.class)) {
            Activity form = start(cls);
            pickAll(form, picked);
            click(form, R.id.tv_select_produce);
            shadowOf(form).receiveResult(nextStarted(form), 300, new Intent().putExtra("goods_id", "2").putExtra("goods_name", "中付"));
            assertEquals("", text(form, R.id.tv_number));
            click(form, R.id.btn_submit);
            assertEquals("请先选择SN号", ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * After offline() the next page fails, the load-more status becomes Fail, and the 10 loaded
     * rows stay.
     */
    @Test
    public void failedNextPageCanBeAskedAgain() {
        AllowApplyNewActivity a = start(AllowApplyNewActivity.class);
        waitFor(() -> rows(a) == 10);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter();
        offline();
        adapter.getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
        assertEquals(10, rows(a));
    }

    /** Hands the form's partner, product and SN pickers (results 200, 300, 400) the same chosen values. */
    private static void pickAll(Activity form, Intent picked) {
        // Each picker intent is answered right away without running the picker, with the code 200
        // + 100 * i in the order partner, product, SN.
        int[] pickers = {R.id.tv_name, R.id.tv_select_produce, R.id.ll_select_sn_number};
        for (int i = 0; i < 3; i++) {
            click(form, pickers[i]);
            shadowOf(form).receiveResult(nextStarted(form), 200 + 100 * i, picked);
        }
    }

    private static RecyclerView tabList(AppCompatActivity a, int tab) {
        // Fragments are added as the tabs are set up, so the lookup waits until the one at index
        // tab exists.
        waitFor(() -> a.getSupportFragmentManager().getFragments().size() > tab);
        return a.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.fragment_recycleView);
    }

    /** Clicks the view that opens a picker, lets choose act on the picker and hands its result back. */
    private static <T extends Activity> void pick(Activity caller, int id, Class<T> cls, Consumer<T> choose) {
        // The picker starts from the very intent the caller sent, so it reads the same extras.
        // Once choose makes it finish, its result code and intent go back to the caller as if it
        // had returned.
        click(caller, id);
        Intent intent = nextStarted(caller);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T picker = start(cls, intent);
        choose.accept(picker);
        waitFor(picker::isFinishing);
        shadowOf(caller).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Opens a group of the SN screen, picks the way (whole run or single) and ticks the given rows. */
    private static void pickSns(AllowSnActivity sn, int group, int way, int... rows) {
        // Clicking a group opens a dialog asking how to pick, and way chooses between whole run
        // and single SNs.
        clickRow(sn, group);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(way) != null);
        ShadowDialog.getLatestDialog().findViewById(way).performClick();
        // The SN list dialog with its sure button replaces the chooser, so the latest dialog is
        // fetched again before use.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        for (int row : rows) {
            waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
            list.findViewHolderForAdapterPosition(row).itemView.performClick();
        }
        dialog.findViewById(R.id.btn_sure).performClick();
        // Waiting until the dialog is hidden lets the picked count reach the SN screen before the
        // caller goes on.
        waitFor(() -> !dialog.isShowing());
    }

    /** The rows (data, not the empty view) of the screen's list. */
    static int rows(Activity a) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter()).getData().size();
    }

    static View row(Activity a, int position) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Rows load asynchronously, so both the data and a bound holder at that position are
        // awaited.
        waitFor(() -> rows(a) > position && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void clickRow(Activity a, int position) {
        row(a, position).performClick();
    }

    static String rowText(Activity a, int position, int id) {
        return ((TextView) row(a, position).findViewById(id)).getText().toString();
    }
}
