/*
 * A single process-wide bus: post feeds a serialized PublishProcessor, so any thread may post, and
 * toFlowable filters its stream by class; events posted before a subscription are not replayed to
 * it.
 */
package cn.droidlover.xdroidmvp.event;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * The app's one Rx bus. Subscribers receive only events posted after they subscribed.
 */
public class BusProvider implements IBus {

    private static final BusProvider bus = new BusProvider();

    private final FlowableProcessor<Object> processor = PublishProcessor.create().toSerialized();

    public static IBus getBus() {
        return bus;
    }

    @Override
    public void post(Object event) {
        processor.onNext(event);
    }

    @Override
    public <T> Flowable<T> toFlowable(Class<T> eventType) {
        return processor.ofType(eventType);
    }
}
