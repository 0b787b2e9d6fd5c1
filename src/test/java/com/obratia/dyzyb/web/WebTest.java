/*
 * Exercises WebViewActivity and the JavaScript bridge it registers as "app", against the test
 * backend, whose HOST is set as the service host before each test. The tests load pages with and
 * without a login and check that a signed-in user's key is added to the url and set as a cookie.
 * They call the bridge's methods directly: page jumps, saving posters, images and screenshots,
 * login, main and logout navigation, file upload, and the ID-card camera flow. Permission answers
 * and camera results are delivered by hand through Robolectric shadows, and then the files and
 * request count that the backend recorded are checked.
 */
package com.obratia.dyzyb.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.util.Size;
import android.view.TextureView;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.obratia.dyzyb.AppTest;
import com.obratia.dyzyb.MainActivity;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.backend.Backend;
import com.obratia.dyzyb.base.MainApplication;
import com.obratia.dyzyb.help.UserBean;
import com.obratia.dyzyb.help.UserHelper;
import com.obratia.dyzyb.module.login.LoginActivity;
import com.obratia.dyzyb.module.login.TakeIdCardActivity;
import com.obratia.dyzyb.net.Apis;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.web.inteface.JavaScriptInterface;
import com.obratia.dyzyb.web.ui.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

public class WebTest extends AppTest {
    private static final String PAGE = Backend.HOST + "dist/index.html#/shopping";

    @Before
    public void host() {
        // Setting the service host to the backend's HOST before each test makes the app's requests
        // and page urls use the test backend.
        MainApplication.setServiceHost(Backend.HOST);
    }

    private static WebView webView(Activity activity) {
        return activity.findViewById(R.id.webView);
    }

    private static JavaScriptInterface app(Activity activity) {
        // Looks up the bridge object under the name "app", the name the page's scripts use to call
        // it.
        return (JavaScriptInterface) shadowOf(webView(activity)).getJavascriptInterface("app");
    }

    private WebViewActivity openPage() {
        // The login comes first, so the loaded url and cookie carry the user's key.
        login("1001");
        return start(WebViewActivity.class, new Intent().putExtra("url", PAGE));
    }

    @Test
    public void bindCardPageLoadsWithKeyAndCookie() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.phone_et, "13800000003");
        type(login, R.id.password_et, "123456");
        click(login, R.id.login_btn);
        // A successful login with this phone starts a bind-card web page; the loaded url must be
        // that page plus "&key=" and the token, and the cookie for the page must hold the same
        // key.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        WebViewActivity web = start(WebViewActivity.class, nextStarted(login));
        String page = Backend.HOST + "dist/index.html#/realName/bindBankCard?user_name=王五";
        String key = UserHelper.getCurrentToken();
        assertEquals(page + "&key=" + key, shadowOf(webView(web)).getLastLoadedUrl());
        assertEquals("key=" + key, CookieManager.getInstance().getCookie(page));
    }

    @Test
    public void pageWithoutLoginHasNoKey() {
        // With no login the url is loaded exactly as given, with no key added.
        WebViewActivity web = start(WebViewActivity.class, new Intent().putExtra("url", PAGE));
        assertEquals(PAGE, shadowOf(webView(web)).getLastLoadedUrl());
        // a secure page loads no plain-http script beside the app's bridge
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView(web).getSettings().getMixedContentMode());
    }

    @Test
    public void jumpToOpensAnotherPage() {
        WebViewActivity web = openPage();
        String next = Backend.HOST + "dist/index.html#/details/partner_detail?member_id=1002";
        app(web).jumpTo(next);
        // The start requested by jumpTo is only recorded after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        WebViewActivity second = start(WebViewActivity.class, nextStarted(web));
        // The key is added after "&" because the next url already has a query.
        assertEquals(next + "&key=" + UserHelper.getCurrentToken(), shadowOf(webView(second)).getLastLoadedUrl());
    }

    private WebViewActivity saveImage(String advCode) {
        // The write permission is granted first, so the save does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebViewActivity web = openPage();
        // The success and fail fields name the page functions that are called afterwards, seen as
        // javascript:saved() or javascript:failed() loads.
        app(web).saveImage("{\"advCode\":\"" + advCode + "\",\"isAdditional\":\"1\",\"memberName\":\"张三\","
                + "\"text\":\"扫码注册\",\"tip\":\"长按识别\",\"qrcodeUrl\":\"" + Backend.HOST + "upload/qrcode1001.jpg\","
                + "\"success\":\"saved\",\"fail\":\"failed\",\"copyText\":\"邀请码1001\"}");
        return web;
    }

    @Test
    public void saveImageSavesPosterWithOverlayAndCallsSuccess() {
        WebViewActivity web = saveImage(Backend.HOST + "upload/poster1.jpg");
        // Success is signalled by loading javascript:saved(); the overlay shows the member name,
        // and exactly one non-empty file is written.
        waitFor(() -> "javascript:saved()".equals(shadowOf(webView(web)).getLastLoadedUrl()));
        assertEquals("张三", text(web, R.id.tv_message_title));
        File[] saved = new File(web.getFilesDir(), "海云助手").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void saveImageOfMissingPosterCallsFail() {
        WebViewActivity web = saveImage(Backend.HOST + "upload/none.png");
        waitFor(() -> "javascript:failed()".equals(shadowOf(webView(web)).getLastLoadedUrl()));
        // A missing poster calls the fail function, and the folder is never created, so listFiles
        // returns null.
        assertNull(new File(web.getFilesDir(), "海云助手").listFiles());
    }

    /** Answers the page screen's last permission request as the user would in the system's dialog. */
    private static void answer(WebViewActivity web, String permission, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(web).getLastRequestedPermission();
        // The last request must ask for exactly this one permission.
        assertArrayEquals(new String[]{permission}, request.requestedPermissions);
        if (grant) {
            // A grant is also recorded on the application, so later permission checks by the
            // activity agree with the answer.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        }
        // Robolectric shows no dialog, so the activity's result callback is called directly with
        // the matching result code.
        web.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActivityController<TakeIdCardActivity> openCamera(WebViewActivity web) {
        // The "1" passed here reaches the camera screen as the type of its intent.
        app(web).takePhotoIDCard("1");
        shadowOf(Looper.getMainLooper()).idle();
        answer(web, Manifest.permission.CAMERA, true);
        Intent request = shadowOf(web).peekNextStartedActivityForResult().intent;
        assertEquals(TakeIdCardActivity.class.getName(), request.getComponent().getClassName());
        assertEquals("1", request.getType());
        // The camera screen is built from a copy of the request and taken through setup, which
        // creates, starts and resumes it.
        return Robolectric.buildActivity(TakeIdCardActivity.class, new Intent(request)).setup();
    }

    @Test
    public void takePhotoIdCardUploadsThePicture() throws Exception {
        // Registers one back-facing camera with a 1920x1080 output size, so the camera screen has
        // a camera to find and open.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(back).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder().addOutputSize(new Size(1920, 1080)).build());
        CameraManager cameras = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        shadowOf(cameras).addCamera("0", back);
        WebViewActivity web = openPage();
        ActivityController<TakeIdCardActivity> screen = openCamera(web);
        TakeIdCardActivity camera = screen.get();
        // Robolectric's TextureView makes no surface itself: hand it one and report it available, as the platform does.
        TextureView texture = camera.findViewById(R.id.texture);
        SurfaceTexture surface = new SurfaceTexture(0);
        texture.setSurfaceTexture(surface);
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, texture.getWidth(), texture.getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        click(camera, R.id.butSubmit);
        // Advancing 1100 ms runs the delayed capture work, after which the camera screen must have
        // finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(camera.isFinishing());
        // the screen gone, the camera is free again
        CameraDevice device = ReflectionHelpers.getStaticField(ShadowCameraManager.class, "lastDevice");
        // After the screen is destroyed, using the device throws IllegalStateException, which
        // shows the camera was closed.
        screen.pause().stop().destroy();
        assertThrows(IllegalStateException.class, () -> device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW));
        Intent result = shadowOf(camera).getResultIntent();
        // The result intent's action holds the saved picture's path, and its bytes must match the
        // first file the backend received.
        byte[] picture = Files.readAllBytes(new File(result.getAction()).toPath());
        // The result is delivered against the intent that was originally started for a result.
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivityForResult().intent, shadowOf(camera).getResultCode(), result);
        waitFor(() -> !backend.files.isEmpty());
        assertArrayEquals(picture, backend.files.values().iterator().next());
    }

    @Test
    public void leavingTheCameraUploadsNothing() {
        WebViewActivity web = openPage();
        TakeIdCardActivity camera = openCamera(web).get();
        click(camera, R.id.ivBack);
        assertTrue(camera.isFinishing());
        // Leaving returns no data, and a full second of looper time passes with nothing uploaded.
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivityForResult().intent, shadowOf(camera).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(backend.files.isEmpty());
    }

    @Test
    public void refusedCameraOpensNothing() {
        WebViewActivity web = openPage();
        app(web).takePhotoIDCard("1");
        shadowOf(Looper.getMainLooper()).idle();
        answer(web, Manifest.permission.CAMERA, false);
        assertEquals("获取权限失败", ShadowToast.getTextOfLatestToast());
        // the system's permission dialog is the last screen asked for: no camera screen after it
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(web).peekNextStartedActivityForResult().intent.getAction());
    }

    private static File[] saved(Activity activity) {
        // listFiles returns null when the folder does not exist, and saved turns that into an
        // empty array.
        File[] files = new File(activity.getFilesDir(), "海云助手").listFiles();
        return files == null ? new File[0] : files;
    }

    private static String opened(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        // Runs the main looper first so that a start the bridge queued is recorded.
        return nextStarted(activity).getComponent().getClassName();
    }

    @Test
    public void callsWithoutArgumentDoTheirWork() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebViewActivity web = openPage();
        // The screenshot must end up as a single file in the save folder, followed by a success
        // toast.
        app(web).goToCapture();
        waitFor(() -> saved(web).length == 1);
        assertEquals("截图保存成功，请在相册查看", ShadowToast.getTextOfLatestToast());
        app(web).goLogin();
        assertEquals(LoginActivity.class.getName(), opened(web));
        app(web).back();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());

        // Two pages are stacked, and goToMain must open the main screen and finish both of them.
        WebViewActivity first = start(WebViewActivity.class, new Intent().putExtra("url", PAGE));
        WebViewActivity second = start(WebViewActivity.class, new Intent().putExtra("url", PAGE));
        app(second).goToMain();
        assertEquals(MainActivity.class.getName(), opened(second));
        assertTrue(first.isFinishing() && second.isFinishing());

        WebViewActivity last = start(WebViewActivity.class, new Intent().putExtra("url", PAGE));
        UserBean user = UserHelper.getUser();
        // The request count is taken before logout, so the wait below proves that logout sent at
        // least one request.
        int requests = backend.requests.get();
        app(last).logout();
        assertEquals(LoginActivity.class.getName(), opened(last));
        assertFalse(UserHelper.isLogin());
        assertTrue(last.isFinishing());
        waitFor(() -> backend.requests.get() > requests);
        // the page's old key, used again, is refused as expired
        UserHelper.login(user);
        NetworkManager.INSTANCE.post(Apis.memberDataInfo, new OnRequestCallBack() {
            @Override
            public void onOk(byte[] data) {
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        waitFor(() -> !UserHelper.isLogin());
    }

    @Test
    public void callsWithArgumentDoTheirWork() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebViewActivity web = openPage();
        // Two comma-separated urls must give two saved files.
        app(web).downloadImage(Backend.HOST + "upload/banner1.jpg," + Backend.HOST + "upload/banner2.jpg");
        waitFor(() -> saved(web).length == 2);
        File file = new File(web.getCacheDir(), "page.jpg");
        // Three known bytes are written to the cache and uploaded, and the backend's first
        // received file must equal them.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        app(web).uploadFile(file.getPath());
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(new byte[]{1, 2, 3}, backend.files.values().iterator().next());
    }
}
