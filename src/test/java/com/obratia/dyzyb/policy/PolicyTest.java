/*
 * Tests the policy screens for members 1001 and 1002. The PolicyActivity hub shows texts and count
 * badges, and each link opens a web page under the policy route. Distribution goes from
 * PolicyTwoActivity and its goods dialog to PolicyShareActivity, where editRate() changes a value
 * through the rate dialog. goods() then posts straight to the backend through NetworkManager to
 * read what it stored. PolicyFourActivity's change logs are approved and rejected in a tree list.
 * dialog() finds the open DialogFragment by its "EasyDialog" tag, and holderView() and rowValue()
 * read views from laid-out rows.
 */
package com.obratia.dyzyb.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.dyzyb.AppTest;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.adapter.PolicySelectBean;
import com.obratia.dyzyb.module.policy.PolicyActivity;
import com.obratia.dyzyb.module.policy.PolicyFourActivity;
import com.obratia.dyzyb.module.policy.PolicyOneActivity;
import com.obratia.dyzyb.module.policy.PolicySevendActivity;
import com.obratia.dyzyb.module.policy.PolicyShareActivity;
import com.obratia.dyzyb.module.policy.PolicySixActivity;
import com.obratia.dyzyb.module.policy.PolicyThreeActivity;
import com.obratia.dyzyb.module.policy.PolicyTwoActivity;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.AgentPolicy;
import com.obratia.dyzyb.utils.GsonUtils;
import com.obratia.dyzyb.view.pinnedheader.SideBar;
import com.obratia.dyzyb.view.treeopen.FirstNode;
import com.obratia.dyzyb.view.treeopen.NodeSectionAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public class PolicyTest extends AppTest {

    @Test
    public void hubShowsTextsSubsidyBadgesAndOpensPages() {
        login("1001");
        PolicyActivity hub = start(PolicyActivity.class);
        // Badge counts are shown padded with two spaces on each side.
        waitFor(() -> text(hub, R.id.tvNumber2).equals("  2  "));
        waitFor(() -> text(hub, R.id.tvMessage3).equals("修改伙伴的补贴政策，审核通过后次月生效。\n\n"));
        assertTrue(text(hub, R.id.tvMessage1).startsWith("给伙伴分配机具的激活返现与交易分润政策。\n\n分配后"));
        assertEquals("  3  ", text(hub, R.id.tvNumber1));
        assertEquals("  1  ", text(hub, R.id.tvNumber3));
        // For member 1001 the subsidy sections are visible; the second test shows member 1002
        // getting them hidden.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.rlt3).getVisibility());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.llt3).getVisibility());
        // ids and pages are parallel arrays: entry i of one pairs with entry i of the other, so
        // both must keep the same length and order.
        int[] ids = {R.id.tvPolicyFenPei, R.id.tvShenHe, R.id.tvBTShenHe, R.id.rltPolicy1, R.id.rltPolicy2,
                R.id.rltPolicy3, R.id.rltPolicy4, R.id.rltPolicy5};
        String[] pages = {"distributionRecordsList", "recordList", "subsidyList", "policyDistribution", "policyRevision",
                "policyAuditList", "subsidyModification", "subsidyAuditRecordsList"};
        for (int i = 0; i < ids.length; i++) {
            click(hub, ids[i]);
            assertTrue(nextStarted(hub).getStringExtra("url").endsWith("dist/index.html#/policy/" + pages[i]));
            waitFor(() -> true);
        }
    }

    @Test
    public void subsidySwitchOffHidesSubsidyAndEmptyCountHidesBadge() {
        login("1002");
        PolicyActivity hub = start(PolicyActivity.class);
        // With the subsidy switch off, both subsidy sections are GONE; the third badge is
        // INVISIBLE because its count is empty.
        waitFor(() -> hub.findViewById(R.id.rlt3).getVisibility() == View.GONE);
        assertEquals(View.GONE, hub.findViewById(R.id.llt3).getVisibility());
        waitFor(() -> text(hub, R.id.tvNumber1).equals("  4  "));
        assertEquals(View.INVISIBLE, hub.findViewById(R.id.tvNumber3).getVisibility());
    }

    @Test
    public void distributePolicyToPartner() {
        login("1001");
        PolicyTwoActivity two = start(PolicyTwoActivity.class);
        RecyclerView list = two.findViewById(R.id.recycler_linear);
        // Waits until the adapter is set and row 3 is laid out, since that row is clicked below.
        waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(3) != null);
        assertEquals(6, list.getAdapter().getItemCount());
        SideBar bar = two.findViewById(R.id.sidebar);
        assertEquals(Arrays.asList("L", "S", "Z"), bar.word);
        // A touch at 90% of the bar's height, near its bottom, is expected to select the last of
        // the three letters and show it in tv_ti_shi.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 0.9f, 0));
        assertEquals("Z", text(two, R.id.tv_ti_shi));
        // 孙七 (1005), whose 电签POS was set before
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        // The goods dialog is found by its fragment tag; ticking the first goods and confirming
        // dismisses it and starts the share screen.
        waitFor(() -> dialog(two) != null);
        ((CheckBox) ((LinearLayout) dialog(two).findViewById(R.id.llt_goods)).getChildAt(0)).performClick();
        dialog(two).findViewById(R.id.btn_sure).performClick();
        waitFor(() -> dialog(two) == null);

        PolicyShareActivity share = start(PolicyShareActivity.class, nextStarted(two));
        assertEquals("孙七 13800000005", text(share, R.id.tv_name));
        assertEquals("注册时间：2022-11-20", text(share, R.id.tv_time));
        RecyclerView rows = share.findViewById(R.id.rv_policy);
        waitFor(() -> rows.findViewHolderForAdapterPosition(4) != null);
        // Row 1 starts with the value the partner was given before, 0.62, and reads 0.59 after the
        // edit.
        assertEquals("0.62", rowValue(rows, 1));
        editRate(share, rows, 1, "0.59");
        assertEquals("0.59", rowValue(rows, 1));
        click(share, R.id.btn_sure);
        waitFor(share::isFinishing);
        assertEquals("分配成功", ShadowToast.getTextOfLatestToast());
        // Reads the stored goods back from the backend: the status is "1", the new rate is 0.59,
        // and the entry option is 90.
        AgentPolicy.policy_goods_info stored = goods("1005").get(0);
        assertEquals("1", stored.getStatus());
        assertEquals("0.59", stored.getRatePolicyOption(0).getPolicyValue());
        assertEquals("90", stored.getEntryPolicyOption(0).getPolicyValue());
    }

    @Test
    public void leavingDistributionBeforeThePartnersArrive() {
        login("1001");
        // The partner list reply is held until the activity has been destroyed, so the test checks
        // a reply that arrives with no screen left to show it.
        CountDownLatch partners = holdReplies("agent_policy/agent_policys");
        ActivityController<PolicyTwoActivity> controller = Robolectric.buildActivity(PolicyTwoActivity.class).setup();
        // Idling sends the held request before the teardown.
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
        partners.countDown();
        awaitReplies();
        assertTrue(controller.get().isDestroyed());
    }

    @Test
    public void serverRefusesRateOutOfRange() {
        login("1001");
        // Builds the selection by hand: every policy goods of member 1002 is marked selected,
        // serialized to JSON in the intent action, with the member id as the intent type.
        List<PolicySelectBean> beans = new ArrayList<>();
        for (AgentPolicy.policy_goods_info info : goods("1002")) {
            PolicySelectBean bean = new PolicySelectBean();
            bean.setItem(info);
            bean.setSelect(true);
            beans.add(bean);
        }
        Intent intent = new Intent().setAction(GsonUtils.serializedToJson(beans)).setType("1002");
        PolicyShareActivity share = start(PolicyShareActivity.class, intent.putExtra("name", "李四").putExtra("time", ""));
        RecyclerView rows = share.findViewById(R.id.rv_policy);
        waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null);
        // 0.9 is above the 0.55 to 0.63 range the server enforces, so the server's range message
        // is shown as a toast and the share screen stays open.
        editRate(share, rows, 1, "0.9");
        click(share, R.id.btn_sure);
        waitFor(() -> "贷记卡费率(%)需在0.55~0.63之间".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(share.isFinishing());
        // The refusal left the goods' stored status at "0".
        assertEquals("0", goods("1002").get(0).getStatus());
    }

    @Test
    public void approveAndRejectChangeLogs() {
        login("1001");
        PolicyFourActivity four = start(PolicyFourActivity.class);
        RecyclerView list = four.findViewById(R.id.fragment_recycleView);
        NodeSectionAdapter adapter = (NodeSectionAdapter) list.getAdapter();
        // three logs, each a row and its footer
        waitFor(() -> adapter.getItemCount() == 6 && list.findViewHolderForAdapterPosition(0) != null);
        // Tapping the first log expands it, adding two change rows and taking the list from 6 to 8
        // items.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> adapter.getItemCount() == 8);
        assertEquals("· 激活返现 100元改为120元", ((TextView) holderView(list, 2, R.id.tv_content)).getText().toString());
        // Approving the first log removes its row, its two changes and its footer (8 − 4 = 4), so
        // log 32 comes first.
        holderView(list, 0, R.id.tv_tong_yi).performClick();
        waitFor(() -> adapter.getItemCount() == 4 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("32", ((FirstNode) adapter.getData().get(0)).getPolicyLog().getId());
        waitFor(() -> true);
        // Rejecting log 32 leaves only log 33's row and footer; that log has no approve/reject
        // buttons and shows the waiting label instead.
        holderView(list, 0, R.id.tv_ju_jue).performClick();
        waitFor(() -> adapter.getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("33", ((FirstNode) adapter.getData().get(0)).getPolicyLog().getId());
        assertEquals(View.GONE, holderView(list, 0, R.id.ll_tong_ju).getVisibility());
        assertEquals("待多益\n审核", ((TextView) holderView(list, 0, R.id.tv_dai)).getText().toString());
    }

    @Test
    public void staticPagesOpenAndGoBack() {
        login("1001");
        // Every page must finish when its lltBack view is clicked; the simple class name labels
        // any failing assertion.
        for (Class<? extends Activity> page : Arrays.asList(PolicyOneActivity.class, PolicyTwoActivity.class,
                PolicyThreeActivity.class, PolicyFourActivity.class, PolicySixActivity.class, PolicySevendActivity.class)) {
            Activity activity = start(page);
            click(activity, R.id.lltBack);
            assertTrue(page.getSimpleName(), activity.isFinishing());
        }
    }

    private static Dialog dialog(FragmentActivity activity) {
        // Returns null when no fragment with the tag is attached, which lets callers wait for a
        // dialog to appear or to go away.
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("EasyDialog");
        return fragment == null ? null : fragment.getDialog();
    }

    private static View holderView(RecyclerView list, int position, int id) {
        // Throws if the position is not laid out, so callers wait for the holder first.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String rowValue(RecyclerView rows, int position) {
        return ((TextView) holderView(rows, position, R.id.tv_policy_value)).getText().toString();
    }

    /** Taps an option row, types the value into EditRateDialog and confirms. */
    private static void editRate(PolicyShareActivity share, RecyclerView rows, int position, String value) {
        // Tapping a row opens the rate dialog; the final wait requires both the dismissal and the
        // new value shown in the row.
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        waitFor(() -> dialog(share) != null);
        ((TextView) dialog(share).findViewById(R.id.et_rate)).setText(value);
        dialog(share).findViewById(R.id.btn_sure).performClick();
        waitFor(() -> dialog(share) == null && value.equals(rowValue(rows, position)));
    }

    /** What the server now gives for this partner's policy goods. */
    private static List<AgentPolicy.policy_goods_info> goods(String memberId) {
        // The callback fills an AtomicReference that waitFor polls; onError leaves it empty, so a
        // failing request only shows as the wait below never being met.
        AtomicReference<List<AgentPolicy.policy_goods_info>> reply = new AtomicReference<>();
        // Posts the protobuf request for this member id and parses the reply's goods list from the
        // raw bytes.
        NetworkManager.INSTANCE.post("index.php/mobile/agent_policy/policy_goods",
                AgentPolicy.policy_goods.newBuilder().setMemberId(memberId).build().toByteArray(), new OnRequestCallBack() {
                    @Override
                    public void onOk(byte[] bytes) throws com.google.protobuf.InvalidProtocolBufferException {
                        reply.set(AgentPolicy.policy_goods.parseFrom(bytes).getGoodsListList());
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
        waitFor(() -> reply.get() != null);
        return reply.get();
    }
}
