/*
 * Fragment base that inflates and binds its layout once, keeps that view across view recreation,
 * and runs initData at most once per instance through tryInitData. onActivityCreated is the usual
 * trigger, while a subclass can hold it back with readyForData and call tryInitData again later,
 * as XLazyFragment does on becoming visible. The presenter from newP is created on the first getP,
 * attached to this fragment and detached in onDestroy.
 */
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.Unbinder;

/**
 * Fragment base of the MVP framework: inflates getLayoutId(), binds its views, and calls
 * initData once the view exists. The presenter of newP() is made on first getP().
 */
public abstract class XFragment extends RxFragment {

    protected Activity context;
    protected LayoutInflater layoutInflater;
    protected View rootView;
    private VDelegate vDelegate;
    private Object p;
    private Unbinder unbinder;
    private Bundle savedState;
    private boolean dataInitialized;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity host is kept; otherwise context stays null and tryInitData does not run
        // initData.
        if (context instanceof Activity) {
            this.context = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutInflater = inflater;
        // The root view outlives onDestroyView, so a later onCreateView reuses it; a reused view
        // is first removed from its old parent, since a view that has a parent cannot be added to
        // another.
        if (rootView == null && getLayoutId() > 0) {
            // Inflated without a parent, so the layout root's own layout params are not applied.
            rootView = inflater.inflate(getLayoutId(), null);
            unbinder = KnifeKit.bind(this, rootView);
        } else if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        savedState = savedInstanceState;
        tryInitData();
    }

    /**
     * Calls initData once, when the view exists and readyForData() allows it.
     */
    protected void tryInitData() {
        // The flag is set before initData runs and is never reset, so a recreated view does not
        // load the data again.
        if (!dataInitialized && rootView != null && context != null && readyForData()) {
            dataInitialized = true;
            initData(savedState);
        }
    }

    protected boolean readyForData() {
        return true;
    }

    @Override
    public void onDestroy() {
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

    public View getRootView() {
        return rootView;
    }

    public VDelegate getvDelegate() {
        if (vDelegate == null) {
            vDelegate = new VDelegate(context);
        }
        return vDelegate;
    }

    /**
     * Fragments that subscribe to BusProvider say so here. The Rx bus needs no registration, so
     * nothing else depends on it.
     */
    public boolean useEventBus() {
        return false;
    }
}
