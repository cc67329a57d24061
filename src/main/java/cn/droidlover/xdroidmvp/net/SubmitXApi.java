package cn.droidlover.xdroidmvp.net;

/**
 * The client for the app's submissions (loan application, repayment), with its own provider.
 */
public class SubmitXApi extends XApi {

    private static final SubmitXApi instance = new SubmitXApi();

    public static SubmitXApi getInstance() {
        return instance;
    }

    public static void registerProvider(NetProvider provider) {
        instance.setProvider(provider);
    }
}
