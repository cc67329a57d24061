package cn.droidlover.xdroidmvp.net;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Sees each request before it is sent and each response before it is parsed.
 */
public interface RequestHandler {

    Request onBeforeRequest(Request request);

    Response onAfterRequest(Response response);
}
