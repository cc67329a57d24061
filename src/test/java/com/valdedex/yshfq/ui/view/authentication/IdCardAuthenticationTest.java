package com.valdedex.yshfq.ui.view.authentication;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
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

import java.util.Map;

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
        Store.User user = lender.loggedIn("13800138000", "abc123");
        IdCardAuthenticationActivity screen = cardScanned();
        returnFrom(screen, LivenessActivity.class, R.id.submitBtn);
        Ui.waitForToast("实名认证成功");
        assertTrue(screen.isFinishing());
        Ui.follow(screen, BasicInfoActivity.class);
        assertEquals(Integer.valueOf(1), user.auth.get(Store.AUTH_LIVENESS));
        assertEquals(Integer.valueOf(1), user.auth.get(Store.AUTH_ID_CARD));
    }

    /**
     * Behind the licence check: the server refuses a liveness capture that lacks its best frame
     * (224 answers -1); the submit button is free again, and the user's new try passes.
     */
    @Test
    public void behindTheLicenceARefusedLivenessCanBeTriedAgain() {
        Store.User user = lender.loggedIn("13800138000", "abc123");
        IdCardAuthenticationActivity screen = cardScanned();
        ShadowActivity.IntentForResult opened = open(screen, LivenessActivity.class, R.id.submitBtn);
        Intent capture = shadowOf(Ui.start(LivenessActivity.class, opened.intent)).getResultIntent();
        ((Map<?, ?>) capture.getSerializableExtra("images")).remove("image_best");
        shadowOf(screen).receiveResult(opened.intent, Activity.RESULT_OK, capture);
        Ui.waitForToast("活体检测未通过");
        assertTrue(screen.findViewById(R.id.submitBtn).isEnabled());

        returnFrom(screen, LivenessActivity.class, R.id.submitBtn);
        Ui.waitForToast("实名认证成功");
        assertEquals(Integer.valueOf(1), user.auth.get(Store.AUTH_LIVENESS));
    }

    /** Taps the view, then runs the camera screen that the tap opens and hands its result back. */
    /** The screen behind the licence check, with the camera allowed and both sides of the card scanned. */
    private static IdCardAuthenticationActivity cardScanned() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        IdCardAuthenticationActivity screen = Ui.follow(Ui.start(IdCardAuthenticationActivity.class),
                IdCardAuthenticationActivity.class);
        returnFrom(screen, IDCardScanActivity.class, R.id.idCardFrontTv);
        returnFrom(screen, IDCardScanActivity.class, R.id.idCardBackTv);
        return screen;
    }

    private static void returnFrom(IdCardAuthenticationActivity screen, Class<? extends Activity> camera, int id) {
        ShadowActivity.IntentForResult opened = open(screen, camera, id);
        Activity done = Ui.start(camera, opened.intent);
        shadowOf(screen).receiveResult(opened.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /** Taps the view and waits for the camera screen that the tap opens. */
    private static ShadowActivity.IntentForResult open(IdCardAuthenticationActivity screen, Class<? extends Activity> camera, int id) {
        Ui.tap(screen, id);
        Ui.waitFor(camera.getSimpleName(), () -> shadowOf(screen).peekNextStartedActivityForResult() != null
                && shadowOf(screen).peekNextStartedActivityForResult().intent.getComponent().getClassName().equals(camera.getName()));
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    private static boolean shown(IdCardAuthenticationActivity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
