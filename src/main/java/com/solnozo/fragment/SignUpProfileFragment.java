/*
 * Shows the training plan's description as HTML rendered into a TextView. setData stores the
 * description and posts message 1, and the handler renders it only on the first message.
 */
package com.solnozo.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.solnozo.app.R;
import com.solnozo.app.SignUpDetailActivity;
import com.solnozo.base.BaseVisibleFragment;
import com.solnozo.entity.EntitySignUpPublic;

/**
 * project name: 内训系统
 * class describe:培训简介
 */

public class SignUpProfileFragment extends BaseVisibleFragment implements SignUpDetailActivity.OnActivityDataChangeCallBack {


    @BindView(R.id.web_view)
    TextView webView;
    private int type;
    /**
     * Default body when the plan has no description, so the first render still gets valid HTML.
     */
    private String des = "<p></p>";

    private boolean mHasLoadedOnce = false;

    @Override
    protected void initData() {

    }

    @Override
    public void setData(EntitySignUpPublic esup) {
        // A null entity is ignored, but the plan itself must be non-null or the next line throws.
        if (esup == null) return;

        if (esup.getPlan().getDescription() != null)
            des = esup.getPlan().getDescription();

        handler.sendEmptyMessage(1);

    }
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://简介

                    // After the first render, later setData calls still update des but the view
                    // keeps its first text.
                    if (mHasLoadedOnce){
                        return;
                    }

                    webView.setText(Html.fromHtml(des));

                    mHasLoadedOnce = true;
                    break;
            }
        }
    };
    @Override
    protected void addListener() {
    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_sign_up_profile;
    }
}
