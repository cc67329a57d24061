package cn.droidlover.xdroidmvp.net;

/**
 * A server reply. A business error (such as an expired login) goes to
 * ApiSubscriber.processBaseErrorResult instead of processResult.
 */
public interface IModel {

    boolean isBizError();
}
