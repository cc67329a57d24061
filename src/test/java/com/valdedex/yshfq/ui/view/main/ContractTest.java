/*
 * Robolectric tests that the message-detail screen loads a loan's contract and its loan agreement
 * as HTML from the test server. The loan helper puts each loan straight into a user's list in the
 * store. The screen is then started with the extras that select the document: "type" 1 with
 * "loanRecordId" for the contract, or "pactId" for the agreement. The second test checks that
 * another user's loan yields none of that user's data for the logged-in one.
 */
package com.valdedex.yshfq.ui.view.main;

import android.content.Intent;

import com.valdedex.yshfq.Lender;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.Ui;
import com.valdedex.yshfq.ui.view.main.activity.MyMessageDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lender.Loan;
import lender.Store;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ContractTest {

    @Rule
    public Lender lender = new Lender();

    @Test
    public void theContractAndTheLoanAgreementOfALoan() {
        Store.User user = lender.loggedIn("13800138000", "abc123");
        Loan loan = loan(user, 3000, 6);

        MyMessageDetailActivity contract = Ui.start(MyMessageDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyMessageDetailActivity.class)
                .putExtra("title", "合同").putExtra("type", "1").putExtra("loanRecordId", loan.id));
        // The heading is awaited first because the page arrives asynchronously; the asserts that
        // follow read the same loaded HTML.
        Ui.waitFor("the contract", () -> Ui.html(contract, R.id.webViewParent).contains("<h3>借款合同</h3>"));
        assertTrue(Ui.html(contract, R.id.webViewParent).contains("借款人：13800138000"));
        // The amount 3000 is shown with two decimals, as 3000.00.
        assertTrue(Ui.html(contract, R.id.webViewParent).contains("借款金额：3000.00元"));

        MyMessageDetailActivity agreement = Ui.start(MyMessageDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyMessageDetailActivity.class)
                .putExtra("title", "借款协议").putExtra("pactId", loan.id));
        Ui.waitFor("the agreement", () -> Ui.html(agreement, R.id.webViewParent).contains("<h3>借款协议</h3>"));
        assertTrue(Ui.html(agreement, R.id.webViewParent).contains("借款期限：6期"));
    }

    @Test
    public void anotherUsersLoanHasNoContractForMe() {
        Loan theirs = loan(lender.store.addUser("13900139000", "xyz789"), 5000, 3);
        lender.loggedIn("13800138000", "abc123");
        MyMessageDetailActivity contract = Ui.start(MyMessageDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyMessageDetailActivity.class)
                .putExtra("title", "合同").putExtra("type", "1").putExtra("loanRecordId", theirs.id));
        // Any non-empty page is awaited, so the checks below run on the server's reply and not on
        // an empty view.
        Ui.waitFor("the reply", () -> !Ui.html(contract, R.id.webViewParent).isEmpty());
        // Neither the other borrower's phone nor their amount of 5000 may appear.
        assertFalse(Ui.html(contract, R.id.webViewParent).contains("13900139000"));
        assertFalse(Ui.html(contract, R.id.webViewParent).contains("5000"));
    }

    /**
     * Builds a loan in the repaying state with a new store id and attaches it to the user; the
     * daily rate is set, but no assertion here reads it.
     */
    private Loan loan(Store.User user, double amount, int periods) {
        Loan loan = new Loan(lender.store.newId());
        loan.amount = amount;
        loan.period = periods;
        loan.dailyRate = 0.05;
        loan.status = Loan.REPAYING;
        user.loans.add(loan);
        return loan;
    }
}
