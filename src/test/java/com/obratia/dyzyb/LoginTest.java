/*
 * Covers the login flows against the backend replacement: storing the session, sending members to
 * web pages, server and local error messages, the update offer, password reset by SMS code and
 * forced logout on a stale token. Each test drives real activities in Robolectric and waits on the
 * main looper for the network replies to arrive.
 */
package com.obratia.dyzyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.obratia.dyzyb.backend.Member;
import com.obratia.dyzyb.help.UserHelper;
import com.obratia.dyzyb.module.login.ForgetPasswordActivity;
import com.obratia.dyzyb.module.login.LoginActivity;
import com.obratia.dyzyb.web.ui.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    /**
     * Opens a fresh login screen, fills both fields and taps login without waiting; each caller
     * waits for the outcome it expects.
     */
    private LoginActivity loginAs(String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.phone_et, phone);
        type(login, R.id.password_et, password);
        click(login, R.id.login_btn);
        return login;
    }

    @Test
    public void loginStoresTheSessionAndOpensMain() {
        LoginActivity login = loginAs("13800000001", "123456");
        // peek does not consume the intent, so nextStarted below can still read it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals("1001", UserHelper.getUser().getMember_id());
        assertEquals("13800000001", UserHelper.getUser().getMember_mobile());
        assertEquals("chat1001", UserHelper.getUser().getChat_id());
        // Login finishes itself once it has opened main.
        assertTrue(login.isFinishing());
    }

    @Test
    public void membersWithoutApprovalOrCardGoToTheirWebPages() {
        // 13800000004 is expected to get the real-name verification page, and 13800000003 the bank
        // card page with the name in the query.
        LoginActivity notApproved = loginAs("13800000004", "123456");
        waitFor(() -> shadowOf(notApproved).peekNextStartedActivity() != null);
        Intent verify = nextStarted(notApproved);
        assertEquals(WebViewActivity.class.getName(), verify.getComponent().getClassName());
        // endsWith keeps the check independent of whatever host is put in front of the path.
        assertTrue(verify.getStringExtra("url").endsWith("dist/index.html#/realName/Verification"));
        LoginActivity noCard = loginAs("13800000003", "123456");
        waitFor(() -> shadowOf(noCard).peekNextStartedActivity() != null);
        assertTrue(nextStarted(noCard).getStringExtra("url").endsWith("realName/bindBankCard?user_name=王五"));
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndEmptyPhoneSendsNothing() {
        LoginActivity login = loginAs("13800000001", "000000");
        // The toast shows the text from the backend's reply.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted(login));
        LoginActivity empty = start(LoginActivity.class);
        // Waits for the request count to settle at 4 before clicking, so that an unchanged count
        // afterwards proves the empty-phone click sent nothing.
        waitFor(() -> backend.requests.get() == 4);
        click(empty, R.id.login_btn);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Runs anything the click posted before the count is checked again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, backend.requests.get());
    }

    @Test
    public void newerServerVersionIsOffered() {
        start(LoginActivity.class);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The version in the title comes from what the backend reports when the screen starts.
        assertEquals("发现新版本 1.1.0", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class);
        // Ten digits: rejected locally with a toast, before any SMS request.
        type(forget, R.id.phone_et, "1380000000");
        click(forget, R.id.get_code_tv);
        assertEquals("请输入11位手机号码", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.phone_et, "13800000001");
        // Running posted work re-enables clicking after the previous click (see AppTest's teardown
        // note), so the next click is handled.
        shadowOf(Looper.getMainLooper()).idle();
        click(forget, R.id.get_code_tv);
        waitFor(() -> backend.lastSms("13800000001") != null);
        // Reads the code the backend recorded for this phone, as a user would read it from the
        // SMS.
        type(forget, R.id.mobile_code_et, backend.lastSms("13800000001"));
        type(forget, R.id.password_et, "abc");
        type(forget, R.id.confirm_password_et, "abc");
        shadowOf(Looper.getMainLooper()).idle();
        click(forget, R.id.forget_btn);
        // "abc" is 3 characters, below the 6-character minimum, so the reset is refused.
        waitFor(() -> "密码长度不能少于6位".equals(ShadowToast.getTextOfLatestToast()));
        type(forget, R.id.password_et, "abc12345");
        type(forget, R.id.confirm_password_et, "abc12345");
        shadowOf(Looper.getMainLooper()).idle();
        click(forget, R.id.forget_btn);
        waitFor(forget::isFinishing);
        Member member = backend.members.get("1001");
        // The backend now stores the new password, and the next login attempt shows that the old
        // one is rejected.
        assertEquals("abc12345", member.password);
        LoginActivity old = loginAs("13800000001", "123456");
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        LoginActivity renewed = loginAs("13800000001", "abc12345");
        waitFor(() -> shadowOf(renewed).peekNextStartedActivity() != null);
    }

    @Test
    public void unknownTokenShowsTheDialogAndReturnsToLogin() {
        // Stores a session directly, without going through the login screen.
        login("1001");
        MainActivity main = start(MainActivity.class);
        // Makes the backend forget this token, so the next request sent with it is refused.
        backend.logout(UserHelper.getCurrentToken());
        // A request with the stale token triggers the app's logout handling. The callbacks are
        // empty because the assertions check the dialog and the login state.
        com.obratia.dyzyb.net.NetworkManager.INSTANCE.post("index.php/mobile/member/get_member_info",
                new com.obratia.dyzyb.net.interfaces.OnRequestCallBack() {
                    @Override
                    public void onOk(byte[] data) {
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
        waitFor(() -> !UserHelper.isLogin() && ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the dialog should finish main and open login.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        Intent next = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
