/*
 * Robolectric tests of signing an approved loan, each run against a fresh Lender whose store holds
 * the user and loan the test seeds. Each test builds a loan at one status with Borrower.loan,
 * opens home or the credit agreement, and taps through the screens. Ui.follow takes each screen
 * that a tap started, and the web pages are driven with Ui.followLink. Every test checks both the
 * text on screen and the loan object in the store, whose status the server moves on as each step
 * is signed.
 */
package com.valdedex.yshfq.ui.view.loan;

import android.content.Intent;
import android.webkit.WebView;

import com.valdedex.yshfq.Lender;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.Ui;
import com.valdedex.yshfq.base.WebViewAuthActivity;
import com.valdedex.yshfq.ui.view.loan.activity.CreditActivity;
import com.valdedex.yshfq.ui.view.main.activity.HomeMainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import lender.Loan;
import lender.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An approved loan signed from home: the credit agreement (status 8), then the loan and its insurance (7). */
@RunWith(RobolectricTestRunner.class)
public class SignTest {

    /**
     * JUnit makes a new test instance for each test method, so every test gets its own Lender with
     * an empty store and server.
     */
    @Rule
    public Lender lender = new Lender();

    private Store.User user;

    @Before
    public void authenticatedUser() {
        user = lender.loggedIn("13800138000", "abc123");
        // Marks every authentication done, so the home tab shows the loan's action button rather
        // than a gate.
        Borrower.authenticated(user);
    }

    /**
     * "签约" opens the agreement with the server's figures; agreeing (after the forgotten tick)
     * asks for credit, whose web page signed moves the loan on to its insurance page.
     */
    @Test
    public void confirmTheAgreementAndAskForCredit() {
        // TO_CREDIT with insurance: the credit agreement comes first, and home's button reads "签约"
        // for this status.
        Loan loan = Borrower.loan(lender.store, user, 3000, 6, Loan.TO_CREDIT, true);
        HomeMainActivity home = Borrower.home();
        assertEquals("签约", Ui.text(home, R.id.btn_apply));
        Ui.tap(home, R.id.btn_apply);
        CreditActivity credit = Ui.follow(home, CreditActivity.class);
        // The agreement's figures arrive from the server after the screen opens, so the test waits
        // for the amount before it reads the other fields.
        Ui.waitFor("agreement", () -> Ui.text(credit, R.id.tv_borrow_count).equals("3000元"));
        assertEquals("6期", Ui.text(credit, R.id.tv_loanPeriod));
        assertEquals("157.5元", Ui.text(credit, R.id.tv_interest));
        assertEquals("等额本金", Ui.text(credit, R.id.tv_payment_method));

        // The first tap is made without the protocol ticked, so it only raises the toast and
        // starts nothing.
        Ui.tap(credit, R.id.btn_apply);
        assertEquals("请勾选同意《协议》按钮", ShadowToast.getTextOfLatestToast());
        Ui.tap(credit, R.id.checkProtol);
        Ui.tap(credit, R.id.btn_apply);
        // The credit web page is started from home, not from CreditActivity, so home's queue of
        // started activities is the one that is watched.
        Ui.waitFor("credit page", () -> shadowOf(home).peekNextStartedActivity() != null);
        WebViewAuthActivity page = Ui.follow(home, WebViewAuthActivity.class);
        WebView web = page.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/sign/credit"));

        // Following the page's "sign" link stands for a signed credit step: the server moves the
        // loan to TO_INSURE and stamps creditTime, and the same WebView then loads the insurance
        // page.
        Ui.followLink(web, "sign");
        assertEquals(Loan.TO_INSURE, loan.status);
        assertTrue(loan.creditTime > 0);
        Ui.waitFor("insurance page", () -> shadowOf(web).getLastLoadedUrl().contains("/sign/insure"));
    }

    /** "立即投保": the loan and its insurance are signed on the web page; the money is released. */
    @Test
    public void signTheInsuredLoanOnTheWebPage() {
        Loan loan = Borrower.loan(lender.store, user, 3000, 6, Loan.TO_INSURE, true);
        HomeMainActivity home = Borrower.home();
        assertEquals("立即投保", Ui.text(home, R.id.btn_apply));
        Ui.tap(home, R.id.btn_apply);
        Ui.waitFor("sign page", () -> shadowOf(home).peekNextStartedActivity() != null);
        // peek does not take the intent off the queue, so it is still there for Ui.follow two
        // lines below.
        Intent next = shadowOf(home).peekNextStartedActivity();
        assertEquals("签约投保", next.getStringExtra("title"));
        WebViewAuthActivity page = Ui.follow(home, WebViewAuthActivity.class);

        Ui.followLink(page.findViewById(R.id.webView), "sign");
        assertEquals(Loan.REPAYING, loan.status);
        // Signing creates the repayment plan, one entry for each of the 6 periods.
        assertEquals(6, loan.plan.size());
        assertTrue(page.isFinishing());
        // Home reloads after the signing, and its button turns to "立即还款" once the loan is being
        // repaid.
        Ui.waitFor("home moved on", () -> Ui.text(home, R.id.btn_apply).equals("立即还款"));
    }

    /** A loan without insurance is signed at once, with no page. */
    @Test
    public void aLoanWithoutInsuranceIsReleasedAtOnce() {
        // Without insurance no web page opens: the tap alone releases the loan, and a toast says
        // so.
        Loan loan = Borrower.loan(lender.store, user, 2000, 3, Loan.TO_INSURE, false);
        HomeMainActivity home = Borrower.home();
        Ui.tap(home, R.id.btn_apply);
        Ui.waitForToast("签约成功，借款已发放");
        assertEquals(Loan.REPAYING, loan.status);
        Ui.waitFor("home moved on", () -> Ui.text(home, R.id.btn_apply).equals("立即还款"));
    }

    /** The protocols failed to come: the agreement's protocol link does nothing. */
    @Test
    public void protocolLinkWithoutTheProtocols() {
        Loan loan = Borrower.loan(lender.store, user, 3000, 6, Loan.TO_CREDIT, true);
        // Makes the server fail request "102", so the agreement never receives its protocols.
        lender.server.failing.add("102"); // the protocols
        // Started directly with the loanRecordId extra, with no home screen in front of it.
        CreditActivity credit = Ui.start(CreditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreditActivity.class).putExtra("loanRecordId", loan.id));
        Ui.waitFor("agreement", () -> Ui.text(credit, R.id.tv_borrow_count).equals("3000元"));
        Ui.tap(credit, R.id.loanProtocol);
        // getNextStartedActivity is null, so tapping the protocol link started no screen.
        assertNull(shadowOf(credit).getNextStartedActivity());
    }
}
