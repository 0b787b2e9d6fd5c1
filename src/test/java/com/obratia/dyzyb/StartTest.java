/*
 * Tests the splash screen. StartActivity fetches the site domain, waits through its delay and then
 * finishes, opening the guide, login or main depending on the welcome preference and the stored
 * session. follow waits for the domain, advances the looper past the delay and returns the intent
 * that was started. A failed domain request is expected to keep the splash open and show an alert.
 */
package com.obratia.dyzyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.obratia.dyzyb.backend.Backend;
import com.obratia.dyzyb.base.MainApplication;
import com.obratia.dyzyb.help.UserHelper;
import com.obratia.dyzyb.module.login.LoginActivity;
import com.obratia.dyzyb.module.start.GuideActivity;
import com.obratia.dyzyb.module.start.StartActivity;
import com.obratia.dyzyb.utils.PreferenceSettings;

import org.junit.Test;

import java.time.Duration;

public class StartTest extends AppTest {

    /** Starts the launcher activity, waits for the domain and the splash delay, and returns the screen it opens. */
    private String startAndFollow() {
        // An empty intent stands for a plain launch with no notification extras.
        return follow(new Intent()).getComponent().getClassName();
    }

    private Intent follow(Intent intent) {
        StartActivity start = start(StartActivity.class, intent);
        // The service host must already be the backend's site; only after that does the time
        // advance below reach the screen choice.
        waitFor(() -> MainApplication.getServiceHost().equals(Backend.SITE) && backend.requests.get() > 0);
        // 1100 ms of looper time passes the splash delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(true, start.isFinishing());
        return nextStarted(start);
    }

    @Test
    public void firstStartShowsTheGuideWhoseButtonOpensLoginOnce() {
        // On a fresh install the splash opens the guide.
        assertEquals(GuideActivity.class.getName(), startAndFollow());
        GuideActivity guide = start(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        // The button stays hidden until the pager reaches its last page.
        assertEquals(View.GONE, guide.findViewById(R.id.tv_ti_yuan).getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.tv_ti_yuan).getVisibility());
        click(guide, R.id.tv_ti_yuan);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
        // A second launch after the guide goes to login, so the guide is shown only once.
        assertEquals(LoginActivity.class.getName(), startAndFollow());
    }

    @Test
    public void approvedMemberWithCardGoesToMainOthersAreLoggedOut() {
        // With this preference false the splash goes past the guide, as the assertions below show.
        PreferenceSettings.setBoolean("is_have_welcome", false);
        login("1001");
        assertEquals(MainActivity.class.getName(), startAndFollow());
        // This member's stored session does not pass the splash's check, so it is cleared and
        // login opens.
        login("1003");
        assertEquals(LoginActivity.class.getName(), startAndFollow());
        assertFalse(UserHelper.isLogin());
    }

    @Test
    public void notificationPayloadIsHandedToMain() {
        PreferenceSettings.setBoolean("is_have_welcome", false);
        login("1001");
        // The notification extra has to reach main unchanged.
        Intent main = follow(new Intent().putExtra("EXTRA_BUNDLE", "{\"type\":\"transfer\"}"));
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("{\"type\":\"transfer\"}", main.getStringExtra("EXTRA_BUNDLE"));
    }

    @Test
    public void domainErrorKeepsTheSplashWithAHint() {
        // Nothing listens on port 1, so the domain request fails; the splash shows an alert and
        // starts nothing.
        System.setProperty("http.proxyPort", "1");
        StartActivity start = start(StartActivity.class);
        waitFor(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        assertNull(nextStarted(start));
    }
}
