// Stand-in for the tongdun device-fingerprint SDK's FMException: thrown by FMAgent.init.
package cn.tongdun.android.shell.exception;

public class FMException extends Exception {
    public FMException(String message) {
        super(message);
    }
}
