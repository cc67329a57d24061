/*
 * Runs the whole bank-card binding flow under Robolectric, against the Lender rule's logged-in
 * user and store. A mistyped number is refused on the screen before anything is sent. The number
 * handed back from the scan activity fills in the account and the bank name. The submit opens the
 * SMS confirmation screen for a result, and the code read from the store marks the card bound.
 * Robolectric does not pass results between activities, so each hand-back uses an intent captured
 * in an earlier step.
 */
package com.valdedex.yshfq.ui.view.authentication;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.megvii.demo.BankCardScanActivity;
import com.valdedex.yshfq.Lender;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.Ui;
import com.valdedex.yshfq.ui.view.authentication.activity.BankCardAuthenticationActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.BankCardAuthenticationSuccessActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.BankCardAuthentionMessageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import lender.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    /**
     * The rule gives the logged-in user, whose auth and forms maps the assertions read, and the
     * store that issues SMS codes. JUnit requires rule fields to be public.
     */
    @Rule
    public Lender lender = new Lender();

    /**
     * Job: bind a bank card. A typed number failing the check digit is refused on the screen; the
     * scanned one is recognised as its bank; the submit sends an SMS code that the confirmation
     * screen takes; then the bound card shows, with the way to change it.
     */
    @Test
    public void bindConfirmAndShowTheCard() {
        // Camera permission is granted before the screen starts, because the scan step below
        // expects the tap on the card icon to start an activity for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Store.User user = lender.loggedIn("13800138000", "abc123");
        BankCardAuthenticationActivity bank = Ui.start(BankCardAuthenticationActivity.class);
        RecyclerView banks = bank.findViewById(R.id.recy_bank_list);
        // The protocol text and the five-bank list arrive after start, so the test waits for both
        // before it types anything.
        Ui.waitFor("protocol and banks", () -> Ui.text(bank, R.id.tv_protocol).equals("《扣款授权书》")
                && banks.getAdapter().getItemCount() == 5);

        // This number differs from the scanned one only in its last digit, 5 against 6. The
        // refusal toast therefore depends only on the check on that digit.
        Ui.type(bank, R.id.bankAccountEdt, "6222020200112233445");
        Ui.tap(bank, R.id.bankName);
        Ui.waitForToast("请输入正确的银行卡号");

        Ui.tap(bank, R.id.iv_bank);
        // getNextStartedActivityForResult removes the recorded start. The intent is kept in scan
        // so the result can be matched to it later.
        ShadowActivity.IntentForResult scan = shadowOf(bank).getNextStartedActivityForResult();
        BankCardScanActivity scanner = Ui.start(BankCardScanActivity.class, scan.intent);
        // The scanner's form is found by position. The first child of the content view is cast to
        // LinearLayout; its child 1 is the number field and child 2 the confirm button. Any change
        // to that layout breaks these casts.
        LinearLayout form = (LinearLayout) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText("6222020200112233446");
        ((Button) form.getChildAt(2)).performClick();
        // The scanner's result code and intent are passed back by hand, keyed by the intent that
        // started it.
        shadowOf(bank).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // The bank name is filled in after the result arrives, so the test waits for it rather
        // than asserting at once.
        Ui.waitFor("the bank", () -> Ui.text(bank, R.id.bankName).equals("中国工商银行"));
        assertEquals("6222020200112233446", Ui.text(bank, R.id.bankAccountEdt));

        Ui.type(bank, R.id.edt_bankAddr, "深圳南山支行");
        Ui.type(bank, R.id.mobileEdt, "13800138000");
        Ui.tap(bank, R.id.checkProtol);
        Ui.tap(bank, R.id.submitBtn);
        // peek leaves the recorded start in place, so Ui.follow on the next lines still has it to
        // open.
        Ui.waitFor("the SMS screen", () -> shadowOf(bank).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult confirm = shadowOf(bank).peekNextStartedActivityForResult();
        assertEquals(BankCardAuthenticationActivity.REQUEST_CODE, confirm.requestCode);
        BankCardAuthentionMessageActivity message = Ui.follow(bank, BankCardAuthentionMessageActivity.class);
        // Until the SMS code is entered, the store must not hold the bank-card flag; the submit
        // alone does not bind the card.
        assertFalse(user.auth.containsKey(Store.AUTH_BANK_CARD));

        Ui.type(message, R.id.edtVerifyCode, lender.store.smsCode("13800138000", "bindBankCard"));
        Ui.tap(message, R.id.submitBtn);
        Ui.waitForToast("银行卡绑定成功");
        assertTrue(message.isFinishing());
        // The result goes back with a null intent, so the bank screen must finish on the result
        // code alone.
        shadowOf(bank).receiveResult(confirm.intent, shadowOf(message).getResultCode(), null);
        assertTrue(bank.isFinishing());
        assertEquals(1, (int) user.auth.get(Store.AUTH_BANK_CARD));
        assertEquals("6222020200112233446", user.forms.get("bankCard").get("account"));
        assertEquals("深圳南山支行", user.forms.get("bankCard").get("bankAddr"));

        BankCardAuthenticationSuccessActivity card = Ui.start(BankCardAuthenticationSuccessActivity.class);
        Ui.waitFor("the bound card", () -> Ui.text(card, R.id.tv_bankname).equals("中国工商银行"));
        // Of 6222020200112233446, only the last four digits, 3446, show, after three masked
        // groups.
        assertEquals("**** **** **** 3446", Ui.text(card, R.id.tv_bankAcct));
        Ui.tap(card, R.id.tv_change);
        Steps.opened(card, BankCardAuthenticationActivity.class);
    }
}
