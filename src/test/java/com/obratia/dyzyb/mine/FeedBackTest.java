/*
 * Tests the feedback screen: an empty submit is refused on the device with a toast and nothing is
 * recorded; a typed text is then submitted, the screen finishes, and the backend's MineRoutes list
 * holds exactly one entry with the member id and the content.
 */
package com.obratia.dyzyb.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obratia.dyzyb.R;
import com.obratia.dyzyb.backend.MineRoutes;
import com.obratia.dyzyb.module.mine.FeedBackActivity;

import org.junit.Test;

public class FeedBackTest extends MineScreens {

    @Test
    public void feedbackIsStoredAndEmptyTextRefused() {
        login("1001");
        FeedBackActivity screen = start(FeedBackActivity.class);
        click(screen, R.id.submit_btn);
        assertEquals("请输入反馈内容", toast());
        assertFalse(screen.isFinishing());
        // The backend's feedback list is still empty, so the refused submit recorded nothing.
        assertTrue(backend.module(MineRoutes.class).feedback().isEmpty());

        // Runs main-looper work left over from the first click before typing the text.
        shadowOf(Looper.getMainLooper()).idle();
        type(screen, R.id.content_et, "提现到账太慢");
        click(screen, R.id.submit_btn);
        waitFor(screen::isFinishing);
        assertEquals(1, backend.module(MineRoutes.class).feedback().size());
        assertEquals("1001", backend.module(MineRoutes.class).feedback().get(0).member_id);
        assertEquals("提现到账太慢", backend.module(MineRoutes.class).feedback().get(0).content);
    }
}
