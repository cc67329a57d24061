package com.valdedex.yshfq.ui.view.authentication;

import android.view.View;

import com.valdedex.yshfq.Lender;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.Ui;
import com.valdedex.yshfq.ui.view.authentication.activity.IdCardAuthenticationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lender.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

    private static boolean shown(IdCardAuthenticationActivity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
