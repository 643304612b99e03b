/*
 * Tracks whether a pager page is visible on top of BaseFragment. Both the visibility hint and
 * onResume lead to lazyLoad, so the same page can get several lazyLoad calls. Subclasses load
 * their data there and use mHasLoadedOnce to avoid loading twice.
 */
package com.solnozo.base;

/**
 * 带可见性回调的 Fragment 基类（用于 ViewPager 中的页面）。
 * mHasLoadedOnce：子类加载过数据后置 true，避免重复加载。
 * 页面对用户可见 / 不可见时回调 onVisible() / onInvisible()，可见且视图已建好时回调 lazyLoad()。
 */
public abstract class BaseVisibleFragment extends BaseFragment {

    /** 数据是否已加载过一次（子类维护）。 */
    protected boolean mHasLoadedOnce = false;

    /** 当前是否对用户可见。 */
    protected boolean mIsVisibleToUser = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        // The hint can arrive before the view exists; onVisible then calls lazyLoad only when
        // rootView is set.
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The hint is read again on resume, which covers a hint that arrived before the view was
        // built.
        mIsVisibleToUser = getUserVisibleHint();
        if (mIsVisibleToUser) {
            lazyLoad();
        }
    }

    /** 页面变为可见。 */
    protected void onVisible() {
        if (rootView != null) {
            lazyLoad();
        }
    }

    /** 页面变为不可见。 */
    protected void onInvisible() {
    }

    /** 可见且视图已创建时调用；默认不做事，子类按 mHasLoadedOnce 决定是否加载。 */
    protected void lazyLoad() {
    }
}
