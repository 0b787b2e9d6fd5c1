/*
 * Robolectric tests cover the terminal stock screens: the per-type model list with its notes, and
 * the detail screen whose SN groups expand and collapse. They also cover the in-and-out record
 * list with paging and row links. Member 1001 is logged in before each test. One test replaces the
 * backend's title_list reply with types that carry no notes, and another logs in member 1002
 * instead.
 */
package com.obratia.dyzyb.machines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obratia.dyzyb.AppTest;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.backend.Backend;
import com.obratia.dyzyb.module.machines.ChuRuRecordActivity;
import com.obratia.dyzyb.module.machines.ChuRuRecordFragment;
import com.obratia.dyzyb.module.machines.MachinesActivity;
import com.obratia.dyzyb.module.machines.MachinesNextActivity;
import com.obratia.dyzyb.proto.Mystock;
import com.obratia.dyzyb.view.pinnedheader.PinnedHeaderItemDecoration;

import org.junit.Before;
import org.junit.Test;

public class StockTest extends AppTest {

    @Before
    public void signIn() {
        login("1001");
    }

    /**
     * No layout pass is forced here, so callers first wait until the holder at that position
     * exists.
     */
    static String rowText(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /**
     * The first type tab lists two models, the first with 9 units. The second tab's only model
     * opens the detail screen with type 3 and a title joining state, product and model.
     */
    @Test
    public void stockShowsModelsPerTypeAndOpensDetail() {
        MachinesActivity a = start(MachinesActivity.class);
        ViewGroup tabs = a.findViewById(R.id.lltLab);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        waitFor(() -> tabs.getChildCount() == 2 && list.getAdapter().getItemCount() == 2);
        assertTrue(text(a, R.id.tv_message).contains("未激活机具"));
        assertEquals("9台", rowText(list, 0, R.id.tv_num));

        tabs.getChildAt(1).findViewById(R.id.button).performClick();
        // Checking the row name as well as the count keeps the test from reading a row still bound
        // from the first tab.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null
                && rowText(list, 0, R.id.tv_name).equals("中付"));
        assertEquals("11台", rowText(list, 0, R.id.tv_num));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rrltJiJu).performClick();
        Intent next = nextStarted(a);
        assertEquals(MachinesNextActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getType());
        assertEquals("未激活中付ZF-300", next.getStringExtra("title"));
    }

    /**
     * Runs of consecutive SNs show their first and last number on two lines, and the last group
     * gathers SNs that are not consecutive.
     */
    @Test
    public void detailGroupsExpandAndCollapse() {
        Intent intent = new Intent().setType("1").setAction("1").putExtra("title", "未激活星驿付XY-100");
        MachinesNextActivity a = start(MachinesNextActivity.class, intent);
        RecyclerView list = a.findViewById(R.id.recycler_order_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3
                && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("XY100000001\nXY100000005", rowText(list, 0, R.id.tv_title_sn));
        assertEquals("不连号机具", rowText(list, 2, R.id.tv_title_sn));
        // getCreatedFromResId gives the mipmap the arrow was loaded from: right while a group is
        // collapsed, down once it is expanded.
        assertEquals(R.mipmap.icon_right_white, arrow(list, 0));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Expanding the first group inserts its five SNs after it, from 3 items to 8. Each SN row
        // shows its days left or that it has expired.
        waitFor(() -> list.getAdapter().getItemCount() == 8 && list.findViewHolderForAdapterPosition(5) != null);
        assertEquals(R.mipmap.icon_white_down, arrow(list, 0));
        assertEquals("XY100000001", rowText(list, 1, R.id.tv_xi_hao));
        assertEquals("剩30天", rowText(list, 1, R.id.tv_tian_shu));
        assertEquals("已过期", rowText(list, 5, R.id.tv_tian_shu));

        // a tap on the pinned header collapses its group
        PinnedHeaderItemDecoration header = (PinnedHeaderItemDecoration) list.getItemDecorationAt(0);
        // A down and an up 50 ms apart at the centre of the pinned header's rect form a tap on the
        // header decoration, which collapses the group back to 3 items.
        int x = header.getPinnedHeaderRect().centerX();
        int y = header.getPinnedHeaderRect().centerY();
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> list.getAdapter().getItemCount() == 3);
    }

    /** The picture of a group row's expand arrow. */
    private static int arrow(RecyclerView list, int position) {
        ImageView flag = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.image_expand_flag);
        return shadowOf(flag.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void typesWithoutNotesStillGetTheirTabs() {
        // Both types in this reply carry only a serial name, so the note text stays empty while
        // both tabs still appear.
        backend.routeFirst("Mystock/title_list", c -> Backend.Reply.ok(Mystock.title_list.newBuilder()
                .addListTitle(Mystock.goods.newBuilder().setGoodsSerial("电签POS"))
                .addListTitle(Mystock.goods.newBuilder().setGoodsSerial("传统POS")).build()));
        MachinesActivity a = start(MachinesActivity.class);
        ViewGroup tabs = a.findViewById(R.id.lltLab);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        waitFor(() -> tabs.getChildCount() == 2 && list.getAdapter().getItemCount() == 2);
        assertEquals("", text(a, R.id.tv_message));
    }

    @Test
    public void detailWithoutTerminalsShowsEmptyView() {
        // Member 1002 holds no terminals of type 3, so the empty view shows and the list is gone.
        login("1002");
        MachinesNextActivity a = start(MachinesNextActivity.class, new Intent().setType("3").setAction("1"));
        waitFor(() -> a.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.recycler_order_list).getVisibility());
    }

    @Test
    public void recordsLoadMoreAppendsAndRowOpensPage() {
        // Records sit in one fragment per tab. The first fragment's list fills with a first page
        // of at least 10, and loading more brings it to 12.
        ChuRuRecordActivity a = start(ChuRuRecordActivity.class);
        ViewGroup tabs = a.findViewById(R.id.lltLab);
        waitFor(() -> tabs.getChildCount() == 3 && !a.getSupportFragmentManager().getFragments().isEmpty());
        ChuRuRecordFragment first = (ChuRuRecordFragment) a.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = first.getView().findViewById(R.id.fragment_recycleView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor(() -> adapter.getData().size() >= 10);
        // loadMoreToLoading starts the adapter's load-more callback directly, without scrolling to
        // the end of the list.
        adapter.getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> adapter.getData().size() == 12);
        assertEquals(12, adapter.getData().size());
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("张三 划拨 孙七", rowText(list, 0, R.id.tv_name));

        // A row opens the record's web page, with its id and type in the url.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent web = nextStarted(a);
        assertTrue(web.getStringExtra("url").endsWith("dist/index.html#/details/Implements_detail?id=12&type=0"));
    }
}
