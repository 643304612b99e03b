/*
 * Lets the user edit either the real name or the nickname in one text box. The title extra picks
 * the field: the value "修改姓名" selects the real name and any other value selects the nickname. The
 * message extra is the current value, shown for editing. A save press with non-empty text posts
 * the new value to Address.UPDATE_MYMESSAGE as type 2 (real name) or type 1 (nickname). When the
 * reply reports success, the value is written to shared preferences under "realname" or "nickname"
 * and the screen closes.
 */
package com.solnozo.app;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.base.BaseActivity;
import com.solnozo.base.DemoApplication;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.utils.Address;
import com.solnozo.utils.IToast;
import com.solnozo.utils.SignUtil;
import com.solnozo.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class AmendUserMessageActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.messageLayout)
    RelativeLayout messageLayout;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.save_message)
    TextView save_message;
    @BindView(R.id.chenage_EditText)
    EditText changeEditText;
    /**
     * Heading of the chosen field, compared with "修改姓名" both when the views are filled and when
     * saving, so the hint and the request agree.
     */
    private String title;
    private String message;
    private String token;
    /**
     * Text taken from the box at the latest save press; the response callback reads this field,
     * not a copy, when it writes the preference.
     */
    private String changeMessage;


    @Override
    protected void initData() {

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_amend_usermessage;
    }

    @Override
    protected void initComponent() {
        // Must come first, because title and message stay null until the intent extras are read.
        getIntentMessage();
        title_text.setText(title);
        if (title.equals("修改姓名")) {
            changeEditText.setHint("请输入姓名");
        } else {
            changeEditText.setHint("请输入昵称");
        }
        changeEditText.setText(message);
    }

    @Override
    protected void addListener() {

    }

    /**
     * 获取intent传递的信息
     */
    private void getIntentMessage() {
        token = DemoApplication.getInstance().iSharedPreferences.getString("token");
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        message = intent.getStringExtra("message");
    }

    @OnClick({R.id.back_layout, R.id.save_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.save_message:
                changeMessage = changeEditText.getText().toString();
                if (title.equals("修改姓名")) {
                    // Empty text is refused with a toast and no request is sent; text made only of
                    // spaces still passes this check.
                    if (TextUtils.isEmpty(changeMessage)) {
                        new ToastUtil(this, "请输入姓名", 1);
                    } else {
                        // Type 2 maps to the user.realname key and to the realname preference in
                        // upDateUserMessage.
                        upDateUserMessage(2);
                    }
                } else {
                    if (TextUtils.isEmpty(changeMessage)) {
                        new ToastUtil(this, "请输入昵称", 1);
                    } else {
                        // Type 1 maps to the user.nickname key and to the nickname preference.
                        upDateUserMessage(1);
                    }
                }
                break;
        }
    }

    /**
     * 修改用户信息
     */
    public void upDateUserMessage(final int type) {
        Map<String, String> maps = new HashMap<>();
        // The field value is put into the map addSign returns, after addSign has already run on
        // the empty map.
        Map<String, String> sign = SignUtil.getInstance().addSign(maps);

        // A type other than 1 or 2 posts the signed map with no field to change.
        if (type == 1) {
            sign.put("user.nickname", changeMessage);
        } else if (type == 2) {
            sign.put("user.realname", changeMessage);
        }
        OkHttpUtils.post().params(sign).url(Address.UPDATE_MYMESSAGE).build()
                .execute(new PublicEntityCallback() {
                    @Override
                    public void onResponse(PublicEntity publicEntity, int i) {
                        try {
                            if (publicEntity.isSuccess()) {
                                IToast.makeText(AmendUserMessageActivity.this, "修改成功");
                                // Only type 1 writes nickname; any other type that reaches success
                                // writes realname.
                                if (type == 1) {
                                    DemoApplication.getInstance().iSharedPreferences.putString("nickname", changeMessage);
                                } else {
                                    DemoApplication.getInstance().iSharedPreferences.putString("realname", changeMessage);
                                }
                                // Closing only on success keeps the screen open after a refusal,
                                // with the server's message shown, so the user can edit and retry.
                                finish();
                            } else {
                                IToast.makeText(AmendUserMessageActivity.this, publicEntity.getMessage());
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A network failure shows a toast and keeps the screen open.
                        IToast.makeText(AmendUserMessageActivity.this, "修改失败，请检查网络");

                    }
                });

    }
}
