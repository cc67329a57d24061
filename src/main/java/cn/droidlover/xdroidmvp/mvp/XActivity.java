package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.Unbinder;

/**
 * Activity base of the MVP framework: sets the layout of getLayoutId(), binds its views with
 * ButterKnife, creates the presenter of newP() on first getP() and attaches itself to it.
 */
public abstract class XActivity extends RxAppCompatActivity {

    protected Activity context;
    private VDelegate vDelegate;
    private Object p;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            unbinder = KnifeKit.bind(this);
        }
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (p instanceof IPresent) {
            ((IPresent) p).detachV();
        }
        p = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract Object newP();

    @SuppressWarnings("unchecked")
    public <T> T getP() {
        if (p == null) {
            p = newP();
            if (p instanceof IPresent) {
                ((IPresent) p).attachV(this);
            }
        }
        return (T) p;
    }

    public VDelegate getvDelegate() {
        if (vDelegate == null) {
            vDelegate = new VDelegate(this);
        }
        return vDelegate;
    }

    /**
     * Screens that subscribe to BusProvider say so here. The Rx bus needs no registration, so
     * nothing else depends on it.
     */
    public boolean useEventBus() {
        return false;
    }
}
