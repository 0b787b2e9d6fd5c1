package com.obratia.dyzyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class QrTest extends AppTest {

    private int qrLeft(MainActivity main) {
        return ((RelativeLayout.LayoutParams) main.findViewById(R.id.tv_qr).getLayoutParams()).leftMargin;
    }

    private void menu(MainActivity main, int item) {
        click(main, R.id.iv_share);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void posterLoadsCyclesBackgroundsAndSaves() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login("1001");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tab_qr);
        waitFor(() -> "张三".equals(text(main, R.id.tv_name)));
        int width = main.getResources().getDisplayMetrics().widthPixels;
        assertEquals((int) (width * 0.30f), qrLeft(main));
        menu(main, R.id.change_bg);
        assertEquals((int) (width * 0.25f), qrLeft(main));
        menu(main, R.id.change_bg);
        assertEquals((int) (width * 0.30f), qrLeft(main));

        menu(main, R.id.save_image);
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        File dir = new File(Environment.getExternalStorageDirectory(), main.getString(R.string.app_name));
        assertTrue(dir.listFiles()[0].getName().endsWith(".jpg"));
    }
}
