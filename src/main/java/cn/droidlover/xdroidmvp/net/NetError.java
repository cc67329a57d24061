/*
 * Exception carrying one of six failure types, built either from a message or from a wrapped
 * cause; getTransferMessage gives a fixed user-facing text for each type.
 */
package cn.droidlover.xdroidmvp.net;

/**
 * Why a request failed, with a message for the user.
 */
public class NetError extends Exception {

    public static final int ParseError = 0;
    public static final int NoConnectError = 1;
    public static final int AuthError = 2;
    public static final int NoDataError = 3;
    public static final int BusinessError = 4;
    public static final int OtherError = 5;

    private final int type;

    /**
     * For failures the app detects itself, such as the empty-message NoDataError made in XApi.
     */
    public NetError(String message, int type) {
        super(message);
        this.type = type;
    }

    public NetError(Throwable cause, int type) {
        super(cause);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Any type outside 0 to 4, including OtherError, gets the default text.
     */
    public String getTransferMessage() {
        switch (type) {
            case ParseError:
                return "数据解析异常";
            case NoConnectError:
                return "网络无连接";
            case AuthError:
                return "身份验证异常";
            case NoDataError:
                return "数据为空";
            case BusinessError:
                return "业务异常";
            default:
                return "其他异常";
        }
    }
}
