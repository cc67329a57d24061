package com.valdedex.yshfq.net;

/**
 * Where the lender's server is. The root URL comes from the system property "yshfq.rootUrl",
 * and is this machine's port 8080 when that is not set.
 */
public class ServiceConfig {

    public enum Mode {
        debug, release
    }

    public static final Mode SERVICE_MODE = Mode.release;

    public static final String ROOT_URL_PROPERTY = "yshfq.rootUrl";

    public static String getRootUrl() {
        return System.getProperty(ROOT_URL_PROPERTY, "http://127.0.0.1:8080");
    }

    /**
     * The root of the upload services (ID card pictures, liveness).
     */
    public static String getServicesRootUrl() {
        return getRootUrl();
    }

    public static boolean isDebugMode() {
        return SERVICE_MODE == Mode.debug;
    }
}
