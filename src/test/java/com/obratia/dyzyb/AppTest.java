package com.obratia.dyzyb;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obratia.dyzyb.backend.Backend;
import com.obratia.dyzyb.backend.Member;
import com.obratia.dyzyb.help.UserBean;
import com.obratia.dyzyb.help.UserHelper;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: a fresh backend replacement on this machine for each test, reached through the JVM's
 * http proxy setting (the app's hosts stay as written), and helpers to wait for replies on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend().start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        System.setProperty("http.nonProxyHosts", "");
    }

    @After
    public void stopBackend() {
        // runs what is still posted, such as ButterKnife re-enabling clicks after the last one
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
    }

    /** Runs the main looper until the condition holds (the app's replies arrive there). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting");
    }

    /** Waits until every request sent so far is answered, then runs what the answers posted. */
    protected static void awaitReplies() {
        waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount()
                + OkGo.getInstance().getOkHttpClient().dispatcher().queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Holds the backend's replies on these paths until the returned latch is released (15 s at most). */
    protected CountDownLatch holdReplies(String... paths) {
        CountDownLatch latch = new CountDownLatch(1);
        for (String path : paths) {
            backend.routeFirst(path, c -> {
                latch.await(15, TimeUnit.SECONDS);
                return null;
            });
        }
        return latch;
    }

    /** From now on the backend can't be reached (a port nothing listens on, no kept connection). */
    protected static void offline() {
        awaitReplies();
        System.setProperty("http.proxyPort", "1");
        OkGo.getInstance().getOkHttpClient().connectionPool().evictAll();
    }

    /** True while a progress dialog shows. */
    protected static boolean progressShown() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing());
    }

    /** Stores a session for this member as the login screen does, with a key the backend knows. */
    protected Member login(String memberId) {
        Member m = backend.members.get(memberId);
        UserBean user = new UserBean();
        user.setKey(backend.login(m));
        user.setMember_id(m.member_id);
        user.setMember_mobile(m.member_mobile);
        user.setMember_name(m.member_name);
        user.setTruename(m.truename);
        user.setIs_approve(m.is_approve);
        user.setIs_bank(m.is_bank);
        user.setChat_id(m.chat_id);
        user.setChat_pwd(m.chat_pwd);
        user.setPush_id(m.push_id);
        UserHelper.login(user);
        return m;
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent.setClass(
                org.robolectric.RuntimeEnvironment.getApplication(), cls)).setup();
        return controller.get();
    }

    /** The activity the given one started last (null if none). */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }
}
