package cn.droidlover.xdroidmvp.net;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * What the app decides about its HTTP client: interceptors, timeouts, logging and error handling.
 */
public interface NetProvider {

    Interceptor[] configInterceptors();

    void configHttps(OkHttpClient.Builder builder);

    CookieJar configCookie();

    RequestHandler configHandler();

    long configConnectTimeoutMills();

    long configReadTimeoutMills();

    boolean configLogEnable();

    /**
     * True when a failed request must not be sent again silently.
     */
    boolean limitRequest();

    /**
     * True when the error has been handled and the subscriber's onFail must not run.
     */
    boolean handleError(NetError error);
}
