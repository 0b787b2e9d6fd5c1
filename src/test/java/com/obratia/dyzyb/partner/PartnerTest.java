/*
 * Tests the partner list: member 1001's six partners are grouped by the first letter of their
 * name, with one button per letter in lltLab. Tapping a letter replaces the list with that group,
 * and a row opens a WebViewActivity for that partner's id. Member 1003, who has no partners, gets
 * the empty view and no letter buttons.
 */
package com.obratia.dyzyb.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obratia.dyzyb.AppTest;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.adapter.PartnerAdapter;
import com.obratia.dyzyb.module.partner.PartnerActivity;
import com.obratia.dyzyb.web.ui.WebViewActivity;

import org.junit.Test;

public class PartnerTest extends AppTest {
    @Test
    public void partnersGroupedByInitialAndRowOpensPartnerPage() {
        login("1001");
        PartnerActivity activity = start(PartnerActivity.class);
        waitFor(() -> text(activity, R.id.tv_message).contains("伙伴共6人"));
        assertTrue(text(activity, R.id.tv_message).startsWith("伙伴按姓名首字母分组"));
        LinearLayout lab = activity.findViewById(R.id.lltLab);
        StringBuilder letters = new StringBuilder();
        // Collects the letter button texts in the order they appear, giving "ABLSZ".
        for (int i = 0; i < lab.getChildCount(); i++) {
            letters.append(((Button) lab.getChildAt(i).findViewById(R.id.button)).getText());
        }
        assertEquals("ABLSZ", letters.toString());
        RecyclerView list = activity.findViewById(R.id.recycler_linear);
        // Before any letter is tapped, the list holds two items.
        assertEquals(2, list.getAdapter().getItemCount());

        ((Button) lab.getChildAt(2).findViewById(R.id.button)).performClick();
        // The instanceof check makes the wait also hold until the list uses a PartnerAdapter; the
        // holder check waits until position 1 is laid out so that its view can be read.
        waitFor(() -> list.getAdapter() instanceof PartnerAdapter && list.getAdapter().getItemCount() == 3
                && list.findViewHolderForAdapterPosition(1) != null);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        // A row's text joins name, level, date and phone with single spaces.
        assertEquals("李四 V2 2023-03-12 13800000002", ((android.widget.TextView) row.findViewById(R.id.text_adapter_content_name)).getText().toString());
        row.performClick();
        Intent next = nextStarted(activity);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The partner page URL ends with the member id of the tapped row.
        assertTrue(next.getStringExtra("url").endsWith("dist/index.html#/details/partner_detail?member_id=1002"));
    }

    @Test
    public void memberWithoutPartnersSeesEmptyView() {
        login("1003");
        PartnerActivity activity = start(PartnerActivity.class);
        waitFor(() -> text(activity, R.id.tv_message).contains("伙伴共0人"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.lltLab)).getChildCount());
    }
}
