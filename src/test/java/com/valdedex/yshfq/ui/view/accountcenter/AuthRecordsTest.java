/*
 * Starts the authentication records screen for a logged-in user and taps its three rows in turn,
 * checking the screen each tap starts. The basic and profession screens must also receive the
 * isFromAuth extra set to true.
 */
package com.valdedex.yshfq.ui.view.accountcenter;

import android.content.Intent;

import com.valdedex.yshfq.Lender;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.Ui;
import com.valdedex.yshfq.ui.view.accountcenter.activity.AuthencetionRecordActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.BasicInfoActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.IdCardAuthenticationResultActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.ProfessionInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My authentication records lead to the basic, profession and ID-card result screens. */
@RunWith(RobolectricTestRunner.class)
public class AuthRecordsTest {

    @Rule
    public Lender lender = new Lender();

    @Test
    public void recordsOpenTheirScreens() {
        lender.loggedIn("13800138000", "abc123");
        AuthencetionRecordActivity records = Ui.start(AuthencetionRecordActivity.class);

        Ui.tap(records, R.id.rl_mine_info);
        // getNextStartedActivity takes the intent off the queue, so each check after a tap sees
        // only the screen that tap started.
        Intent basic = shadowOf(records).getNextStartedActivity();
        assertEquals(BasicInfoActivity.class.getName(), basic.getComponent().getClassName());
        assertTrue(basic.getBooleanExtra("isFromAuth", false));

        Ui.tap(records, R.id.rl_work_info);
        Intent work = shadowOf(records).getNextStartedActivity();
        assertEquals(ProfessionInfoActivity.class.getName(), work.getComponent().getClassName());
        assertTrue(work.getBooleanExtra("isFromAuth", false));

        // The ID-card result screen is checked by class only; no extra is expected.
        Ui.tap(records, R.id.rl_identity_info);
        assertEquals(IdCardAuthenticationResultActivity.class.getName(),
                shadowOf(records).getNextStartedActivity().getComponent().getClassName());
    }
}
