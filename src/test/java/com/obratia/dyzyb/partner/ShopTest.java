/*
 * Tests the stock screens. ShopActivity lists goods per tab, and a row opens ShopNextActivity with
 * the goods id as the intent type and a title joined from the tab name and the serial.
 * ShopNextActivity groups merchants by first letter with buttons in lltLab, and a row opens a
 * WebViewActivity for the merchant's sn_code. Other tests override backend replies with routeFirst
 * to check empty states, and use member 1002 to reach the server's own message.
 */
package com.obratia.dyzyb.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obratia.dyzyb.AppTest;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.backend.Backend;
import com.obratia.dyzyb.module.shop.ShopActivity;
import com.obratia.dyzyb.module.shop.ShopNextActivity;
import com.obratia.dyzyb.proto.Mystock;
import com.obratia.dyzyb.web.ui.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ShopTest extends AppTest {
    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null until the row is laid out, so the helper
        // waits for it before reading the holder.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Button tab(LinearLayout lab, int index) {
        // Every tab child is expected to contain a Button with id button; the cast fails
        // otherwise.
        return (Button) lab.getChildAt(index).findViewById(R.id.button);
    }

    @Test
    public void goodsByTabAndRowOpensItsMerchants() {
        login("1001");
        ShopActivity activity = start(ShopActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Member 1001's first tab lists two goods, and the first one counts four.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(text(activity, R.id.tv_message).startsWith("按机具型号查看名下商户"));
        assertEquals("4", ((TextView) row(list, 0).findViewById(R.id.tv_count)).getText().toString());

        LinearLayout lab = activity.findViewById(R.id.lltLab);
        assertEquals("电签POS", tab(lab, 1).getText().toString());
        tab(lab, 1).performClick();
        // Tapping tab 1 narrows the list to a single goods row, K300.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("K300", ((TextView) row(list, 0).findViewById(R.id.tv_serial)).getText().toString());
        row(list, 0).performClick();
        Intent next = nextStarted(activity);
        assertEquals(ShopNextActivity.class.getName(), next.getComponent().getClassName());
        // The goods id travels as the intent type, not as an extra, and the title joins the tab
        // name and the serial with a space.
        assertEquals("2003", next.getType());
        assertEquals("电签POS K300", next.getStringExtra("title"));
    }

    @Test
    public void merchantsGroupedByInitialAndRowOpensMerchantPage() {
        login("1001");
        ShopNextActivity activity = start(ShopNextActivity.class,
                new Intent().setType("2001").putExtra("title", "智能POS MP70"));
        waitFor(() -> text(activity, R.id.tv_message).contains("商户共4户"));
        // The merchant screen appends a suffix to the title it was given.
        assertEquals("智能POS MP70 商户", text(activity, R.id.tvTitle));
        LinearLayout lab = activity.findViewById(R.id.lltLab);
        // Three letter tabs and three list items are shown before any tab is tapped; tab 1 then
        // narrows the list to two items.
        assertEquals(3, lab.getChildCount());
        RecyclerView list = activity.findViewById(R.id.recycler_linear);
        assertEquals(3, list.getAdapter().getItemCount());

        assertEquals("B", tab(lab, 1).getText().toString());
        tab(lab, 1).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View merchant = row(list, 1);
        // A merchant row shows the name followed by the activation date.
        assertEquals("百味餐厅 2024-03-15激活", ((TextView) merchant.findViewById(R.id.text_adapter_content_name)).getText().toString());
        merchant.performClick();
        Intent next = nextStarted(activity);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The merchant page is addressed by sn_code taken from the tapped row.
        assertTrue(next.getStringExtra("url").endsWith("dist/index.html#/details/merchant_detail?sn_code=13900000003"));
    }

    @Test
    public void repliesWithoutTabsOrGroupsLeaveTheScreensEmpty() {
        login("1001");
        // routeFirst makes these routes answer with a list whose only entry carries a message
        // instead of real data; the screens show that message and create no tabs from it.
        backend.routeFirst("Mystock/title_list", c -> Backend.Reply.ok(Mystock.title_list.newBuilder()
                .addListDes(Mystock.goods.newBuilder().setGoodsSerial("暂无机具型号")).build()));
        backend.routeFirst("Mystock/get_merchant_list", c -> Backend.Reply.ok(Mystock.merchant_list.newBuilder()
                .addListDes(Mystock.list_basis.newBuilder().setName("商户共0户")).build()));
        ShopActivity shop = start(ShopActivity.class);
        waitFor(() -> text(shop, R.id.tv_message).startsWith("暂无机具型号"));
        assertEquals(0, ((LinearLayout) shop.findViewById(R.id.lltLab)).getChildCount());
        ShopNextActivity merchants = start(ShopNextActivity.class, new Intent().setType("2001").putExtra("title", "智能POS MP70"));
        waitFor(() -> text(merchants, R.id.tv_message).startsWith("商户共0户"));
        assertEquals(0, ((LinearLayout) merchants.findViewById(R.id.lltLab)).getChildCount());
    }

    @Test
    public void goodsWithoutOwnMerchantsShowsServerMessage() {
        // Member 1002 has no merchants of their own for this goods, so the server's message is
        // shown as a toast.
        login("1002");
        start(ShopNextActivity.class, new Intent().setType("2001").putExtra("title", "智能POS MP70"));
        waitFor(() -> "该机具暂无商户".equals(ShadowToast.getTextOfLatestToast()));
    }
}
