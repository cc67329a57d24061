package cn.droidlover.xdroidmvp.mvp;

/**
 * A fragment that calls initData only when it is first shown to the user, so pages of a
 * ViewPager that are never opened load nothing.
 */
public abstract class XLazyFragment<P> extends XFragment {

    @Override
    public abstract P newP();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tryInitData();
        }
    }

    @Override
    protected boolean readyForData() {
        return getUserVisibleHint();
    }
}
