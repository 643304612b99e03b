/*
 * Renders a ScrollView's full scrollable content, not just its visible viewport, into a new bitmap
 * on a white background.
 */
package com.solnozo.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ScrollView;

/**
 * 截图：把 ScrollView 的全部内容（含屏幕外部分）画成一张 Bitmap。
 */
public class ScreenShot {

    public static Bitmap shoot(ScrollView scrollView, Activity activity) {
        int width = scrollView.getWidth();
        int height = 0;
        // The height sums the children, which for a ScrollView is its single child's full laid-out
        // height.
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        // Before layout, the view's width and height read 0. Screen width is then used for the
        // width, and at least 1 px for the height.
        if (width <= 0 && activity != null) {
            width = activity.getResources().getDisplayMetrics().widthPixels;
        }
        if (height <= 0) {
            height = Math.max(1, scrollView.getHeight());
        }
        width = Math.max(1, width);
        // Uses 4 bytes per pixel, so 1080 x 5000 takes about 21.6 MB.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        if (scrollView.getChildCount() > 0) {
            // Drawing the child directly paints all of it, including the parts scrolled out of
            // view.
            scrollView.getChildAt(0).draw(canvas);
        } else {
            scrollView.draw(canvas);
        }
        return bitmap;
    }
}
