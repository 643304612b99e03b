/*
 * Shows one reward gift and lets the user redeem it with points. initComponent reads the gift id
 * and title from the intent. initData fetches the gift through LoadingPost and fills the image,
 * name, score and HTML description. The exchange button asks for confirmation first, and only a
 * confirmed tap calls exchangeGood. exchangeGood posts a signed request with its own loading
 * indicator and reports the outcome in a toast.
 */
package com.solnozo.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.base.BaseActivity;
import com.solnozo.base.LoadingPost;
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.utils.Address;
import com.solnozo.utils.GlideUtil;
import com.solnozo.utils.ILog;
import com.solnozo.utils.IToast;
import com.solnozo.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 礼品详情（extra id、name）：图片、名称、所需积分、介绍；"立即兑换" 确认后用积分兑换。
 */
public class GoodDetailActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.good_img)
    ImageView goodImg;
    @BindView(R.id.good_name)
    TextView goodName;
    @BindView(R.id.good_score)
    TextView goodScore;
    @BindView(R.id.good_content)
    TextView goodContent;
    @BindView(R.id.exchange)
    TextView exchange;

    /**
     * Gift id from the intent; 0 when the extra is missing. Both the detail request and the
     * exchange request send it.
     */
    private int id;

    @Override
    protected int initContentView() {
        return R.layout.activity_good_detail;
    }

    @Override
    protected void initComponent() {
        id = getIntent().getIntExtra("id", 0);
        String name = getIntent().getStringExtra("name");
        // Without a name the title falls back to "礼品详情".
        titleText.setText(TextUtils.isEmpty(name) ? "礼品详情" : name);
    }

    @Override
    protected void initData() {
        // Only the id is sent; LoadingPost handles the request and the loading display.
        Map<String, String> values = Collections.singletonMap("id", String.valueOf(id));
        LoadingPost.post(this, Address.GOODE_DETAIL, "礼品详情", values, new LoadingPost.OnSuccess() {
            @Override
            public void onSuccess(PublicEntity response) {
                EntityPublic entity = response.getEntity();
                // The logo path is relative and is prefixed with Address.IMAGE_NET.
                GlideUtil.loadImage(GoodDetailActivity.this, Address.IMAGE_NET + entity.getLogo(), goodImg);
                goodName.setText(entity.getName());
                goodScore.setText(entity.getScore() + " 积分");
                // The description is HTML and is rendered through Html.fromHtml; an empty
                // description clears the view.
                goodContent.setText(TextUtils.isEmpty(entity.getContent()) ? "" : Html.fromHtml(entity.getContent()));
            }
        });
    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.back_layout, R.id.exchange})
    public void onViewClicked(View view) {
        // One handler serves both bound views and branches on the view id.
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.exchange:
                // A confirmation dialog guards the exchange, which spends points. The negative
                // button has no listener, so it only dismisses.
                new AlertDialog.Builder(this)
                        .setMessage("确定用积分兑换该礼品吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                exchangeGood();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
        }
    }

    /**
     * Posts the exchange directly with OkHttpUtils instead of LoadingPost, so it shows and cancels
     * the loading indicator itself.
     */
    private void exchangeGood() {
        try {
            Map<String, String> params = new HashMap<>();
            // SignUtil returns the map to use from here on, and the id is added to that returned
            // map.
            params = SignUtil.getInstance().addSign(params);
            params.put("id", String.valueOf(id));
            ILog.i(Address.GOOD_EXCHANGE + "?" + params + "--------------- 兑换礼品");
            // The loading indicator is shown just before the request; both callbacks cancel it.
            showLoading(this);
            OkHttpUtils.post()
                    .params(params)
                    .url(Address.GOOD_EXCHANGE)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            cancelLoading();
                            IToast.makeText(GoodDetailActivity.this, "兑换失败");
                        }

                        @Override
                        public void onResponse(PublicEntity response, int i) {
                            try {
                                cancelLoading();
                                if (response.isSuccess()) {
                                    // A success with no message falls back to "兑换成功"; on failure
                                    // the server's message is shown as it is.
                                    IToast.makeText(GoodDetailActivity.this, TextUtils.isEmpty(response.getMessage()) ? "兑换成功" : response.getMessage());
                                } else {
                                    IToast.makeText(GoodDetailActivity.this, response.getMessage());
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }
}
