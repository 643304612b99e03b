/*
 * Splash screen that waits one second and then either opens MainActivity or shows a consent dialog
 * containing a WebView page. The dialog appears when the stored isFirst flag is true, which is
 * also the default when the flag has never been written. Accepting the dialog moves to
 * GuideActivity; declining exits the app through the application's activity stack. The same Intent
 * object is reused for whichever screen is started.
 */
package com.solnozo.app;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.solnozo.base.DemoApplication;
import com.solnozo.utils.Address;
import com.solnozo.utils.ScreenUtil;
import com.zhy.autolayout.AutoLayoutActivity;

public class StartActivity extends AutoLayoutActivity {


    private Handler handler;
    private Intent intent;
    private boolean isFirst;
    private Dialog dialog;

    /**
     * Runs once after the one-second delay. onDestroy removes it, so it cannot start a screen
     * after this activity is gone.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isFirst) {
                tishi();
            } else {
                intent.setClass(StartActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // When this activity is not the root of its task, it closes at once without reading
            // preferences or scheduling the runnable.
            if (!isTaskRoot()) {
                finish();
                return;
            }
            SharedPreferences settings = this.getSharedPreferences("isFirst", 0);
            isFirst = settings.getBoolean("isFirst", true);
            intent = new Intent();
            handler = new Handler();
            // Both branches use the same 1000 ms delay. The real branching happens inside
            // runnable.
            if (isFirst) {
                handler.postDelayed(runnable, 1000);

            } else {
                handler.postDelayed(runnable, 1000);

            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    public void tishi() {

        // The dialog is built once and reused on later calls; only the show steps below repeat.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.custom_dialog);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // The width is set to the full screen width reported by ScreenUtil.
            params.width = ScreenUtil.getInstance(this).getScreenWidth();//屏幕宽度
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setContentView(R.layout.yszc_dialog);
            TextView permission = dialog.findViewById(R.id.permission);
            TextView no_permission = dialog.findViewById(R.id.no_permission);
            WebView web_view = dialog.findViewById(R.id.web_view);
            web_view.loadUrl(Address.YSZC);
            permission.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Waits 500 ms, then dismisses the dialog and moves on to GuideActivity.
                    Handler handler = new Handler();
                    Runnable runnable1 = new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            intent.setClass(StartActivity.this, GuideActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    };
                    handler.postDelayed(runnable1, 500);
                }
            });
            no_permission.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Handler handler = new Handler();
                    Runnable runnable1 = new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            // Declining ends the whole app through AppExit, not just this screen.
                            DemoApplication.getInstance().getActivityStack().AppExit();
                        }
                    };
                    handler.postDelayed(runnable1, 500);
                }
            });
        }
        // A touch outside the dialog does not close it, so an outside tap cannot skip the choice.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

}
