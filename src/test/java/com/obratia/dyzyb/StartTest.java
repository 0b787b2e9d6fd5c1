package com.obratia.dyzyb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.obratia.dyzyb.base.MainApplication;
import com.obratia.dyzyb.module.login.LoginActivity;
import com.obratia.dyzyb.module.start.GuideActivity;
import com.obratia.dyzyb.module.start.StartActivity;
import com.obratia.dyzyb.utils.PreferenceSettings;

import org.junit.Test;

import java.time.Duration;

public class StartTest extends AppTest {
    @Test
    public void firstStartShowsGuideThenLogin() {
        StartActivity start = start(StartActivity.class);
        waitFor(() -> MainApplication.getServiceHost().equals(com.obratia.dyzyb.backend.Backend.HOST));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent next = nextStarted(start);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
    }
}
