package com.obratia.dyzyb.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obratia.dyzyb.MainActivity;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.backend.Member;
import com.obratia.dyzyb.help.UserHelper;
import com.obratia.dyzyb.module.login.LoginActivity;
import com.obratia.dyzyb.module.mine.BindBankCardActivity;
import com.obratia.dyzyb.module.mine.BindBankPayActivity;
import com.obratia.dyzyb.module.mine.ChangePasswordActivity;
import com.obratia.dyzyb.module.mine.ChangePayPasswordActivity;
import com.obratia.dyzyb.view.VerificationCodeEditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Tests the login and pay password screens. change() fills in the SMS code, then the same new
 * password into both fields, and submits with forget_btn, which both screens use. login() returns
 * the backend's Member, so m.password and m.pay_password show what the server stored; they start
 * as 123456 and 654321.
 */
public class PasswordTest extends MineScreens {

    /** Fills the password screen with the SMS code and the new password twice, and submits. */
    private void change(Activity screen, String code, String password) {
        type(screen, R.id.mobile_code_et, code);
        type(screen, R.id.password_et, password);
        type(screen, R.id.confirm_password_et, password);
        click(screen, R.id.forget_btn);
    }

    @Test
    public void newLoginPasswordLeadsBackToLoginAndLogsIn() {
        Member m = login("1001");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tab_mine);
        // The mine tab shows the password entry for member 1001.
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_change_password).getVisibility());
        click(main, R.id.mine_change_password);
        // The screen is started for a result, and the request is kept so that its result can be
        // handed back to main later.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        ChangePasswordActivity screen = start(ChangePasswordActivity.class, request.intent);
        // The phone field is prefilled with the member's mobile number.
        assertEquals("13800000001", text(screen, R.id.phone_et));
        change(screen, smsCode(screen, m.member_mobile), "abc12345");
        waitFor(screen::isFinishing);
        // The backend member now holds the new login password.
        assertEquals("abc12345", m.password);

        // Handing RESULT_OK back to main logs the member out: main finishes, isLogin() turns
        // false, and a login screen is started.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertTrue(main.isFinishing());
        assertFalse(UserHelper.isLogin());
        Intent next = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = start(LoginActivity.class, next);
        // The login screen is prefilled with the phone number carried in its intent, so only the
        // new password has to be typed.
        assertEquals("13800000001", text(login, R.id.phone_et));
        type(login, R.id.password_et, "abc12345");
        click(login, R.id.login_btn);
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void wrongSmsCodeKeepsTheLoginPassword() {
        Member m = login("1001");
        ChangePasswordActivity screen = start(ChangePasswordActivity.class);
        String code = smsCode(screen, m.member_mobile);
        // Uses the same trick as BankCardTest to choose a code that cannot be the one sent.
        change(screen, code.equals("000000") ? "111111" : "000000", "abc12345");
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(screen.isFinishing());
        assertEquals("123456", m.password);
    }

    @Test
    public void newPayPasswordIsTheOneCheckedAfterwards() {
        Member m = login("1001");
        ChangePayPasswordActivity screen = start(ChangePayPasswordActivity.class);
        change(screen, smsCode(screen, m.member_mobile), "112233");
        waitFor(screen::isFinishing);
        // The pay screen's result intent carries the member's phone.
        assertEquals("13800000001", shadowOf(screen).getResultIntent().getStringExtra("phone"));

        BindBankPayActivity pay = start(BindBankPayActivity.class);
        VerificationCodeEditText input = pay.findViewById(R.id.input_code);
        // The old pay password 654321 is now refused, and the new 112233 opens the bind form.
        input.editCodeNum.setText("654321");
        waitFor(() -> "支付密码错误".equals(toast()));
        input.editCodeNum.setText("112233");
        waitFor(pay::isFinishing);
        assertEquals(BindBankCardActivity.class.getName(), nextStarted(pay).getComponent().getClassName());
    }

    @Test
    public void formTokenFailureIsShownAndFreesBothScreens() {
        Member m = login("1001");
        ChangePasswordActivity login = start(ChangePasswordActivity.class);
        // The code is fetched before going offline, so each screen has a valid code and only the
        // submit fails.
        String code = smsCode(login, m.member_mobile);
        ChangePayPasswordActivity pay = start(ChangePayPasswordActivity.class);
        offline();
        for (Activity screen : new Activity[]{login, pay}) {
            // Clears the last toast so the wait below sees this screen's failure and not the one
            // left by the previous screen.
            ShadowToast.reset();
            change(screen, code, "112233");
            waitFor(() -> "网络连接失败，请稍后重试".equals(toast()));
            assertFalse(progressShown());
            assertFalse(screen.isFinishing());
        }
        // Neither offline submit changed the stored login password.
        assertEquals("123456", m.password);
    }

    @Test
    public void payPasswordMustBeSixDigits() {
        Member m = login("1001");
        ChangePayPasswordActivity screen = start(ChangePayPasswordActivity.class);
        // Seven letters break the rule that a pay password is six digits, so the screen refuses it
        // and the stored value stays.
        change(screen, smsCode(screen, m.member_mobile), "abcdefg");
        waitFor(() -> "支付密码须为6位数字且两次一致".equals(toast()));
        assertFalse(screen.isFinishing());
        assertEquals("654321", m.pay_password);
    }
}
