package com.valdedex.yshfq.ui.view.authentication;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.NumberPicker;

import com.valdedex.yshfq.Ui;
import com.valdedex.yshfq.busevent.BusAuthentication;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a user does in the authentication screens beyond typing and tapping: choosing in the
 * pickers and bottom sheets, and going through a web page the screen shows (the test fetches the
 * page as the WebView would and follows its links through the screen's WebViewClient).
 */
final class Steps {

    private Steps() {
    }

    /** Waits until the screen's loading dialog has gone (its first replies are shown). */
    static void loaded() {
        Ui.waitFor("the replies", () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Taps the view and waits until the picker it opens lists rows (its data may still be coming). */
    static void openPicker(final Activity screen, final int id) {
        Ui.waitFor("a picker with rows", () -> {
            Dialog before = ShadowDialog.getLatestDialog();
            Ui.tap(screen, id);
            if (ShadowDialog.getLatestDialog() == before) {
                return false; // no picker: the screen waits for its data
            }
            NumberPicker first = pickers(ShadowDialog.getLatestDialog()).get(0);
            String[] rows = first.getDisplayedValues();
            if (rows != null && rows.length > 0 && !rows[0].isEmpty()) {
                return true;
            }
            ShadowDialog.getLatestDialog().dismiss();
            return false;
        });
    }

    /** Chooses these rows in the open picker's columns (each change refills the next column), then "确定". */
    static void choose(int... rows) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> columns = pickers(dialog);
        for (int i = 0; i < rows.length; i++) {
            NumberPicker column = columns.get(i);
            int old = column.getValue();
            column.setValue(rows[i]);
            shadowOf(column).getOnValueChangeListener().onValueChange(column, old, rows[i]);
        }
        Ui.tapInDialog(dialog, "确定");
    }

    private static List<NumberPicker> pickers(Dialog dialog) {
        List<NumberPicker> found = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), found);
        return found;
    }

    private static void collect(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            if (view.getVisibility() == View.VISIBLE) {
                found.add((NumberPicker) view);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /**
     * Posts BusAuthentication, as a screen does when a step is saved, and counts the subscribers
     * that wrote this line to the log (tag "TAG") on hearing it.
     */
    static long heard(String line) {
        long before = logged(line);
        Ui.post(new BusAuthentication());
        return logged(line) - before;
    }

    private static long logged(String line) {
        return ShadowLog.getLogsForTag("TAG").stream().filter(log -> line.equals(log.msg)).count();
    }

    /** The page the WebView was last told to load, fetched from the server. */
    static String page(WebView webView) {
        String url = shadowOf(webView).getLastLoadedUrl();
        assertNotNull("the web view loaded nothing", url);
        return get(url);
    }

    /**
     * Taps the link with this id in the WebView's current page: the screen's WebViewClient decides
     * about the address, the page is fetched and the client hears that it started and finished.
     * Returns the new page.
     */
    static String follow(WebView webView, String linkId) {
        String current = shadowOf(webView).getLastLoadedUrl();
        Matcher link = Pattern.compile("id=\"" + linkId + "\" href=\"([^\"]+)\"").matcher(get(current));
        assertTrue("no link " + linkId + " in " + current, link.find());
        String url = resolve(current, link.group(1).replace("&amp;", "&"));
        WebViewClient client = shadowOf(webView).getWebViewClient();
        if (client == null || !client.shouldOverrideUrlLoading(webView, url)) {
            webView.loadUrl(url);
        }
        String html = get(url);
        if (client != null) {
            client.onPageStarted(webView, url, null);
            client.onPageFinished(webView, url);
        }
        ShadowLooper.idleMainLooper();
        return html;
    }

    /** Checks that the screen started this one last (without starting it here). */
    static Intent opened(Activity from, Class<? extends Activity> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started from " + from.getClass().getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The address of an activity the screen opened to view (ACTION_VIEW), e.g. for another app. */
    static String viewed(Activity screen) {
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertNotNull("nothing was opened", view);
        return view.getDataString();
    }

    static String resolve(String base, String href) {
        try {
            return new URL(new URL(base), href).toString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    static String get(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
