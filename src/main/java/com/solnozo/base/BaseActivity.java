/*
 * Each screen subclass supplies a layout id and three setup hooks, and this class runs them once
 * from onCreate after registering the activity in the application's stack. It owns a loading
 * dialog and the view unbinder, and offers helpers for opening screens and setting up web views.
 * onDestroy dismisses the dialog, unregisters the activity and unbinds the views before the
 * framework teardown.
 */
package com.solnozo.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有页面的基类。
 * onCreate 顺序：initContentView() → setContentView → ButterKnife 绑定 → initComponent() → initData() → addListener()。
 * 默认实现下拉刷新 / 上拉加载 / 列表点击监听（空操作），子类按需覆写。
 */
public abstract class BaseActivity extends AppCompatActivity implements OnRefreshListener,
        OnLoadMoreListener, AdapterView.OnItemClickListener {

    private Unbinder unbinder;
    /**
     * One dialog per activity, shared by showLoading and cancelLoading.
     */
    private final LoadingDialog loadingDialog = new LoadingDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DemoApplication app = DemoApplication.getInstance();
        // getInstance returns null until DemoApplication.onCreate has run, so registration is
        // skipped rather than failing.
        if (app != null) {
            app.getActivityStack().addActivity(this);
        }
        int layoutId = initContentView();
        // A layout id of 0 skips setContentView; binding then works against whatever content view
        // already exists.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        // Binding must follow setContentView and come before the hooks, which use the bound
        // fields.
        unbinder = ButterKnife.bind(this);
        initComponent();
        initData();
        addListener();
    }

    /** 页面布局 id。 */
    protected abstract int initContentView();

    /** 初始化控件。 */
    protected abstract void initComponent();

    /** 初始化数据（请求网络等）。 */
    protected abstract void initData();

    /** 设置监听。 */
    protected abstract void addListener();

    /** 显示加载框。 */
    public void showLoading(Context context) {
        loadingDialog.show(context);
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
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /** 打开页面并关闭当前页面。 */
    public void openActivityAndCloseThis(Class<?> cls) {
        openActivity(cls);
        // finish is called after startActivity, so the new screen is launched from this one before
        // it closes.
        finish();
    }

    /** 网页页面：开启 JavaScript、UTF-8 编码，页内链接仍在此 WebView 中打开。 */
    protected void showPagesInside(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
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
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away.
        cancelLoading();
        DemoApplication app = DemoApplication.getInstance();
        if (app != null) {
            app.getActivityStack().removeActivity(this);
        }
        if (unbinder != null) {
            try {
                unbinder.unbind();
            } catch (Exception e) {
                // 已解绑
            }
            // Clearing the field makes any repeated call skip unbinding.
            unbinder = null;
        }
        super.onDestroy();
    }
}
