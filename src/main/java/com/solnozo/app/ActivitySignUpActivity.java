/*
 * Runs the sign-up form for one plan. getSignUpList posts the plan id, shows the plan's image,
 * name and end time, appends its form items to the list the adapter shows, and prefills name,
 * phone and gender answers from stored profile values. Tapping sign up runs checkData, which
 * validates the answers held in the items and builds a JSON array, and getSignUp posts it; success
 * returns result code 2 and closes the screen. getSignUpList needs planId, the list, the adapter
 * and the profile values from initComponent, so initComponent must run before initData.
 */
package com.solnozo.app;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.adapter.ActivitySignUpAdapter;
import com.solnozo.base.BaseActivity;
import com.solnozo.base.DemoApplication;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.entity.SignUpDetailEntity;
import com.solnozo.utils.Address;
import com.solnozo.utils.ClickUtil;
import com.solnozo.utils.DividerItemDecoration;
import com.solnozo.utils.GlideUtil;
import com.solnozo.utils.ILog;
import com.solnozo.utils.IToast;
import com.solnozo.utils.SignUtil;
import com.solnozo.utils.ValidateUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySignUpActivity extends BaseActivity {

    private String token;
    /**
     * Comes from the launching intent's planId extra, defaulting to 0, and is sent as a string by
     * both requests.
     */
    private int planId;
    private String realname;
    private String phone;
    /**
     * Profile values used to prefill form items whose names match; sex is derived from the stored
     * gender number.
     */
    private String sex;
    /**
     * Form items; the adapter holds this same list, the list response appends to it, and checkData
     * reads each item's editText back from it.
     */
    private List<SignUpDetailEntity> list;

    /**
     * Indexes of the items matched by name during prefill; if a name repeats, the last match wins.
     */
    private int namePos;
    private int phonePos;
    private int sexPos;

    private ActivitySignUpAdapter courseListAdapter;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.sign_up)
    TextView signUp;

    @Override
    protected int initContentView() {
        return R.layout.activity_sign_up;
    }

    @Override
    protected void initData() {
        getSignUpList();
    }

    @Override
    protected void initComponent() {
        token = DemoApplication.getInstance().iSharedPreferences.getString("token");
        planId = getIntent().getIntExtra("planId", 0);
        realname = DemoApplication.getInstance().iSharedPreferences.getString("realname");
        phone = DemoApplication.getInstance().iSharedPreferences.getString("phone");

        // Stored gender 0 maps to 男; 1 or any other number maps to 女.
        if (DemoApplication.getInstance().iSharedPreferences.getInt("gender") == 0) {
            sex = "男";
        } else {
            sex = "女";
        }


        list = new ArrayList<>();
        // Passing the list itself means a later addAll plus notifyDataSetChanged is enough to
        // refresh the rows.
        courseListAdapter = new ActivitySignUpAdapter(list, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerview.setLayoutManager(linearLayoutManager);
        // Turned off so the list scrolls with its parent rather than on its own.
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL_LIST, R.drawable.group_divider,0));
        recyclerview.setAdapter(courseListAdapter);
    }


    @Override
    protected void addListener() {

    }

    private void getSignUpList() {
        try {
            // Each showLoading here is matched by cancelLoading in both onError and onResponse.
            showLoading(this);

            Map baseParams = new HashMap();
            // The map returned by addSign is the one sent, and planId is put into it after that
            // call.
            Map params = SignUtil.getInstance().addSign(baseParams);
            params.put("planId", String.valueOf(planId));

            ILog.i(Address.SIGN_UP_PAGE + "?" + params + "--------------- 报名需求");
            OkHttpUtils.post()
                    .params(params)
                    .url(Address.SIGN_UP_PAGE)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                            cancelLoading();

                        }

                        @Override
                        public void onResponse(PublicEntity publicEntity, int id) {
                            try {
                                cancelLoading();
                                if (publicEntity.isSuccess()) {
                                    // The image URL is Address.IMAGE_NET followed by the plan's
                                    // planUrl.
                                    GlideUtil.loadRoundedImage(
                                            ActivitySignUpActivity.this,
                                            Address.IMAGE_NET + publicEntity.getEntity().getPlanDto().getPlanUrl(),
                                            img
                                    );
                                    time.setText(publicEntity.getEntity().getPlanDto().getEndTime());
                                    title.setText(publicEntity.getEntity().getPlanDto().getName());
                                    // A null enrolment list still fills the header and just leaves
                                    // the form empty.
                                    if (publicEntity.getEntity().getPlanEnrolmentList() != null) {
                                        list.addAll(publicEntity.getEntity().getPlanEnrolmentList());
                                    }

                                    // Items are matched by exact name: 姓名 gets realname, 手机 gets
                                    // phone, 性别 gets sex. For names [姓名, 公司, 手机], items 0 and 2
                                    // are filled and item 1 stays as received.
                                    for (int i = 0; i < list.size(); i++) {
                                        if (list.get(i).getName().equals("姓名")) {
                                            namePos = i;
                                            list.get(namePos).setEditText(realname);
                                        } else if (list.get(i).getName().equals("手机")) {

                                            phonePos = i;
                                            list.get(phonePos).setEditText(phone);

                                        } else if (list.get(i).getName().equals("性别")) {
                                            sexPos = i;
                                            list.get(sexPos).setEditText(sex);
                                        }
                                    }
                                    courseListAdapter.notifyDataSetChanged();


                                } else {
                                    IToast.makeText(ActivitySignUpActivity.this, publicEntity.getMessage());
                                }

                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    private void getSignUp(JSONArray jsonArray) {
        try {
            showLoading(this);

            Map baseParams = new HashMap();
            Map params = SignUtil.getInstance().addSign(baseParams);
            params.put("planId", String.valueOf(planId));
            // The array is wrapped as the list property of an object, so [{"id":3,"answer":"x"}]
            // is sent as { "list":[{"id":3,"answer":"x"}]}.
            params.put("planJson", "{ \"list\":" + jsonArray.toString() + "}");
            ILog.i(Address.SIGN_UP + "?" + params + "--------------- 线下报名");
            OkHttpUtils.post()
                    .params(params)
                    .url(Address.SIGN_UP)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                            cancelLoading();

                        }

                        @Override
                        public void onResponse(PublicEntity publicEntity, int id) {
                            // cancelLoading runs before the try so the loading indicator closes
                            // even if handling the response throws.
                            cancelLoading();
                            try {
                                if (publicEntity.isSuccess()) {

                                    IToast.makeText(ActivitySignUpActivity.this, "报名成功，请至主页“任务”中查看详情");


                                    // Result code 2 is handed to the activity that started this
                                    // one for a result, before the screen closes.
                                    setResult(2);

                                    finish();
                                } else {
                                    IToast.makeText(ActivitySignUpActivity.this, publicEntity.getMessage());
                                }

                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.back, R.id.sign_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sign_up:
                // When ClickUtil.isFastClick reports a fast repeat tap, the tap is dropped without
                // validating or posting.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                checkData();
                break;
        }
    }

    public void checkData() {
        // Builds one object with id and answer per item, in list order; the first required item
        // that fails a check shows a toast and returns without posting anything.
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < list.size(); i++) {
                String hh = null;
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", list.get(i).getId());

                if (!TextUtils.isEmpty(list.get(i).getEditText())) {
                    // Newlines are removed, so "a\nb" is sent as "ab"; an empty answer is sent as
                    // "" and leaves hh null, which the required check below treats as missing.
                    hh = list.get(i).getEditText().replaceAll("\n", "");
                    jsonObject.put("answer", hh);
                } else {
                    jsonObject.put("answer", "");
                }
                // status 0 marks a required field
                if (list.get(i).getStatus() == 0) {
                    if (TextUtils.isEmpty(hh)) {
                        IToast.makeText(this, "请完成必填信息（ * ）");
                        return;
                    } else {
                        // A phone item, named 手机号码, 手机 or 手机号, must also pass
                        // ValidateUtil.isMobile.
                        if (list.get(i).getName().equals("手机号码") | list.get(i).getName().equals("手机") | list.get(i).getName().equals("手机号")) {
                            if (!ValidateUtil.isMobile(hh)) {
                                IToast.makeText(this, "请输入正确的手机号");
                                return;

                            }
                        } else if (list.get(i).getName().equals("性别")) {
                            // A gender answer must be exactly 男 or 女 after newline removal, so 男性
                            // is rejected.
                            if (!hh.equals("男") & !hh.equals("女")) {
                                IToast.makeText(this, "请输入男女");
                                return;
                            }
                        }
                    }
                }
                // Non-required items are added with whatever answer they have, including an empty
                // one.
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        getSignUp(jsonArray);
    }
}
