package com.valdedex.yshfq.model;

import cn.droidlover.xdroidmvp.net.IModel;

/**
 * The part every server reply shares: a result code and a message.
 * code 1 is success; -105 (login expired) and -500 (system busy) are the two codes the app
 * handles in one place (commonProcessBaseErrorResult), so they count as business errors.
 */
public class BaseModel implements IModel {

    int code;
    String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * True when the server answered with the success code 1.
     */
    public boolean isSuccess() {
        return code == 1;
    }

    /**
     * A reply that came is never empty; the models that override this keep that answer.
     */
    public boolean isNull() {
        return false;
    }

    /**
     * -105 and -500 go to ApiSubscriber.processBaseErrorResult; every other code, success or
     * not, goes to processResult, where the screens test it themselves.
     */
    @Override
    public boolean isBizError() {
        return code == -105 || code == -500;
    }
}
