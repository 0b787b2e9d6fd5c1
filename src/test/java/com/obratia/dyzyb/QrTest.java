/*
 * Tests the QR poster tab of MainActivity. The helpers read the QR label's left margin, pick an
 * item from the share popup, take a view's bitmap and decode the QR code in it with ZXing. One
 * test holds the poster reply until after a background change. The other checks the loaded
 * pictures, the margin as backgrounds alternate, and saving the poster to external storage.
 */
package com.obratia.dyzyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

public class QrTest extends AppTest {

    private int qrLeft(MainActivity main) {
        // The margin follows a fraction of the screen width, so the tests compare it with width *
        // 0.30 or width * 0.25.
        return ((RelativeLayout.LayoutParams) main.findViewById(R.id.tv_qr).getLayoutParams()).leftMargin;
    }

    private void menu(MainActivity main, int item) {
        click(main, R.id.iv_share);
        // The latest popup is taken to be the one this click just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap picture(MainActivity main, int id) {
        Drawable drawable = ((ImageView) main.findViewById(id)).getDrawable();
        // Null while the image has not loaded or holds a non-bitmap drawable; the waits treat that
        // as not ready yet.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    /** The text of the QR code in the picture. */
    private static String qrcode(Bitmap bitmap) throws Exception {
        // Copies ARGB pixels row by row, with a stride equal to the width.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // TRY_HARDER makes ZXing search more thoroughly. If no code is found, decode throws, which
        // fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.TRY_HARDER, true)).getText();
    }

    @Test
    public void changingBackgroundBeforeThePosterArrives() {
        login("1001");
        // Holds the poster reply so that the background change happens before the poster data
        // arrives.
        CountDownLatch poster = holdReplies("Memberinviter/get_my_qrcode_inviter");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tab_qr);
        shadowOf(Looper.getMainLooper()).idle();
        menu(main, R.id.change_bg);
        // Releases the reply after the change; the name showing up proves the late reply was still
        // applied.
        poster.countDown();
        waitFor(() -> "张三".equals(text(main, R.id.tv_name)));
    }

    @Test
    // a QR view larger than the served QR image: Robolectric's decoder crops, not scales, a picture it is asked to shrink
    @Config(qualifiers = "xxhdpi")
    public void posterLoadsCyclesBackgroundsAndSaves() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login("1001");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tab_qr);
        waitFor(() -> "张三".equals(text(main, R.id.tv_name)));
        waitFor(() -> picture(main, R.id.iv_bg) != null && picture(main, R.id.iv_head) != null && picture(main, R.id.iv_qr) != null);
        // The decoded link ends with this member's id, 1001.
        assertTrue(qrcode(picture(main, R.id.iv_qr)).endsWith("inviter_id=1001"));
        Bitmap first = picture(main, R.id.iv_bg);
        int width = main.getResources().getDisplayMetrics().widthPixels;
        // The first background puts the label at 30% of the width: a width of 1080 gives 324.
        assertEquals((int) (width * 0.30f), qrLeft(main));
        menu(main, R.id.change_bg);
        // After one change the label moves to 25%: 1080 gives 270.
        assertEquals((int) (width * 0.25f), qrLeft(main));
        // A different corner pixel shows that a different background image has loaded.
        waitFor(() -> picture(main, R.id.iv_bg) != null && picture(main, R.id.iv_bg).getPixel(0, 0) != first.getPixel(0, 0));
        menu(main, R.id.change_bg);
        // A second change brings back the 30% layout.
        assertEquals((int) (width * 0.30f), qrLeft(main));

        menu(main, R.id.save_image);
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The poster is saved into a folder named after the app; the write permission granted at
        // the start allows this.
        File dir = new File(Environment.getExternalStorageDirectory(), main.getString(R.string.app_name));
        assertTrue(dir.listFiles()[0].getName().endsWith(".jpg"));
    }
}
