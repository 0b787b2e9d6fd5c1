/*
 * Robolectric tests of the main screen's home and workbench tabs, run against the backend that
 * AppTest provides. main() logs a member in, starts MainActivity and waits for the
 * customer-service chat id, which the workbench test later expects in the chat intent. open() runs
 * pending main-looper work, clicks, and then advances the looper clock so the tile's delayed start
 * can run before the started intent is read. target() reduces that intent to its class name.
 * pages() and pictureShown() inspect a banner, which the code treats as a ViewGroup whose first
 * child is a ViewPager2.
 */
package com.obratia.dyzyb.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.example.havi.ui.ChatActivity;
import com.obratia.dyzyb.AppTest;
import com.obratia.dyzyb.MainActivity;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.help.UserHelper;
import com.obratia.dyzyb.module.account.AccountActivity;
import com.obratia.dyzyb.module.machines.AllowManageActivity;
import com.obratia.dyzyb.module.machines.MachinesActivity;
import com.obratia.dyzyb.module.main.HomeFragment;
import com.obratia.dyzyb.module.main.MessageActivity;
import com.obratia.dyzyb.module.partner.PartnerActivity;
import com.obratia.dyzyb.module.policy.PolicyActivity;
import com.obratia.dyzyb.module.power.PowerGuideActivity;
import com.obratia.dyzyb.module.shop.ShopActivity;
import com.obratia.dyzyb.web.ui.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

public class HomeTest extends AppTest {

    private MainActivity main(String memberId) {
        login(memberId);
        MainActivity main = start(MainActivity.class);
        // Blocks until the customer-service reply has stored a chat id, so the rtvKefu check in
        // the workbench test can find it in the intent extra.
        waitFor(() -> UserHelper.getKeFuInfo().getChat_id() != null);
        return main;
    }

    /** Clicks the view and returns the screen it opens (after the tiles' flip when there is one). */
    private static Intent open(MainActivity main, int id) {
        // Drains work already posted to the main looper, so the click lands on a settled screen
        // rather than one still applying earlier replies.
        shadowOf(Looper.getMainLooper()).idle();
        click(main, id);
        // The main looper is paused under Robolectric, so runnables posted with a delay only run
        // when the clock is advanced; 1100 ms covers the tile flip before the new screen is
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Returns null when the click started nothing, so the callers' getComponent() or
        // getStringExtra() then fails the test with a NullPointerException.
        return nextStarted(main);
    }

    private static String target(MainActivity main, int id) {
        return open(main, id).getComponent().getClassName();
    }

    private static int pages(View banner) {
        // Counts the pages the banner's ViewPager2 adapter reports; it throws if the first child
        // is not a ViewPager2 or no adapter is set yet, so callers only use it inside waitFor or
        // after data arrived.
        return ((ViewPager2) ((ViewGroup) banner).getChildAt(0)).getAdapter().getItemCount();
    }

    /** True once the banner's page shows its picture. */
    private static boolean pictureShown(View banner) {
        // Both null checks are needed: the page view may not be bound yet, and its ImageView has
        // no drawable until the picture is loaded.
        ImageView picture = banner.findViewById(R.id.iv_banner);
        return picture != null && picture.getDrawable() != null;
    }

    @Test
    public void homeShowsTheDayAndEachTileOpensItsScreen() {
        MainActivity main = main("1001");
        // waitFor retries until both texts match, so it does not matter which reply lands first.
        waitFor(() -> "您的划拨申请已通过".equals(text(main, R.id.tv_gong_gao)) && "hi, zhangsan".equals(text(main, R.id.home_tv_title)));
        // Only the income is waited for; the three figures after it are asserted immediately, so
        // the test relies on them being filled in the same update as the income.
        waitFor(() -> "1280.50".equals(text(main, R.id.home_today_income)));
        assertEquals("35600.00", text(main, R.id.home_today_trading));
        assertEquals("6", text(main, R.id.home_today_action));
        assertEquals("2", text(main, R.id.home_today_fazhan));
        // Member 1001 is expected to have two banner pages, and the wait also requires the first
        // picture to be drawn.
        waitFor(() -> pages(main.findViewById(R.id.cbDongTai)) == 2 && pictureShown(main.findViewById(R.id.cbDongTai)));

        assertEquals(AccountActivity.class.getName(), target(main, R.id.home_tab_one));
        assertEquals(PartnerActivity.class.getName(), target(main, R.id.home_tab_two));
        assertEquals(ShopActivity.class.getName(), target(main, R.id.home_tab_three));
        assertEquals(MachinesActivity.class.getName(), target(main, R.id.home_tab_four));
        assertEquals(PowerGuideActivity.class.getName(), target(main, R.id.home_tab_five));
        assertEquals(AllowManageActivity.class.getName(), target(main, R.id.home_tab_six));
        // Wrapping open() in waitFor repeats the click until the unread extra reads "1", because
        // the unread count may load after the first tap; each retry clicks tile six again and
        // takes another started intent.
        waitFor(() -> "1".equals(open(main, R.id.home_tab_six).getStringExtra("huabo_unRead")));
        assertEquals(PolicyActivity.class.getName(), target(main, R.id.home_tab_seven));
        // Tile eight opens a web page, and only the end of its url extra is checked, so the base
        // address may differ between setups.
        assertTrue(open(main, R.id.home_tab_eight).getStringExtra("url").endsWith("dist/index.html#/merchantAccess"));
        assertEquals(MessageActivity.class.getName(), target(main, R.id.rltGong));
    }

    @Test
    public void workbenchShowsEarningsBadgesTilesAndCustomerService() {
        MainActivity main = main("1001");
        click(main, R.id.tab_work);
        // For member 1001 both badges are expected to be visible once the workbench has its data.
        waitFor(() -> main.findViewById(R.id.viewHuabo).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewZhence).getVisibility());
        waitFor(() -> pages(main.findViewById(R.id.cbEarningBanner)) == 4);
        // The lookup searches inside HomeFragment's own view, so the banner checked belongs to
        // that fragment even if the id occurs more than once in the activity; findFirst().get()
        // throws if no HomeFragment is attached.
        View workbench = main.getSupportFragmentManager().getFragments().stream()
                .filter(HomeFragment.class::isInstance).findFirst().get().getView();
        waitFor(() -> pictureShown(workbench.findViewById(R.id.cbDongTai)));

        assertEquals(AccountActivity.class.getName(), target(main, R.id.llt_1));
        assertEquals(PartnerActivity.class.getName(), target(main, R.id.llt_2));
        assertEquals(ShopActivity.class.getName(), target(main, R.id.llt_3));
        assertEquals(MachinesActivity.class.getName(), target(main, R.id.llt_4));
        assertTrue(open(main, R.id.llt_5).getStringExtra("url").endsWith("dist/index.html#/shopping"));
        assertEquals(AllowManageActivity.class.getName(), target(main, R.id.llt_6));
        assertEquals(PolicyActivity.class.getName(), target(main, R.id.llt_7));
        assertEquals(PowerGuideActivity.class.getName(), target(main, R.id.llt_8));
        assertEquals(MessageActivity.class.getName(), target(main, R.id.rtvMessage));

        Intent chat = open(main, R.id.rtvKefu);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat id extra must equal the customer-service id that main() waited for.
        assertEquals("kefu900", chat.getStringExtra(ChatActivity.EXTRA_CHAT_ID));
    }

    @Test
    public void badgesStayHiddenAtZero() {
        MainActivity main = main("1002");
        click(main, R.id.tab_work);
        waitFor(() -> pages(main.findViewById(R.id.cbEarningBanner)) == 4);
        // A waitFor cannot show that something stays hidden, so the clock is advanced a further
        // 500 ms after the banners load to let late replies land before INVISIBLE is asserted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.viewZhence).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.viewHuabo).getVisibility());
    }

    @Test
    public void leavingBeforeTheRepliesDropsThem() {
        login("1001");
        // holdReplies returns a latch that the listed routes' replies wait on; counting it down
        // after destroy releases them against views that no longer exist.
        CountDownLatch replies = holdReplies("member/get_member_info", "member/system_log", "recharge/today_earnings",
                "index/get_show_list", "index/get_unread_info", "Memberinviter/get_my_qrcode_inviter");
        // buildActivity(...).setup() is used instead of start() so that the test keeps the
        // controller and can drive pause, stop and destroy itself.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Opening the workbench and QR tabs makes them send their own requests, so held replies
        // exist for every tab.
        click(controller.get(), R.id.tab_work);
        click(controller.get(), R.id.tab_qr);
        // Idling makes sure the tab requests have been sent before the activity is torn down.
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
        // the home, workbench and poster replies arrive after their views are gone
        replies.countDown();
        awaitReplies();
        // The real check is that awaitReplies finishes without an exception while the late replies
        // are delivered; the destroyed state only confirms the teardown happened.
        assertTrue(controller.get().isDestroyed());
    }

    @Test
    public void messagesListTheMembersSystemMessages() {
        login("1001");
        MessageActivity messages = start(MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        // Member 1001 is expected to have two system messages.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }
}
