package com.valdedex.yshfq.ui.view.authentication;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.valdedex.yshfq.Lender;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.Ui;
import com.valdedex.yshfq.ui.view.authentication.activity.BasicInfoActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.IdCardAuthenticationActivity;
import com.megvii.idcardlib.IDCardScanActivity;
import com.megvii.livenesslib.LivenessActivity;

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
public class IdCardAuthenticationTest {

    @Rule
    public Lender lender = new Lender();

    /**
     * Job: the real-name check. The megvii licence server refuses the ID-card and liveness
     * licences, so the screen stops there: the scan and submit part stays hidden, the failure and
     * both retry buttons show, and a retry is refused again. Nothing reaches the lender.
     */
    @Test
    public void stopsAtTheRefusedLicence() {
        Store.User user = lender.loggedIn("13800138000", "abc123");
        IdCardAuthenticationActivity first = Ui.start(IdCardAuthenticationActivity.class);
        // The first visit stores the SDK's language and opens the screen again.
        assertTrue(first.isFinishing());
        IdCardAuthenticationActivity screen = Ui.follow(first, IdCardAuthenticationActivity.class);

        Ui.waitFor("licences refused", () -> shown(screen, R.id.loading_layout_againWarrantyBtn)
                && shown(screen, R.id.living_loading_layout_againWarrantyBtn));
        assertEquals("联网授权失败！请检查网络或找服务商", Ui.text(screen, R.id.loading_layout_WarrantyText));
        assertFalse(shown(screen, R.id.loading_layout_contentRel));

        Ui.tap(screen, R.id.loading_layout_againWarrantyBtn);
        Ui.waitFor("refused again", () -> shown(screen, R.id.loading_layout_againWarrantyBtn));
        assertFalse(shown(screen, R.id.loading_layout_contentRel));
        assertFalse(user.forms.containsKey("idCard"));
        assertFalse(user.auth.containsKey(Store.AUTH_ID_CARD));
    }

    /**
     * Behind the licence check (the test begins where a licensed screen shows its scan part, the
     * refusal stays): both sides of the card are scanned and submitted (206), the liveness
     * capture follows and is submitted (224), and basic info opens.
     */
    @Test
    public void behindTheLicenceCardAndLivenessReachBasicInfo() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Store.User user = lender.loggedIn("13800138000", "abc123");
        IdCardAuthenticationActivity screen = Ui.follow(Ui.start(IdCardAuthenticationActivity.class),
                IdCardAuthenticationActivity.class);
        returnFrom(screen, IDCardScanActivity.class, R.id.idCardFrontTv);
        returnFrom(screen, IDCardScanActivity.class, R.id.idCardBackTv);
        returnFrom(screen, LivenessActivity.class, R.id.submitBtn);
        Ui.waitForToast("实名认证成功");
        assertTrue(screen.isFinishing());
        Ui.follow(screen, BasicInfoActivity.class);
        assertEquals(Integer.valueOf(1), user.auth.get(Store.AUTH_LIVENESS));
        assertEquals(Integer.valueOf(1), user.auth.get(Store.AUTH_ID_CARD));
    }

    /** Taps the view, then runs the camera screen that the tap opens and hands its result back. */
    private static void returnFrom(IdCardAuthenticationActivity screen, Class<? extends Activity> camera, int id) {
        Ui.tap(screen, id);
        Ui.waitFor(camera.getSimpleName(), () -> shadowOf(screen).peekNextStartedActivityForResult() != null
                && shadowOf(screen).peekNextStartedActivityForResult().intent.getComponent().getClassName().equals(camera.getName()));
        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        Activity done = Ui.start(camera, opened.intent);
        shadowOf(screen).receiveResult(opened.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    private static boolean shown(IdCardAuthenticationActivity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
