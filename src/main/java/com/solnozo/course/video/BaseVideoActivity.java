package com.solnozo.course.video;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * 播放页（课程详情、本地播放）的基类，钩子与 BaseActivity 相同：
 * onCreate 顺序 initContentView() → setContentView → ButterKnife 绑定 → initComponent() → initData() → addListener()。
 * 与 BaseActivity 不同，onDestroy 不解绑 ButterKnife：子类在 super.onDestroy() 之后还要用播放器
 * （上报进度、release），解绑会把这些字段置空。页面销毁后视图随之释放，不解绑也不会泄漏。
 */
public abstract class BaseVideoActivity extends AppCompatActivity {

    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = initContentView();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        ButterKnife.bind(this);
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
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(context);
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCancelable(true);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /** 关闭加载框。 */
    public void cancelLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                // 窗口已不在
            }
        }
    }

    @Override
    protected void onDestroy() {
        cancelLoading();
        super.onDestroy();
    }
}
