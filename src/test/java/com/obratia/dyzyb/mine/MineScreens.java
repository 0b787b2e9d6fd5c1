package com.obratia.dyzyb.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obratia.dyzyb.AppTest;
import com.obratia.dyzyb.R;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** What the mine tests share: SMS codes, the pickers' rows and the toasts. */
abstract class MineScreens extends AppTest {

    /** Taps the screen's "获取验证码" and reads the code the backend sent to this phone. */
    protected String smsCode(Activity screen, String phone) {
        click(screen, R.id.get_code_tv);
        waitFor(() -> backend.lastSms(phone) != null);
        return backend.lastSms(phone);
    }

    /**
     * Taps the caller's view, drives the picker it started for a result (optional search text, then one row per
     * level) and hands the picker's result back to the caller.
     */
    @SuppressWarnings("unchecked")
    protected static void pick(Activity caller, int viewId, String search, String... rows) throws Exception {
        click(caller, viewId);
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        Activity picker = start((Class<Activity>) Class.forName(request.intent.getComponent().getClassName()),
                request.intent);
        if (search != null) {
            type(picker, R.id.et_search, search);
        }
        for (String row : rows) {
            clickRow(picker, row);
        }
        waitFor(picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(caller).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** Waits until the picker's list shows this row, then taps it. */
    protected static void clickRow(Activity picker, String name) {
        RecyclerView list = picker.findViewById(R.id.location_rv);
        waitFor(() -> row(list, name) != null);
        row(list, name).performClick();
    }

    private static View row(RecyclerView list, String name) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
