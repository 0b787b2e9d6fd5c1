/*
 * Drives the app screen by screen. launch starts each activity from the intent the previous one
 * started. act performs that screen's input and waits for the next intent, and MainActivity ends
 * the walk by returning null. settle advances the main looper between short real sleeps, so
 * replies from network threads can post back and be handled before print reads the view tree.
 */
package com.obratia.dyzyb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The README's start command: launches the manifest's launcher activity in Robolectric with the backend replacement
 * running on this machine, walks the first run (guide, login as the seeded agent 13800000001 / 123456, main tabs) and
 * prints each screen it reaches with its visible text. Not part of the test run (its name is not a test's).
 */
public class AppLauncher extends AppTest {

    @Test
    public void launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Capped at eight screens, so screens that keep starting each other cannot loop forever.
        // The walk also ends as soon as act returns null.
        for (int step = 0; intent != null && step < 8; step++) {
            // setup runs create, start, resume and makes the activity visible, so views exist
            // before they are printed.
            Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
            settle();
            print(activity);
            intent = act(activity);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> activityClass(Intent intent) {
        try {
            // Resolves the class named by the intent's component; an intent with no component
            // would throw a NullPointerException here.
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Does what a first-time user does on this screen; returns the next screen's intent. */
    private Intent act(Activity activity) {
        String name = activity.getClass().getSimpleName();
        if (name.equals("GuideActivity")) {
            ViewPager pager = activity.findViewById(R.id.viewpager);
            // The guide's button is only shown on the last page, as StartTest asserts, so the
            // pager is moved there first.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            click(activity, R.id.tv_ti_yuan);
        } else if (name.equals("LoginActivity")) {
            type(activity, R.id.phone_et, "13800000001");
            type(activity, R.id.password_et, "123456");
            click(activity, R.id.login_btn);
        } else if (name.equals("MainActivity")) {
            for (int tab : new int[]{R.id.tab_home, R.id.tab_work, R.id.tab_qr, R.id.tab_mine}) {
                click(activity, tab);
                settle();
                System.out.println("-- tab " + text(activity, tab));
                print(activity);
            }
            // Main is the final screen; null stops the loop in launch.
            return null;
        }
        // For every other screen, such as the splash that opens the next one after a delay, polls
        // for up to 5 s. peek leaves the intent in place, and getNextStartedActivity then takes
        // it, or returns null if nothing started.
        long end = System.currentTimeMillis() + 5000;
        while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            settle();
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void settle() {
        // Twenty rounds of 100 ms looper time plus 25 ms of real sleep give about 2 s of simulated
        // time and 0.5 s of wall time.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static void print(Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + ":");
        collect(activity.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    private static void collect(View view, StringBuilder out) {
        // Both INVISIBLE and GONE views are skipped together with their children, so only what a
        // user could see is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out. Buttons are TextViews, so their labels are printed too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
