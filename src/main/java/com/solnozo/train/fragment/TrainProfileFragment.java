/*
 * Shows a training plan's HTML description in a WebView and its logo in an ImageView, swapping in
 * the None text view when the description is empty. setData, called through the activity's
 * data-change callback, stores the description and logo path in fields and posts message 1 to the
 * handler. The handler then sets visibility and loads both views, but only for the first message
 * it handles.
 */
package com.solnozo.train.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.solnozo.app.R;
import com.solnozo.base.BaseVisibleFragment;
import com.solnozo.entity.EntityTrainPublic;
import com.solnozo.train.TrainDetailsActivity;
import com.solnozo.utils.Address;
import com.solnozo.utils.GlideUtil;
import com.tencent.smtt.sdk.WebView;

public class TrainProfileFragment extends BaseVisibleFragment implements TrainDetailsActivity.OnActivityDataChangeCallBack {

    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.img)
    ImageView img;
    /**
     * "<p></p>" marks "no description": the handler compares des against this exact string to
     * choose between None and the WebView.
     */
    private String des="<p></p>";
    private String imgUrl="";
    @BindView(com.vivo.push.R.id.none)
    TextView None;
    private int type;
    /**
     * Set after the first render; any later message 1 returns at once, so only the first setData
     * that arrives changes what is shown.
     */
    private boolean mHasLoadedOnce = false;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so view
     * updates run there even when setData is called from elsewhere.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (mHasLoadedOnce) return;
                if (des.equals("<p></p>")) {
                    None.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                } else {
                    None.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
                if (imgUrl.equals("")) {
                    img.setVisibility(View.GONE);
                } else {
                    img.setVisibility(View.VISIBLE);
                }
                GlideUtil.loadRoundedImage(getActivity(),
                        Address.IMAGE_NET + imgUrl, img);
                // With a null base URL the HTML string is rendered directly as utf-8 text/html.
                webView.loadDataWithBaseURL(null, des, "text/html", "utf-8", null);
                mHasLoadedOnce = true;
            }
        }
    };


    @Override
    protected int initContentView() {
        return R.layout.fragment_train_profile;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected void addListener() {

    }

    @Override
    public void setData(EntityTrainPublic etp, int position) {
        if (etp == null)
            return;
        if (etp.getPlan().getDescription() != null)
            des = etp.getPlan().getDescription();
        else
            des = "<p></p>";
        // A null logo keeps whatever imgUrl already held, which starts as "".
        if (etp.getPlan().getLogo() != null)
            imgUrl = etp.getPlan().getLogo();
        handler.sendEmptyMessage(1);
    }
}
