/*
 * Loads a URL into an ImageView through Glide in one of three ways: as-is, center-cropped with
 * rounded corners, or cropped to a circle. Each entry point first runs canLoad. It then catches
 * any exception from the request and logs it through ILog instead of letting it reach the caller.
 */
package com.solnozo.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载（Glide 4）：普通、圆角、圆形头像。
 * 上下文为空或页面已销毁时不加载。
 */
public class GlideUtil {

    /** 圆角半径（dp）。 */
    private static final int ROUND_RADIUS_DP = 6;

    public static void loadImage(Context context, String url, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        try {
            Glide.with(context).load(url).into(imageView);
        } catch (Exception e) {
            ILog.i("GlideUtil.loadImage: " + e);
        }
    }

    public static void loadRoundedImage(Context context, String url, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        try {
            // Converts 6 dp to pixels with rounding, so density 3 gives 18 px. The max(1, ...)
            // below keeps the radius positive.
            int radius = (int) (ROUND_RADIUS_DP * context.getResources().getDisplayMetrics().density + 0.5f);
            // CenterCrop runs first so the corners are rounded on the cropped image that fills the
            // view.
            RequestOptions options = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(Math.max(1, radius)));
            Glide.with(context).load(url).apply(options).into(imageView);
        } catch (Exception e) {
            ILog.i("GlideUtil.loadRoundedImage: " + e);
        }
    }

    public static void loadCircleHeadImage(Context context, String url, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        try {
            Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
        } catch (Exception e) {
            ILog.i("GlideUtil.loadCircleHeadImage: " + e);
        }
    }

    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        // Only activity contexts are checked for finishing or destroyed; any other context passes
        // this check.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return false;
            }
        }
        return true;
    }
}
