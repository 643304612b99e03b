/*
 * A RecyclerView that claims a touch gesture once its horizontal movement since the press exceeds
 * its vertical movement, and stops its parents from intercepting that gesture.
 */
package com.solnozo.fragment;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 横向滑动时拦截触摸事件，解决滑动冲突
 */
public class ScrollRecyclerView extends RecyclerView {

    public ScrollRecyclerView(Context context) {
        super(context);
    }

    public ScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private float lastX;//上次触摸的x坐标
    private float lastY;//上次触摸的y坐标

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // The base RecyclerView decision stands unless one of the cases below overrides it.
        boolean touchEvent = super.onInterceptTouchEvent(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = e.getX();
                float y = e.getY();
                //横向滑动大于竖向滑动，可以自定义改条件
                if (Math.abs(x - lastX) > Math.abs(y - lastY)) {
                    // lastX and lastY are set only on ACTION_DOWN, so the comparison uses total
                    // travel since the press. A move of dx 30 and dy 10 claims the gesture; dx 10
                    // and dy 30 leaves the base result.
                    requestDisallowInterceptTouchEvent(true);
                    touchEvent = true;
                }
                break;
            case MotionEvent.ACTION_UP:

                // On release, this method always reports no interception, whatever the base class
                // decided.
                touchEvent = false;
                break;
        }
        return touchEvent;
    }

}
