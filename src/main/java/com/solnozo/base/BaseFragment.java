/*
 * Builds the fragment's view once and caches it in rootView; later onCreateView calls return the
 * same view. Subclasses supply a layout id and setup hooks, and binding and the hooks run only on
 * the first build. onDestroy clears the cached view and unbinds the views, so a fragment created
 * again after destruction builds everything afresh.
 */
package com.solnozo.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有 Fragment 的基类。
 * 首次创建视图时：inflate(initContentView()) → ButterKnife 绑定 → initComponent() → initData() → addListener()。
 * 视图只创建一次（ViewPager 中滑出再滑回时复用），避免重复初始化（如重复注册 EventBus）。
 */
public abstract class BaseFragment extends Fragment implements OnRefreshListener,
        OnLoadMoreListener, AdapterView.OnItemClickListener {

    protected View rootView;
    private Unbinder unbinder;
    private final LoadingDialog loadingDialog = new LoadingDialog();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (rootView != null) {
            // A cached view may still be attached to the old container. Adding a view that already
            // has a parent throws IllegalStateException, so it is detached first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        // With attachToRoot false, the container only supplies layout parameters and the framework
        // attaches the view itself.
        rootView = inflater.inflate(initContentView(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initComponent();
        initData();
        addListener();
        return rootView;
    }

    /** 布局 id。 */
    protected abstract int initContentView();

    /** 初始化控件。 */
    protected abstract void initComponent();

    /** 初始化数据。 */
    protected abstract void initData();

    /** 设置监听。 */
    protected abstract void addListener();

    /** 显示加载框。 */
    public void showLoading(Context context) {
        // A null context falls back to the host activity, which is itself null while the fragment
        // is detached.
        loadingDialog.show(context != null ? context : getActivity());
    }

    /** 关闭加载框。 */
    public void cancelLoading() {
        loadingDialog.cancel();
    }

    /** 打开页面。 */
    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    /** 带参数打开页面。 */
    public void openActivity(Class<?> cls, Bundle bundle) {
        // A fragment that is not attached has no activity to start from, so the call does nothing.
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onDestroy() {
        cancelLoading();
        if (unbinder != null) {
            try {
                unbinder.unbind();
            } catch (Exception e) {
                // 已解绑
            }
            unbinder = null;
        }
        // Clearing the cache makes the next onCreateView inflate and bind the views again.
        rootView = null;
        super.onDestroy();
    }
}
