/*
 * Shows the about screen: initComponent reads the installed package's versionName and displays it
 * prefixed with "v", the back row closes the screen, and the welcome row opens GuideActivity with
 * the extra type set to about.
 */
package com.solnozo.app;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.base.BaseActivity;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.version_text)
    TextView versionText;
    @BindView(R.id.welcome_layout)
    LinearLayout welcomeLayout;

    @Override
    protected int initContentView() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        // If the package lookup throws, the error is only printed and the version label keeps its
        // layout text.
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
            String version = packageInfo.versionName;
            // A versionName of 2.1 is shown as v2.1.
            versionText.setText("v"+version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void addListener() {

    }

    @OnClick(R.id.back_layout)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.welcome_layout)
    public void welcome() {
        Intent intent = new Intent();
        intent.setClass(this, GuideActivity.class);
        intent.putExtra("type", "about");
        startActivity(intent);
    }
}
