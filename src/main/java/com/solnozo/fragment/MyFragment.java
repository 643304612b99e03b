/*
 * Builds the "mine" page: a header showing the logged-in user's avatar, name, sex and department,
 * plus rows that each open an activity. Login state is the presence of a stored "token".
 * refreshUser first paints the header from locally stored profile values and, when logged in,
 * fetches fresh values from the server, stores them and paints again. The page refreshes on
 * resume, when it becomes unhidden, and on the EventBus login and logout strings; avatar events
 * trigger a repaint. The EventBus registration in initComponent is paired with the unregistration
 * in onDestroy.
 */
package com.solnozo.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnozo.app.CertificateActivity;
import com.solnozo.app.ChengJiuActivity;
import com.solnozo.app.CourseBiJiActivity;
import com.solnozo.app.GradeActivity;
import com.solnozo.app.LoginRegisterActivity;
import com.solnozo.app.MessageActivity;
import com.solnozo.app.MineCourseActivity;
import com.solnozo.app.MineWenKuActivity;
import com.solnozo.app.MyCommunityActivity;
import com.solnozo.app.MyCollectActivity;
import com.solnozo.app.MyIntegeActivity;
import com.solnozo.app.MyStudyActivity;
import com.solnozo.app.PersonalInformationActivity;
import com.solnozo.app.R;
import com.solnozo.app.SettingActivity;
import com.solnozo.app.SignActivity;
import com.solnozo.app.SignMessageActivity;
import com.solnozo.app.StudyMapActivity;
import com.solnozo.app.StudyStatisticsActivity;
import com.solnozo.base.BaseFragment;
import com.solnozo.base.DemoApplication;
import com.solnozo.course.MineDownLoadedActivity;
import com.solnozo.course.PostCourseActivity;
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.login.LoginActivity;
import com.solnozo.train.TrainActivity;
import com.solnozo.utils.Address;
import com.solnozo.utils.AvaterEvent;
import com.solnozo.utils.ClickUtil;
import com.solnozo.utils.GlideUtil;
import com.solnozo.utils.ILog;
import com.solnozo.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 我的：显示登录用户（Address.MY_MESSAGE），各行进入个人信息、课程、笔记、下载、积分、证书、消息、设置等页面。
 * 未登录时头部显示登录按钮，点需要登录的行也进入登录页。
 */
public class MyFragment extends BaseFragment {

    private LinearLayout header;
    private ImageView avatarImage;
    private TextView nameText;
    private ImageView sexImage;
    private TextView departmentText;
    private TextView loginText;

    /**
     * 行 id 与打开的页面；needLogin 表示未登录时先去登录
     */
    private static final int[] ROW_IDS = {
            R.id.my_row_course, R.id.my_row_post_course, R.id.my_row_train, R.id.my_row_collect,
            R.id.my_row_note, R.id.my_row_download, R.id.my_row_wenku, R.id.my_row_integral,
            R.id.my_row_chengjiu, R.id.my_row_certificate, R.id.my_row_statistics, R.id.my_row_sign,
            R.id.my_row_study_map, R.id.my_row_message, R.id.my_row_sign_message, R.id.my_row_setting,
            R.id.my_row_grade, R.id.my_row_community, R.id.my_row_my_study};
    /**
     * ROW_IDS, ROW_TARGETS and ROW_NEED_LOGIN are parallel arrays: index i of each describes the
     * same row. All three must keep the same length (19) and order, or a row opens the wrong page
     * or the click loop goes out of bounds.
     */
    private static final Class<?>[] ROW_TARGETS = {
            MineCourseActivity.class, PostCourseActivity.class, TrainActivity.class, MyCollectActivity.class,
            CourseBiJiActivity.class, MineDownLoadedActivity.class, MineWenKuActivity.class, MyIntegeActivity.class,
            ChengJiuActivity.class, CertificateActivity.class, StudyStatisticsActivity.class, SignActivity.class,
            StudyMapActivity.class, MessageActivity.class, SignMessageActivity.class, SettingActivity.class,
            GradeActivity.class, MyCommunityActivity.class, MyStudyActivity.class};
    /**
     * Only index 5 (download) and index 15 (settings) open without login. Every other row sends a
     * logged-out user to LoginActivity.
     */
    private static final boolean[] ROW_NEED_LOGIN = {
            true, true, true, true,
            true, false, true, true,
            true, true, true, true,
            true, true, true, false,
            true, true, true};

    @Override
    protected int initContentView() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initComponent() {
        header = (LinearLayout) rootView.findViewById(R.id.my_header);
        avatarImage = (ImageView) rootView.findViewById(R.id.my_avatar);
        nameText = (TextView) rootView.findViewById(R.id.my_name);
        sexImage = (ImageView) rootView.findViewById(R.id.my_sex);
        departmentText = (TextView) rootView.findViewById(R.id.my_department);
        loginText = (TextView) rootView.findViewById(R.id.my_login);
        // EventBus throws if the same subscriber registers twice, so this must run once per
        // instance, matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addListener() {
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeat taps that ClickUtil.isFastClick reports as too fast are dropped.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // Tapping the header opens the profile when logged in and the login page
                // otherwise.
                if (isLogin()) {
                    openActivity(PersonalInformationActivity.class);
                } else {
                    openActivity(LoginActivity.class);
                }
            }
        });
        loginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // This button opens LoginRegisterActivity, a different screen from the
                // LoginActivity that the header and rows use.
                openActivity(LoginRegisterActivity.class);
            }
        });
        for (int i = 0; i < ROW_IDS.length; i++) {
            // A final copy of i lets each listener keep its own row index.
            final int index = i;
            rootView.findViewById(ROW_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    // The login check runs at click time, so a row changes behaviour as soon as
                    // the token appears or is cleared.
                    if (ROW_NEED_LOGIN[index] && !isLogin()) {
                        openActivity(LoginActivity.class);
                        return;
                    }
                    openActivity(ROW_TARGETS[index]);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions do not call onResume, so becoming visible again triggers the
        // refresh here.
        if (!hidden) {
            refreshUser();
        }
    }

    private boolean isLogin() {
        // A null or empty stored token both count as logged out.
        return !TextUtils.isEmpty(DemoApplication.getInstance().iSharedPreferences.getString("token"));
    }

    /**
     * 先按本地保存的资料显示，登录时再向服务器取最新资料
     */
    private void refreshUser() {
        showHeader();
        if (isLogin()) {
            // The header is painted from stored values first, so the page is filled at once; the
            // network result repaints it later.
            getUserMessage();
        }
    }

    private void showHeader() {
        // When logged out, the header is reset so a previous user's name, department, sex icon and
        // avatar do not remain.
        if (!isLogin()) {
            loginText.setVisibility(View.VISIBLE);
            nameText.setText(R.string.scr_a_not_login);
            departmentText.setText("");
            sexImage.setVisibility(View.GONE);
            avatarImage.setImageDrawable(null);
            return;
        }
        loginText.setVisibility(View.GONE);
        String realname = DemoApplication.getInstance().iSharedPreferences.getString("realname");
        String nickname = DemoApplication.getInstance().iSharedPreferences.getString("nickname");
        String groupName = DemoApplication.getInstance().iSharedPreferences.getString("GroupName");
        String avatar = DemoApplication.getInstance().iSharedPreferences.getString("avatar");
        int gender = DemoApplication.getInstance().iSharedPreferences.getInt("gender");
        // The name prefers realname, then nickname, then "". For example, an empty realname with
        // nickname "sam" shows "sam".
        nameText.setText(!TextUtils.isEmpty(realname) ? realname : (nickname == null ? "" : nickname));
        departmentText.setText(TextUtils.isEmpty(groupName) ? "暂无部门" : groupName);
        sexImage.setVisibility(View.VISIBLE);
        // Gender 0 shows the male icon and any other stored value shows the female icon.
        sexImage.setImageResource(gender == 0 ? R.drawable.my_sex_male : R.drawable.my_sex_female);
        // The stored avatar path is appended to Address.IMAGE_NET to form the image URL.
        GlideUtil.loadCircleHeadImage(getActivity(), Address.IMAGE_NET + avatar, avatarImage);
    }

    /**
     * 获取用户信息，并存入本地
     */
    private void getUserMessage() {
        try {
            HashMap<String, String> params = new HashMap<>();
            // The request carries only the fields that SignUtil's addSign produces from an empty
            // map.
            Map<String, String> map = SignUtil.getInstance().addSign(params);
            ILog.i(Address.MY_MESSAGE + "?" + map + "--------------- 我的");
            OkHttpUtils.post().params(map).url(Address.MY_MESSAGE).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        if (response.isSuccess()) {
                            EntityPublic user = response.getEntity().getUser();
                            // A success response with no user leaves both the stored values and
                            // the header unchanged.
                            if (user == null) {
                                return;
                            }
                            DemoApplication.getInstance().iSharedPreferences.putString("realname", user.getRealname() == null ? "" : user.getRealname());
                            DemoApplication.getInstance().iSharedPreferences.putString("nickname", user.getNickname() == null ? "" : user.getNickname());
                            DemoApplication.getInstance().iSharedPreferences.putString("avatar", user.getAvatar() == null ? "" : user.getAvatar());
                            // A missing department is stored as the same placeholder text that
                            // showHeader uses, so both paths display alike.
                            DemoApplication.getInstance().iSharedPreferences.putString("GroupName", TextUtils.isEmpty(user.getGroupName()) ? "暂无部门" : user.getGroupName());
                            DemoApplication.getInstance().iSharedPreferences.putInt("gender", user.getGender());
                            // Repainting from the values just stored keeps the preferences as the
                            // single source the header reads from.
                            showHeader();
                        }
                    } catch (Exception e) {
                    }
                }

                // Network errors, like exceptions in the response handler, are ignored, and the
                // header keeps its locally stored values.
                @Override
                public void onError(Call call, Exception e, int id) {
                }
            });
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(String event) {
        // Only the "登录" and "退出" event strings trigger a refresh; other strings posted on the bus
        // are ignored.
        if ("登录".equals(event) || "退出".equals(event)) {
            refreshUser();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAvaterEvent(AvaterEvent event) {
        // The event's contents are not read; the header is simply repainted from stored
        // preferences.
        showHeader();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events being delivered to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
