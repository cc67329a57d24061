/*
 * Smoke-tests the start of every activity the package manager lists for the app, including those
 * of bundled libraries. A static block fills a table from activity class to a flat key/value array
 * before any test runs. The test looks each manifest entry up in that table, copies the pairs into
 * an Intent by their boxed type, runs the activity through Robolectric's setup and idles the main
 * looper. Each failure is recorded and printed rather than thrown, so one broken screen does not
 * hide the others, and a single assertion at the end lists them all.
 */
package com.valdedex.yshfq;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.SuperKotlin.pictureviewer.PictureConfig;
import com.valdedex.yshfq.base.WebViewActivity;
import com.valdedex.yshfq.base.WebViewAuthActivity;
import com.valdedex.yshfq.model.AppStoreData;
import com.valdedex.yshfq.model.MyMessageListBean;
import com.valdedex.yshfq.ui.view.accountcenter.activity.DiscountCouponActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.BankCardAuthentionMessageActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.CreditCardCertificationActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.JDAuthenticationSecondStepActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.MobileAuthenticationSecondStepActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.TaoBaoWebViewActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.ThirdPartyActivity;
import com.valdedex.yshfq.ui.view.loan.activity.BorrowSuccessActivity;
import com.valdedex.yshfq.ui.view.loan.activity.ConfirmBorrowActivity;
import com.valdedex.yshfq.ui.view.loan.activity.ContactsActivity;
import com.valdedex.yshfq.ui.view.loan.activity.CreditActivity;
import com.valdedex.yshfq.ui.view.loan.activity.LoanProtocolActivity;
import com.valdedex.yshfq.ui.view.loan.activity.PaymentPlanActivity;
import com.valdedex.yshfq.ui.view.loan.activity.PaymentPlanDetailActivity;
import com.valdedex.yshfq.ui.view.loan.activity.ProductDetailsActivity;
import com.valdedex.yshfq.ui.view.loan.activity.SignInsureActivity;
import com.valdedex.yshfq.ui.view.loan.activity.StartBorrowActivity;
import com.valdedex.yshfq.ui.view.main.activity.MyMessageDetailActivity;
import com.valdedex.yshfq.ui.view.picturecode.QRCodeActivity;
import com.valdedex.yshfq.ui.view.repayment.activity.ConfirmRepaymentActivity;
import com.valdedex.yshfq.ui.view.repayment.activity.RepaymentSuccessActivity;
import com.valdedex.yshfq.ui.view.repayment.activity.RollOverRepaymentActivity;
import com.valdedex.yshfq.ui.view.safe.activity.CheckMobileActivity;
import com.valdedex.yshfq.ui.view.safe.activity.SettingNewPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Launches every activity of the manifest with the extras its most common caller gives it.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesLaunchTest {

    /**
     * Loopback address given wherever a screen takes a URL or page address as an extra.
     */
    private static final String URL = "http://127.0.0.1:8080/h5";
    /**
     * Maps an activity class to its extras; a class with no entry is launched with a bare intent.
     */
    private static final Map<Class<?>, Object[]> EXTRAS = new HashMap<>();

    /**
     * Pairs must alternate a String key and a value, with even length. The launch loop casts each
     * even slot to String and reads the slot after it, so a stray or missing item makes that
     * activity fail. A second call for the same class replaces the first.
     */
    private static void extras(Class<?> cls, Object... keysAndValues) {
        EXTRAS.put(cls, keysAndValues);
    }

    static {
        // Most common caller of each activity (see the Router chains in the app).
        extras(WebViewActivity.class, "title", "借款协议", "isProtocol", true, "html", "<p>借款协议</p>");
        extras(WebViewAuthActivity.class, "title", "签约投保", "html", URL, "type", 0);
        extras(CreditActivity.class, "loanRecordId", "1");
        extras(ContactsActivity.class, "isModify", true);
        // Values that are not a String, Integer or Boolean are put as Serializable extras.
        // AppStoreData, MessageData and PictureConfig must therefore be Serializable, or their
        // launch fails with a ClassCastException.
        extras(ProductDetailsActivity.class, "data", new AppStoreData(R.mipmap.phone1, R.mipmap.phone1bg,
                R.mipmap.xm, "小米mix2", 3299, "6G+64G", "5.99"));
        // Numbers written as strings stay String extras, while bare literals box to Integer and
        // become int extras, so each key reaches the activity in the type written here.
        extras(PaymentPlanActivity.class, "type", 2, "loanRecordId", "", "apr_str", "0.05%",
                "loanMoney", "1000", "period", "14", "interest", "7");
        extras(DiscountCouponActivity.class, "isFromBorrow_Repayment", true, "choosePosition", -1);
        extras(LoanProtocolActivity.class, "isProtocol", true,
                "safeguardProtocolTitle", "保障协议", "safeguardProtocolHtml", "<p>保障</p>",
                "insuranceProtocolTitle", "保险协议", "insuranceProtocolHtml", "<p>保险</p>",
                "statementProtocolTitle", "声明", "statementProtocolHtml", "<p>声明</p>",
                "purposeOfLoanProtocolTitle", "借款用途", "purposeOfLoanProtocolHtml", "<p>用途</p>");
        extras(BorrowSuccessActivity.class, "type", 1);
        extras(ConfirmRepaymentActivity.class, "billId", "1");
        extras(RollOverRepaymentActivity.class, "billId", "1");
        // The flag uses the activity's own constant, so the extra follows that constant's value.
        extras(CheckMobileActivity.class, "mobile", "13800138000", "flag", CheckMobileActivity.MODIFY_PHONE);
        extras(SettingNewPwdActivity.class, "mobile", "13800138000", "scene", "updatePwd",
                "verificationCode", "123456", "flag", SettingNewPwdActivity.MODIFY_PWD);
        extras(ThirdPartyActivity.class, "title", "信用卡认证", "channelCode", "003001");
        extras(CreditCardCertificationActivity.class, "title", "信用卡认证");
        extras(JDAuthenticationSecondStepActivity.class, "username", "jd_user");
        extras(TaoBaoWebViewActivity.class, "title", "淘宝认证", "url", URL);
        extras(MobileAuthenticationSecondStepActivity.class, "orderId", "1", "type", "1",
                "mobile", "13800138000", "mobilePassword", "123456");
        // The message is filled through its public fields and passed whole as a Serializable
        // extra.
        MyMessageListBean.MessageData message = new MyMessageListBean.MessageData();
        message.id = "1";
        message.title = "还款提醒";
        message.content = "您的账单即将到期";
        extras(MyMessageDetailActivity.class, "title", "我的消息", "message", message);
        extras(PaymentPlanDetailActivity.class, "loanRecordId", "1");
        extras(RepaymentSuccessActivity.class, "title", "还款", "type", 1, "msg", "还款成功");
        // Library activities are listed in the merged manifest too, so the loop starts them and
        // they need extras as well.
        extras(com.SuperKotlin.pictureviewer.ImagePagerActivity.class, "picture_config",
                new PictureConfig.Builder().setListData(new ArrayList<>(Arrays.asList(URL + "/1.jpg")))
                        .setPosition(0).setDownloadPath("pictureviewer").needDownload(true)
                        .setPlacrHolder(R.mipmap.app_logo).build());
        extras(com.megvii.idcardlib.IDCardScanActivity.class, "side", 0, "isvertical", true);
        extras(com.megvii.demo.BankCardScanActivity.class, "key_isdebuge", false, "key_isallcard", true);
        // No caller in the app: the extras the activity reads.
        extras(SignInsureActivity.class, "type", "1", "msgId", "1", "isBorrow", true);
        extras(StartBorrowActivity.class, "loanRecordId", "1");
        extras(ConfirmBorrowActivity.class, "realName", "张三", "bankAccount", "6222020200112233445",
                "banName", "工商银行", "borrowAmt", "1000", "fee", "30", "incomeAmt", "970",
                "interestAmt", "7", "loanPeriod", "14");
        extras(BankCardAuthentionMessageActivity.class, "requestno", "1", "title", "银行卡认证", "type", "1");
        extras(QRCodeActivity.class, "ewmUrl", URL + "/invite");
    }

    @Test
    public void everyManifestActivityLaunches() throws Exception {
        // Robolectric's application, built from the app's manifest.
        Context context = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // An empty list would let the loop pass without launching anything.
        assertTrue(activities.length > 0);
        List<String> failures = new ArrayList<>();
        for (ActivityInfo info : activities) {
            try {
                // A manifest entry that is not an Activity subclass fails in asSubclass and is
                // recorded like a launch failure.
                Class<? extends android.app.Activity> cls =
                        Class.forName(info.name).asSubclass(android.app.Activity.class);
                Intent intent = new Intent(context, cls);
                Object[] kv = EXTRAS.containsKey(cls) ? EXTRAS.get(cls) : new Object[0];
                for (int i = 0; i < kv.length; i += 2) {
                    String key = (String) kv[i];
                    Object value = kv[i + 1];
                    // Types are checked in this order. Boxed Integer and Boolean are unboxed so
                    // the int and boolean putExtra overloads are used, which means the activity
                    // must read them with getIntExtra and getBooleanExtra.
                    if (value instanceof String) intent.putExtra(key, (String) value);
                    else if (value instanceof Integer) intent.putExtra(key, (int) (Integer) value);
                    else if (value instanceof Boolean) intent.putExtra(key, (boolean) (Boolean) value);
                    else intent.putExtra(key, (Serializable) value);
                }
                // setup drives create, start and resume and makes the window visible, so errors in
                // any of those callbacks surface here.
                Robolectric.buildActivity(cls, intent).setup();
                // Runs work the activity posted while starting, so failures in those tasks are
                // charged to this activity rather than a later one.
                ShadowLooper.idleMainLooper();
            } catch (Throwable t) {
                // The full trace goes to standard output; the failure list keeps only the one-line
                // summary.
                System.out.println("LAUNCH FAILED: " + info.name);
                t.printStackTrace(System.out);
                failures.add(info.name + ": " + summary(t));
            }
        }
        // One failure is raised at the end, for example "2 of 30 activities failed to launch:"
        // followed by one name and summary per line.
        if (!failures.isEmpty()) {
            fail(failures.size() + " of " + activities.length + " activities failed to launch:\n"
                    + String.join("\n", failures));
        }
    }

    /** The root cause and the first frame of the app (or the first frame) where it was thrown. */
    private static String summary(Throwable t) {
        // Walks the cause chain to its innermost throwable; the self-reference check stops at a
        // cause that points back at itself.
        Throwable root = t;
        while (root.getCause() != null && root.getCause() != root) root = root.getCause();
        // Falls back to the top frame, or to none when the trace is empty.
        StackTraceElement where = root.getStackTrace().length > 0 ? root.getStackTrace()[0] : null;
        // The first frame in the app's own package is preferred, so the location points at app
        // code whenever any is on the stack.
        for (StackTraceElement e : root.getStackTrace()) {
            if (e.getClassName().startsWith("com.valdedex.")) {
                where = e;
                break;
            }
        }
        // The root's toString gives its class and message, followed by " at " and the chosen frame
        // when there is one.
        return root + (where == null ? "" : " at " + where);
    }
}
