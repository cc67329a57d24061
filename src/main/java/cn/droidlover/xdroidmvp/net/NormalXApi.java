package cn.droidlover.xdroidmvp.net;

/**
 * The client for the app's ordinary requests.
 */
public class NormalXApi extends XApi {

    /**
     * The 3DES key of the fields that the app sends encrypted (userId, password ...).
     */
    public static final String DESKey = "YOUR_3DES_KEY";

    private static final NormalXApi instance = new NormalXApi();

    public static NormalXApi getInstance() {
        return instance;
    }

    public static void registerProvider(NetProvider provider) {
        instance.setProvider(provider);
    }
}
