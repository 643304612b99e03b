/*
 * Wraps a PopupWindow whose settings are written by the nested builder straight into this object's
 * fields, and create() then runs build() to make the PopupWindow. Each show method first runs
 * beforeShow(), which, when dimming is on, lowers the alpha of the host activity's window and
 * keeps that Window in mWindow. The PopupWindow reports every dismissal to onDismiss(), whether it
 * comes from dissmiss(), an outside touch or the back key. onDismiss() restores the window and
 * then forwards the event to the caller's listener.
 */
package com.solnozo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow 封装，用 PopupWindowBuilder 链式创建：
 * new CustomPopWindow.PopupWindowBuilder(ctx).setView(v).size(w, h).create().showAsDropDown(anchor)。
 * enableBackgroundDark(true) 时弹出期间把所在窗口调暗（透明度 setBgDarkAlpha），关闭时恢复。
 */
public class CustomPopWindow implements PopupWindow.OnDismissListener {

    private final Context mContext;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mFocusable = true;
    private boolean mOutsideTouchable = true;
    /**
     * The value -1 means no layout resource is set. setView(View) and setView(int) each clear the
     * other source.
     */
    private int mResLayoutId = -1;
    private View mContentView;
    private PopupWindow mPopupWindow;
    /**
     * The value -1 keeps the PopupWindow's default animation.
     */
    private int mAnimationStyle = -1;
    private PopupWindow.OnDismissListener mOnDismissListener;
    private boolean mIsBackgroundDark = false;
    private float mBackgroundDarkValue = 0.7f;
    /**
     * Holds the window dimmed by the last show. It is non-null only between a dimming show and the
     * next dismissal.
     */
    private Window mWindow;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    /**
     * After create(), any WRAP_CONTENT size has been replaced by the content's measured size, so
     * this returns pixels.
     */
    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    /**
     * Does nothing until create() has built the popup, and returns this for chaining.
     */
    public CustomPopWindow showAsDropDown(View anchor) {
        if (mPopupWindow != null) {
            beforeShow();
            mPopupWindow.showAsDropDown(anchor);
        }
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        if (mPopupWindow != null) {
            beforeShow();
            mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        }
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        if (mPopupWindow != null) {
            beforeShow();
            mPopupWindow.showAtLocation(parent, gravity, x, y);
        }
        return this;
    }

    /** 关闭弹窗。 */
    public void dissmiss() {
        // The isShowing check turns a second call into a no-op.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            try {
                mPopupWindow.dismiss();
            } catch (Exception e) {
                // 所在窗口已销毁
            }
        }
    }

    /**
     * Registered in build(), so it runs on every dismissal. The background is restored before the
     * caller's listener sees the event.
     */
    @Override
    public void onDismiss() {
        dissmissBackground();
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    private void beforeShow() {
        if (mIsBackgroundDark) {
            Activity activity = findActivity(mContext);
            if (activity != null) {
                // If the context chain holds no activity, nothing is dimmed and mWindow stays
                // null, so the dismissal has nothing to restore.
                mWindow = activity.getWindow();
                WindowManager.LayoutParams params = mWindow.getAttributes();
                // The alpha is clamped to [0, 1]. For example, setBgDarkAlpha(1.5f) gives 1 and
                // -0.2f gives 0.
                params.alpha = Math.max(0f, Math.min(1f, mBackgroundDarkValue));
                mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                mWindow.setAttributes(params);
            }
        }
    }

    private void dissmissBackground() {
        if (mWindow != null) {
            WindowManager.LayoutParams params = mWindow.getAttributes();
            params.alpha = 1.0f;
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mWindow.setAttributes(params);
            // Cleared so that a second dismissal, or a later show without dimming, does not touch
            // the window again.
            mWindow = null;
        }
    }

    private PopupWindow build() {
        if (mContentView == null) {
            // Inflated without a parent, so the root layout params in the resource are not
            // applied.
            mContentView = LayoutInflater.from(mContext).inflate(mResLayoutId, null);
        }
        // The PopupWindow keeps the sizes passed here; the measurement below only updates mWidth
        // and mHeight.
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
        if (mAnimationStyle != -1) {
            mPopupWindow.setAnimationStyle(mAnimationStyle);
        }
        mPopupWindow.setFocusable(mFocusable);
        // 需要背景才能点外部关闭
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(mOutsideTouchable);
        mPopupWindow.setOnDismissListener(this);
        if (mWidth == ViewGroup.LayoutParams.WRAP_CONTENT || mHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Measures the content without constraints. For example, a 120x48 px content view
            // turns a WRAP_CONTENT width and height into 120 and 48.
            mPopupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            if (mWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
                mWidth = mPopupWindow.getContentView().getMeasuredWidth();
            }
            if (mHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                mHeight = mPopupWindow.getContentView().getMeasuredHeight();
            }
        }
        mPopupWindow.update();
        return mPopupWindow;
    }

    /**
     * Walks the ContextWrapper chain to the first Activity. A chain that ends in a non-wrapper
     * context, as the application context does, yields null.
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

    /**
     * Each setter writes directly into the CustomPopWindow this builder created, so a setting only
     * takes effect if it is made before create().
     */
    public static class PopupWindowBuilder {
        private final CustomPopWindow mCustomPopWindow;

        public PopupWindowBuilder(Context context) {
            mCustomPopWindow = new CustomPopWindow(context);
        }

        /**
         * Accepts pixel sizes or the LayoutParams constants; WRAP_CONTENT values are measured in
         * build().
         */
        public PopupWindowBuilder size(int width, int height) {
            mCustomPopWindow.mWidth = width;
            mCustomPopWindow.mHeight = height;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mCustomPopWindow.mFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder setView(int resLayoutId) {
            mCustomPopWindow.mResLayoutId = resLayoutId;
            mCustomPopWindow.mContentView = null;
            return this;
        }

        public PopupWindowBuilder setView(View view) {
            mCustomPopWindow.mContentView = view;
            mCustomPopWindow.mResLayoutId = -1;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            mCustomPopWindow.mOutsideTouchable = outsideTouchable;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            mCustomPopWindow.mAnimationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            mCustomPopWindow.mOnDismissListener = listener;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            mCustomPopWindow.mIsBackgroundDark = isDark;
            return this;
        }

        /**
         * Sets the host window's alpha while the popup is shown. It is clamped to [0, 1] at show
         * time and used only with enableBackgroundDark(true).
         */
        public PopupWindowBuilder setBgDarkAlpha(float darkValue) {
            mCustomPopWindow.mBackgroundDarkValue = darkValue;
            return this;
        }

        /**
         * Builds the PopupWindow from the settings made so far; the show methods do nothing until
         * this has run.
         */
        public CustomPopWindow create() {
            mCustomPopWindow.build();
            return mCustomPopWindow;
        }
    }
}
