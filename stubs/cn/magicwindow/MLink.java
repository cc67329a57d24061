// Stand-in for the MagicWindow SDK's MLink deep-link router, working locally without the
// MagicWindow service. Callbacks registered with registerDefault/register are kept for the whole
// process. router(context, uri) calls the default callback with the uri's query parameters; if no
// default callback is registered yet, the link is kept as the deferred link instead.
// deferredRouter() routes a kept deferred link (once) and does nothing when there is none.
// checkYYB() (a link left by the app-store install) does nothing: no store passes links here.
package cn.magicwindow;

import android.content.Context;
import android.net.Uri;

import cn.magicwindow.mlink.MLinkCallback;

import java.util.HashMap;
import java.util.Map;

public class MLink {
    private static final Map<String, MLinkCallback> CALLBACKS = new HashMap<>();
    private static MLinkCallback sDefaultCallback;
    private static Uri sDeferredUri;

    private final Context context;

    private MLink(Context context) {
        this.context = context;
    }

    public static MLink getInstance(Context context) {
        return new MLink(context);
    }

    public void registerDefault(MLinkCallback callback) {
        synchronized (MLink.class) {
            sDefaultCallback = callback;
        }
    }

    public void register(String key, MLinkCallback callback) {
        synchronized (MLink.class) {
            CALLBACKS.put(key, callback);
        }
    }

    public void router(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        MLinkCallback callback;
        synchronized (MLink.class) {
            callback = sDefaultCallback;
            if (callback == null) {
                sDeferredUri = uri;
                return;
            }
        }
        callback.execute(queryParameters(uri), uri, context);
    }

    public void checkYYB() {
    }

    public void deferredRouter() {
        Uri uri;
        synchronized (MLink.class) {
            uri = sDeferredUri;
            if (uri == null || sDefaultCallback == null) {
                return;
            }
            sDeferredUri = null;
        }
        router(context, uri);
    }

    private static Map<String, String> queryParameters(Uri uri) {
        Map<String, String> params = new HashMap<>();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
        return params;
    }
}
