// Stand-in for the AutoLayout library (com.zhy.autolayout.AutoLayoutActivity), which no registry serves:
// here simply the support AppCompatActivity (no automatic rescaling of layouts).
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

/** 启动页等的基类：即 AppCompatActivity。 */
public class AutoLayoutActivity extends AppCompatActivity {
}
