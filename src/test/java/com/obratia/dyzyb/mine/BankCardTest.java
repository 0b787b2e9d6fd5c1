/*
 * Tests the bank card screens using MineScreens' pick, clickRow, smsCode and toast helpers. Member
 * 1001 starts with a card ending in 7890 and member 1003 with none. The full binding path goes
 * from the card list to the pay-password screen, then to the bind form filled through pickers, and
 * back to a fresh list that shows the new card. Further tests cover the bank search picker, and a
 * wrong SMS code followed by an offline submit, neither of which may replace the stored card.
 */
package com.obratia.dyzyb.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obratia.dyzyb.R;
import com.obratia.dyzyb.module.mine.BankCardActivity;
import com.obratia.dyzyb.module.mine.BankSelectActivity;
import com.obratia.dyzyb.module.mine.BindBankCardActivity;
import com.obratia.dyzyb.module.mine.BindBankPayActivity;
import com.obratia.dyzyb.view.VerificationCodeEditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class BankCardTest extends MineScreens {

    @Test
    public void listsTheMembersCard() {
        login("1001");
        BankCardActivity cards = start(BankCardActivity.class);
        // Only the last four digits of the card number are shown; the others are masked.
        waitFor(() -> text(cards, R.id.tv_card_number).equals("**** **** **** 7890"));
        assertEquals("中国工商银行", text(cards, R.id.tv_bank_name));
        assertEquals("换绑", text(cards, R.id.btn_add_card));
        assertEquals("仅支持绑定本人的储蓄卡\n提现将转入此卡，换绑后以新卡为准", text(cards, R.id.tv_text_one));
    }

    @Test
    public void memberWithoutCardIsOfferedBinding() {
        login("1003");
        BankCardActivity cards = start(BankCardActivity.class);
        // Without a card the empty block appears, the button offers binding, and the card list is
        // hidden.
        waitFor(() -> cards.findViewById(R.id.ll_none).getVisibility() == View.VISIBLE);
        assertEquals("绑定", text(cards, R.id.btn_add_card));
        assertEquals(View.GONE, cards.findViewById(R.id.rv_bank).getVisibility());
    }

    @Test
    public void addsACardThroughThePickers() throws Exception {
        login("1001");
        BankCardActivity cards = start(BankCardActivity.class);
        // Waits until the card reply has set the button label, so the click acts on the loaded
        // state.
        waitFor(() -> text(cards, R.id.btn_add_card).equals("换绑"));
        click(cards, R.id.btn_add_card);
        Intent next = nextStarted(cards);
        assertEquals(BindBankPayActivity.class.getName(), next.getComponent().getClassName());

        // Starting the pay screen with the captured intent keeps any extras the list screen put
        // into it.
        BindBankPayActivity pay = start(BindBankPayActivity.class, next);
        VerificationCodeEditText code = pay.findViewById(R.id.input_code);
        // Typing six digits into the inner edit text sets off the password check; a wrong value
        // only toasts and starts nothing.
        code.editCodeNum.setText("111111");
        waitFor(() -> "支付密码错误".equals(toast()));
        assertNull(nextStarted(pay));
        // 654321 is member 1001's stored pay password (PasswordTest asserts the same value), so
        // this entry finishes the screen and opens the bind form.
        code.editCodeNum.setText("654321");
        waitFor(pay::isFinishing);
        next = nextStarted(pay);
        assertEquals(BindBankCardActivity.class.getName(), next.getComponent().getClassName());

        BindBankCardActivity bind = start(BindBankCardActivity.class, next);
        // The holder name is prefilled from the logged-in member.
        assertEquals("张三", text(bind, R.id.name_et));
        // The search text narrows the bank picker before the row is tapped; the null search in the
        // next two calls taps rows directly.
        pick(bind, R.id.tv_bank_name, "建设", "中国建设银行");
        // Three rows are tapped in one picker, one per level, and the joined result appears as the
        // three names separated by single spaces.
        pick(bind, R.id.tv_location, null, "浙江省", "杭州市", "滨江区");
        pick(bind, R.id.tv_bank_zh, null, "中国建设银行杭州滨江支行");
        assertEquals("浙江省 杭州市 滨江区", text(bind, R.id.tv_location));
        // The card number is typed with spaces, and the new listing later shows its last four
        // digits, 6655.
        type(bind, R.id.card_number_et, "6217 0099 8877 6655");
        type(bind, R.id.phone_et, "13800000001");
        // The code is read from what the backend recorded as sent to this phone.
        type(bind, R.id.mobile_code_et, smsCode(bind, "13800000001"));
        click(bind, R.id.btn_add_card);
        waitFor(bind::isFinishing);
        assertEquals("绑定成功", toast());

        // A fresh list screen reloads from the backend, and the new card and bank now replace the
        // ones shown earlier.
        BankCardActivity again = start(BankCardActivity.class);
        waitFor(() -> text(again, R.id.tv_card_number).equals("**** **** **** 6655"));
        assertEquals("中国建设银行", text(again, R.id.tv_bank_name));
    }

    @Test
    public void bankSearchListsMatchingBanksOnly() {
        login("1001");
        BankSelectActivity banks = start(BankSelectActivity.class);
        RecyclerView list = banks.findViewById(R.id.location_rv);
        // The picker shows four banks before filtering, and one after the search text is typed.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        type(banks, R.id.et_search, "招商");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // a search with no match keeps the rows shown, and they stay choosable
        type(banks, R.id.et_search, "招商花旗");
        waitFor(() -> "没有更多了".equals(toast()));
        clickRow(banks, "招商银行");
        // The picked bank's name is returned in the result intent's "bank_name" extra.
        assertEquals("招商银行", shadowOf(banks).getResultIntent().getStringExtra("bank_name"));
    }

    @Test
    public void wrongSmsCodeIsRefusedAndNoCardIsAdded() throws Exception {
        login("1001");
        BindBankCardActivity bind = start(BindBankCardActivity.class);
        pick(bind, R.id.tv_bank_name, null, "招商银行");
        pick(bind, R.id.tv_location, null, "江苏省", "苏州市", "吴中区");
        pick(bind, R.id.tv_bank_zh, null, "招商银行苏州分行营业部");
        type(bind, R.id.card_number_et, "6225880011223344");
        type(bind, R.id.phone_et, "13800000001");
        String code = smsCode(bind, "13800000001");
        // Chooses a code that cannot match the one sent: "111111" if the sent code is "000000",
        // otherwise "000000".
        type(bind, R.id.mobile_code_et, code.equals("000000") ? "111111" : "000000");
        click(bind, R.id.btn_add_card);
        // A wrong code is reported in an alert dialog while the form stays open.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertFalse(bind.isFinishing());
        // no form token: the failure is shown and the screen is usable again
        offline();
        click(bind, R.id.btn_add_card);
        waitFor(() -> "网络连接失败，请稍后重试".equals(toast()));
        // After the network failure the progress indicator must be gone, so the form can be used
        // again.
        assertFalse(progressShown());
        // Points the http.proxyPort property back at the backend's port, so the listing request
        // below reaches it.
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        BankCardActivity cards = start(BankCardActivity.class);
        // Neither failed attempt replaced the stored card, so the old one is still listed.
        waitFor(() -> text(cards, R.id.tv_card_number).endsWith("7890"));
        assertEquals("中国工商银行", text(cards, R.id.tv_bank_name));
    }
}
