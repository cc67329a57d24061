package com.valdedex.yshfq;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.valdedex.yshfq.utils.ButtonUtils;

import butterknife.internal.DebouncingOnClickListener;

import cn.droidlover.xdroidmvp.event.BusProvider;
import io.reactivex.plugins.RxJavaPlugins;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a user does on a screen under Robolectric: start it, type, tap, and wait for the
 * server's reply to be shown.
 */
public class Ui {

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Starts the screen that the activity started last, with its intent. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started from " + from.getClass().getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return start(screen, next);
    }

    /** Types into the view, or into the first edit field inside it (AccountEditText ...). */
    public static void type(Activity screen, int id, String text) {
        editField(screen.findViewById(id)).setText(text);
        ShadowLooper.idleMainLooper();
    }

    private static TextView editField(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText || child instanceof ViewGroup) {
                TextView field = editField(child);
                if (field instanceof EditText) {
                    return field;
                }
            }
        }
        return null;
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The HTML last loaded into the WebView that the screen built inside this view ("" before any). */
    public static String html(Activity screen, int parentId) {
        WebView web = (WebView) ((ViewGroup) screen.findViewById(parentId)).getChildAt(0);
        ShadowWebView.LoadDataWithBaseURL last = shadowOf(web).getLastLoadDataWithBaseURL();
        return last == null ? "" : last.data;
    }

    /** Taps a view; the app's guard against double taps (ButtonUtils) is reset first. */
    public static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /**
     * Taps a view. The guards against double taps are reset first: the app's (ButtonUtils) and
     * ButterKnife's click debounce, which a tap in an earlier test may have left shut (it opens
     * again on the main looper of that test).
     */
    public static void tap(View view) {
        try {
            Field last = ButtonUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
            Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds (replies come from the IO threads). */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10_000;
        try {
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out waiting for " + what);
    }

    /**
     * Posts an event on the app's bus and returns what its subscribers threw while handling it
     * (RxJava hands that to its error handler, not to the one who posts). Screens that earlier
     * tests left open hear it too; the replies to what they ask are let in before this returns, so
     * that none of them lands in the next test.
     */
    public static List<Throwable> post(Object event) {
        List<Throwable> thrown = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(thrown::add);
        try {
            BusProvider.getBus().post(event);
            ShadowLooper.idleMainLooper();
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        settle();
        return thrown;
    }

    /** Lets in the replies to what open screens have asked, so that none lands in a later test. */
    public static void settle() {
        try {
            for (int i = 0; i < 15; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until a toast with this text has been shown. */
    public static void waitForToast(final String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Follows the link with this id on the page a web view shows, as its engine would: the page
     * (the last URL it loaded, fetched again, or the HTML it was given) is read, the link's address
     * goes through the view's WebViewClient, is fetched, and the client hears the page start and
     * finish; a page that refreshes to another address (meta refresh) is followed the same way.
     */
    public static void followLink(WebView web, String linkId) {
        String url = shadowOf(web).getLastLoadedUrl();
        String page = url != null ? fetch(url) : shadowOf(web).getLastLoadDataWithBaseURL().data;
        Matcher link = Pattern.compile("id=\"" + linkId + "\" href=\"([^\"]+)\"").matcher(page);
        assertTrue("no link " + linkId + " in " + page, link.find());
        String next = link.group(1);
        while (next != null) {
            WebViewClient client = shadowOf(web).getWebViewClient();
            if (client == null || !client.shouldOverrideUrlLoading(web, next)) {
                web.loadUrl(next);
            }
            if (client != null) {
                client.onPageStarted(web, next, null);
            }
            page = fetch(next);
            if (client != null) {
                client.onPageFinished(web, next);
            }
            ShadowLooper.idleMainLooper();
            Matcher refresh = Pattern.compile("http-equiv=\"refresh\" content=\"0;url=([^\"]+)\"").matcher(page);
            next = refresh.find() ? refresh.group(1) : null;
        }
    }

    private static String fetch(String url) {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Dismisses the dialogs a test left open and runs what they still had queued, so that none of
     * their drawing is left for the next test.
     */
    public static void closeDialogs() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Taps the shown view with this text in the dialog shown last (a button, a sheet's row). */
    public static void tapInDialog(String label) {
        tapInDialog(latestDialog(), label);
    }

    public static void tapInDialog(Dialog dialog, String label) {
        View view = find(dialog.getWindow().getDecorView(), label);
        assertNotNull("no " + label + " in the dialog: " + dialogText(), view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The texts of the dialog shown last, joined by "|". */
    public static String dialogText() {
        StringBuilder text = new StringBuilder();
        collect(latestDialog().getWindow().getDecorView(), text);
        return text.toString();
    }

    private static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** The shown view with this text inside view, or null. */
    public static View find(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
