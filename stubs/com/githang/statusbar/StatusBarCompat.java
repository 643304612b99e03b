// Stand-in for the StatusBarCompat library (com.githang.statusbar.StatusBarCompat), which no registry
// serves: sets the colour of the activity window's status bar.
package com.githang.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** 状态栏颜色。 */
public final class StatusBarCompat {

    private StatusBarCompat() {
    }

    /** 设置状态栏颜色；浅色背景时状态栏图标自动用深色。 */
    public static void setStatusBarColor(Activity activity, int color) {
        setStatusBarColor(activity, color, isLightColor(color));
    }

    /** 设置状态栏颜色，lightStatusBar 为 true 时状态栏图标用深色。 */
    @SuppressWarnings("deprecation")
    public static void setStatusBarColor(Activity activity, int color, boolean lightStatusBar) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (lightStatusBar) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    private static boolean isLightColor(int color) {
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color)
                + 0.114 * Color.blue(color)) / 255;
        return luminance > 0.5;
    }
}
