package cn.droidlover.xdroidmvp.event;

import io.reactivex.Flowable;

/**
 * An app-wide event bus: post an event, and subscribe to the events of one class.
 */
public interface IBus {

    void post(Object event);

    <T> Flowable<T> toFlowable(Class<T> eventType);

    /**
     * An event of the app, with a tag that tells its kind.
     */
    interface IEvent {
        int getTag();
    }
}
