package cn.droidlover.xdroidmvp.mvp;

/**
 * A presenter bound to one view (an activity or a fragment).
 */
public interface IPresent<V> {

    void attachV(V view);

    void detachV();
}
