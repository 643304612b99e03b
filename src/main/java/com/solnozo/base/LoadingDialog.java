/*
 * Shows at most one blocking progress dialog per instance and dismisses it later. show skips a
 * null or finishing context and a dialog already on screen, and both methods swallow window errors
 * so a page being torn down does not crash.
 */
package com.solnozo.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * 页面加载框：BaseActivity / BaseFragment / BaseVisibleFragment 的 showLoading / cancelLoading 共用。
 */
class LoadingDialog {

    private ProgressDialog dialog;

    void show(Context context) {
        try {
            if (context == null) {
                return;
            }
            Activity activity = findActivity(context);
            if (activity != null && activity.isFinishing()) {
                return;
            }
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            // Prefers the unwrapped Activity because a dialog needs an Activity window; the raw
            // context is used only when no Activity is found in the wrapper chain.
            dialog = new ProgressDialog(activity != null ? activity : context);
            dialog.setMessage("加载中...");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            dialog.show();
        } catch (Exception e) {
            dialog = null;
        }
    }

    void cancel() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            // 所在窗口已销毁
        }
        dialog = null;
    }

    /**
     * Walks getBaseContext() down the wrapper chain until it meets an Activity, or returns null on
     * reaching a context that is not a wrapper.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
