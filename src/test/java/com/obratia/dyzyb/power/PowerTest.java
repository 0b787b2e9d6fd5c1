/*
 * Drives the power-management screens under Robolectric against the test backend while signed in
 * as member 1001. It covers the guide's navigation, the change records with their server-supplied
 * tabs, viewing and changing a setting, and the direct-agent list. Screens that need an agent, a
 * policy and a type hand the choice to picker activities. choose and pick take the intent each
 * click started, run that picker, click the matching row and deliver its result back to the
 * calling screen by hand. row and rowText find list rows by their first text and read the row's
 * other views.
 */
package com.obratia.dyzyb.power;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obratia.dyzyb.AppTest;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.module.power.PowerChangeActivity;
import com.obratia.dyzyb.module.power.PowerChangeRecordActivity;
import com.obratia.dyzyb.module.power.PowerCheckActivity;
import com.obratia.dyzyb.module.power.PowerGuideActivity;
import com.obratia.dyzyb.module.power.PowerOneActivity;
import com.obratia.dyzyb.module.power.PowerTwoActivity;
import com.obratia.dyzyb.module.power.PowerTypeActivity;
import com.obratia.dyzyb.module.power.RecycleActivity;
import com.obratia.dyzyb.web.ui.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PowerTest extends AppTest {
    @Before
    public void signIn() {
        // Every test starts signed in as member 1001, so the agents, records and settings the
        // screens load are that member's.
        login("1001");
    }

    @Test
    public void guideShowsTextsAndOpensTheThreeScreens() {
        PowerGuideActivity guide = start(PowerGuideActivity.class);
        // The guide's texts are not yet set when it starts, so the test waits for the first
        // message before comparing both.
        waitFor(() -> !text(guide, R.id.tv_message).isEmpty());
        assertEquals("权限管理用于查看和修改下级代理商的业务权限\n\n", text(guide, R.id.tv_message));
        assertEquals("权限变更会记入变更记录\n\n如有疑问请联系客服\n\n", text(guide, R.id.tvMessage2));
        // entries and screens are parallel arrays: clicking entries[i] must start screens[i], so
        // their orders must match.
        int[] entries = {R.id.tvRecord, R.id.rltCheck, R.id.rltChange};
        Class<?>[] screens = {PowerChangeRecordActivity.class, PowerCheckActivity.class, PowerChangeActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(guide, entries[i]);
            // Drains the main looper so the start requested by the click is recorded before
            // nextStarted reads it.
            idle();
            assertEquals(screens[i].getName(), nextStarted(guide).getComponent().getClassName());
        }
    }

    @Test
    public void recordsShowTabsFromServerAndOpenTheRecordPage() {
        PowerChangeRecordActivity records = start(PowerChangeRecordActivity.class);
        LinearLayout tabs = records.findViewById(R.id.lltLab);
        // Waits for both server tabs and for a row of the first tab, which is shown before any tab
        // is clicked.
        waitFor(() -> tabs.getChildCount() == 2 && row(records, "孙七 13800000005") != null);
        assertEquals("记录下级代理商权限的每一次打开与关闭", text(records, R.id.tv_message));
        assertEquals("打开机具划拨", rowText(records, "孙七 13800000005", R.id.tvFaZhang));

        // Picking the second tab reloads the list, and afterwards only that tab's single closing
        // record remains.
        tabs.getChildAt(1).findViewById(R.id.button).performClick();
        waitFor(() -> row(records, "李四 13800000002") != null);
        assertEquals("关闭机具回收", rowText(records, "李四 13800000002", R.id.tvFaZhang));
        assertEquals(1, ((RecyclerView) records.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // Clicking a record opens its web page, and the url names the record type (2 after the
        // second tab), the member id and the member name.
        row(records, "李四 13800000002").performClick();
        Intent web = nextStarted(records);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith(
                "dist/index.html#/policy/ChangeOfAuthority?type=2&member_id=1002&member_name=李四"));
    }

    @Test
    public void checkPicksAgentPolicyAndTypeThenShowsTheSetting() {
        PowerCheckActivity check = start(PowerCheckActivity.class);
        waitFor(() -> !text(check, R.id.tv_message).isEmpty());
        // Asking for the policy before an agent is chosen is refused with a toast; idle lets the
        // click's queued work finish before choose clicks again.
        click(check, R.id.tv_quan_xian_zhen);
        assertEquals("请先选择修改对象", ShadowToast.getTextOfLatestToast());
        idle();

        // The search text must narrow the agent picker to exactly one row before it is clicked.
        choose(check, "孙", "孙七13800000005", "电签POS", "划拨权限");
        assertEquals("孙七 13800000005", text(check, R.id.tv_quan_xian_name));
        assertEquals("电签POS", text(check, R.id.tv_quan_xian_zhen));
        assertEquals("机具划拨", text(check, R.id.tvPowerTitle));
        assertEquals("开启后该代理商可向下级划拨机具", text(check, R.id.tvPowerShuoMing));
        assertEquals("开", text(check, R.id.tvStuts));
        assertEquals(View.VISIBLE, check.findViewById(R.id.lltPower).getVisibility());

        // another member: nothing of the first one's setting stays
        click(check, R.id.tv_quan_xian_name);
        // Only the agent picker runs again, and the setting panel must fall back to its default
        // title with empty texts and be hidden.
        pick(check, PowerOneActivity.class, null, "李四13800000002");
        assertEquals("权限类型", text(check, R.id.tvPowerTitle));
        assertEquals("", text(check, R.id.tvPowerShuoMing));
        assertEquals("", text(check, R.id.tvStuts));
        assertEquals(View.GONE, check.findViewById(R.id.lltPower).getVisibility());
    }

    @Test
    public void changeStoresTheNewValueAndLogsIt() {
        PowerChangeActivity change = start(PowerChangeActivity.class);
        choose(change, null, "李四13800000002", "电签POS", "回收权限");
        // The recycle permission starts closed; the test opens it and submits.
        assertEquals("关", text(change, R.id.tvStuts));
        click(change, R.id.rbOpen);
        click(change, R.id.btnNext);
        // A successful submit finishes the screen, and the toast is read only after that.
        waitFor(change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // Reopening the check and record screens shows that the change was stored on the backend
        // and logged as an opening, with policy and type joined by a space.
        PowerCheckActivity check = start(PowerCheckActivity.class);
        choose(check, null, "李四13800000002", "电签POS", "回收权限");
        assertEquals("开", text(check, R.id.tvStuts));

        PowerChangeRecordActivity records = start(PowerChangeRecordActivity.class);
        waitFor(() -> row(records, "李四 13800000002") != null);
        assertEquals("打开机具回收", rowText(records, "李四 13800000002", R.id.tvFaZhang));
        assertEquals("电签POS 回收权限", rowText(records, "李四 13800000002", R.id.tv_word));
    }

    @Test
    public void changeRefusesAnUnchangedValueAndSubmittingWithoutAChoice() {
        PowerChangeActivity change = start(PowerChangeActivity.class);
        // Submitting with nothing chosen is refused at once, with no wait.
        click(change, R.id.btnNext);
        assertEquals("请修改权限", ShadowToast.getTextOfLatestToast());

        choose(change, null, "李四13800000002", "电签POS", "划拨权限");
        // The transfer permission is already open, so rbOpen comes pre-checked; submitting it
        // unchanged must be refused and leave the screen open.
        assertTrue(((android.widget.RadioButton) change.findViewById(R.id.rbOpen)).isChecked());
        click(change, R.id.btnNext);
        waitFor(() -> "权限状态未改变".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
    }

    @Test
    public void changeListsOnlyDirectAgents() {
        PowerChangeActivity change = start(PowerChangeActivity.class);
        click(change, R.id.tv_quan_xian_name);
        Activity picker = start(PowerOneActivity.class, nextStarted(change));
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // The picker must show exactly two agents, and a known member who is not a direct agent
        // must be absent.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(null, row(picker, "周八13800000006"));
    }

    @Test
    public void recycleShowsItsTitleAndGoesBack() {
        // The title comes from the "title" extra, and the back icon finishes the screen.
        RecycleActivity page = start(RecycleActivity.class, new Intent().putExtra("title", "回收列表"));
        assertEquals("回收列表", text(page, R.id.tv_title));
        click(page, R.id.back_iv);
        assertTrue(page.isFinishing());
    }

    /** Agent (with an optional search), then policy, then type, each in its picker; results go back to the screen. */
    private void choose(Activity screen, String search, String agent, String policy, String type) {
        // Each click must start exactly one picker, and pick finishes it before the next click, so
        // the order agent, policy, type is kept.
        click(screen, R.id.tv_quan_xian_name);
        pick(screen, PowerOneActivity.class, search, agent);
        click(screen, R.id.tv_quan_xian_zhen);
        pick(screen, PowerTwoActivity.class, null, policy);
        click(screen, R.id.tv_quan_xian_type);
        pick(screen, PowerTypeActivity.class, null, type);
    }

    private void pick(Activity screen, Class<? extends Activity> cls, String search, String rowText) {
        // The click that ran before must already have started cls; the same request intent both
        // launches the picker and carries its result back.
        Intent request = nextStarted(screen);
        assertEquals(cls.getName(), request.getComponent().getClassName());
        Activity picker = start(cls, request);
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // The picker loads its rows after it starts, so the test waits until some are shown.
        waitFor(() -> list.getChildCount() > 0);
        if (search != null) {
            type(picker, R.id.et_search, search);
            // With a search, the adapter must narrow to a single item, the wanted row, before it
            // is clicked.
            waitFor(() -> list.getAdapter().getItemCount() == 1 && row(picker, rowText) != null);
        }
        waitFor(() -> row(picker, rowText) != null);
        row(picker, rowText).performClick();
        // Clicking a row must finish the picker with a result.
        assertTrue(picker.isFinishing());
        // Robolectric does not pass a finished activity's result to its caller by itself, so the
        // code and intent are delivered by hand; idle then runs whatever the screen queued on
        // receiving them.
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** The shown list row whose first text (name or tv_name) equals the given text, or null. */
    private static View row(Activity activity, String first) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView name = child.findViewById(R.id.text_adapter_content_name);
            // Rows without text_adapter_content_name fall back to tv_name; if a row has neither,
            // name is null and the next line throws.
            if (name == null) {
                name = child.findViewById(R.id.tv_name);
            }
            // Only the attached children are searched, so a row scrolled out of view is not found
            // and null is returned.
            if (name.getText().toString().equals(first)) {
                return child;
            }
        }
        return null;
    }

    private static String rowText(Activity activity, String first, int id) {
        // Throws NullPointerException when no shown row matches first.
        return ((TextView) row(activity, first).findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs every task queued on the main looper, including tasks that those tasks queue.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
