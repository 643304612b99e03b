/*
 * Loads the signed-in user's profile from Address.MY_MESSAGE on every onResume, shows it, and
 * copies the values into the app's shared preferences. Taps open edit screens that receive the
 * current value as the message extra, so the cached fields must hold the last loaded profile.
 * Gender changes go through a two-item dialog to Address.UPDATE_MYMESSAGE. A new head picture is
 * picked with a content picker, shrunk, encoded as JPEG in Base64 and posted to
 * Address.UPDATE_HEAD, after which its new path is stored, shown and broadcast on EventBus.
 */
package com.solnozo.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.base.BaseActivity;
import com.solnozo.base.DemoApplication;
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.login.LoginActivity;
import com.solnozo.utils.Address;
import com.solnozo.utils.AvaterEvent;
import com.solnozo.utils.GlideUtil;
import com.solnozo.utils.ILog;
import com.solnozo.utils.IToast;
import com.solnozo.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 个人信息：显示 Address.MY_MESSAGE 的用户资料；可换头像（Address.UPDATE_HEAD）、改性别（Address.UPDATE_MYMESSAGE），
 * 并进入修改昵称/姓名、绑定手机、修改密码页面。
 */
public class PersonalInformationActivity extends BaseActivity {

    /**
     * Request code for the image picker; onActivityResult acts only on results that carry it.
     */
    private static final int PICK_IMAGE = 10;

    @BindView(R.id.personal_image)
    ImageView userHeadImage;
    @BindView(R.id.user_nickname)
    TextView userNickname;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_sex)
    TextView userSex;
    @BindView(R.id.nickNameLayout)
    LinearLayout nickNameLayout;
    @BindView(R.id.sex_layout)
    LinearLayout sexLayout;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.change_password)
    LinearLayout changePassword;
    @BindView(R.id.my_position)
    TextView myPosition;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.binding_phone_text)
    TextView bindingPhoneText;
    @BindView(R.id.binding_phone_layout)
    LinearLayout bindingPhoneLayout;
    @BindView(R.id.binding_email_text)
    TextView bindingEmailText;
    @BindView(R.id.binding_email_layout)
    LinearLayout bindingEmailLayout;
    @BindView(R.id.change_my_photo)
    LinearLayout changeMyPhoto;

    /**
     * The last values shown by showUser, never null. Before the first load completes they are
     * empty, and an edit screen opened then receives an empty message.
     */
    private String nickname = "";
    private String realname = "";
    private String mobile = "";
    private String email = "";

    @Override
    protected int initContentView() {
        return R.layout.activity_personal_information;
    }

    @Override
    protected void initComponent() {
        titleText.setText(R.string.scr_a_personal_information);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addListener() {
    }

    /**
     * Because the profile is fetched again on each resume, the new values appear once an edit
     * screen started from here closes, with no extra wiring.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserMessage();
    }

    /**
     * 获取用户信息
     */
    private void getUserMessage() {
        try {
            HashMap<String, String> params = new HashMap<>();
            Map<String, String> map = SignUtil.getInstance().addSign(params);
            ILog.i(Address.MY_MESSAGE + "?" + map + "--------------- 个人信息");
            OkHttpUtils.post().params(map).url(Address.MY_MESSAGE).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        if (response.isSuccess()) {
                            showUser(response.getEntity().getUser());
                        } else if ("token失效！".equals(response.getMessage())) {
                            Intent intent = new Intent();
                            intent.setClass(PersonalInformationActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            IToast.makeText(PersonalInformationActivity.this, response.getMessage());
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    IToast.makeText(PersonalInformationActivity.this, "获取个人信息失败，请检查网络");
                }
            });
        } catch (Exception e) {
        }
    }

    private void showUser(EntityPublic user) {
        // A success response without a user leaves both the screen and the stored preferences as
        // they were.
        if (user == null) {
            return;
        }
        nickname = user.getNickname() == null ? "" : user.getNickname();
        realname = user.getRealname() == null ? "" : user.getRealname();
        mobile = user.getMobile() == null ? "" : user.getMobile();
        email = user.getEmail() == null ? "" : user.getEmail();
        // The fallback label, not an empty string, is also what gets stored under GroupName below.
        String groupName = TextUtils.isEmpty(user.getGroupName()) ? "暂无部门" : user.getGroupName();
        userNickname.setText(nickname);
        userName.setText(realname);
        // Gender 0 reads 男 and any other value reads 女, so a code of 2 would also show 女.
        userSex.setText(user.getGender() == 0 ? "男" : "女");
        myPosition.setText(groupName);
        bindingPhoneText.setText(TextUtils.isEmpty(mobile) ? "未绑定" : mobile);
        bindingEmailText.setText(TextUtils.isEmpty(email) ? "未绑定" : email);
        // An empty avatar does not overwrite the stored one, so a path saved earlier stays in the
        // preferences.
        if (!TextUtils.isEmpty(user.getAvatar())) {
            DemoApplication.getInstance().iSharedPreferences.putString("avatar", user.getAvatar());
        }
        GlideUtil.loadCircleHeadImage(this, Address.IMAGE_NET + user.getAvatar(), userHeadImage);
        // These keys feed other screens; LivePlayActivity, for example, reads realname to name the
        // viewer.
        DemoApplication.getInstance().iSharedPreferences.putString("nickname", nickname);
        DemoApplication.getInstance().iSharedPreferences.putString("realname", realname);
        DemoApplication.getInstance().iSharedPreferences.putString("GroupName", groupName);
        DemoApplication.getInstance().iSharedPreferences.putInt("gender", user.getGender());
        DemoApplication.getInstance().iSharedPreferences.putString("phone", mobile);
        DemoApplication.getInstance().iSharedPreferences.putString("email", email);
    }

    /**
     * Also reached through change_my_photo in onClick. If no app handles ACTION_GET_CONTENT for
     * images, startActivityForResult throws and the toast reports that no gallery is available.
     */
    @OnClick(R.id.personal_image)
    public void changeUserHead() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        try {
            startActivityForResult(intent, PICK_IMAGE);
        } catch (Exception e) {
            IToast.makeText(this, "没有可用的相册");
        }
    }

    @OnClick({R.id.nickNameLayout, R.id.sex_layout, R.id.back_layout, R.id.change_password,
            R.id.binding_phone_layout, R.id.binding_email_layout, R.id.change_my_photo, R.id.user_name_layout})
    public void onClick(View view) {
        // Built up front for every case, though the back and change-photo branches never use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.change_my_photo:
                changeUserHead();
                break;
            case R.id.nickNameLayout:
                intent.setClass(this, AmendUserMessageActivity.class);
                intent.putExtra("title", "修改昵称");
                intent.putExtra("message", nickname);
                startActivity(intent);
                break;
            case R.id.user_name_layout:
                intent.setClass(this, AmendUserMessageActivity.class);
                intent.putExtra("title", "修改姓名");
                intent.putExtra("message", realname);
                startActivity(intent);
                break;
            case R.id.sex_layout:
                chooseSex();
                break;
            case R.id.change_password:
                intent.setClass(this, ChangePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.binding_phone_layout:
                intent.setClass(this, BindingPhoneEmailActivity.class);
                intent.putExtra("title", "绑定手机");
                intent.putExtra("message", mobile);
                // Both binding rows open the same screen, and type 1 marks phone binding while
                // type 2 marks email binding.
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.binding_email_layout:
                intent.setClass(this, BindingPhoneEmailActivity.class);
                intent.putExtra("title", "绑定邮箱");
                intent.putExtra("message", email);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
        }
    }

    /**
     * 选择性别：0 男，1 女
     */
    private void chooseSex() {
        // Item positions double as gender codes: tapping 男 passes which = 0 and 女 passes 1. This
        // matches the 0 male, 1 female rule that showUser and updateSex use.
        final String[] items = {"男", "女"};
        new AlertDialog.Builder(this)
                .setTitle("选择性别")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        updateSex(which);
                    }
                })
                .show();
    }

    /**
     * gender is final so the callback can apply it. The label and the stored gender change only
     * after the server reports success, so a failed request leaves the old value on screen.
     */
    private void updateSex(final int gender) {
        try {
            HashMap<String, String> params = new HashMap<>();
            Map<String, String> map = SignUtil.getInstance().addSign(params);
            map.put("user.gender", String.valueOf(gender));
            ILog.i(Address.UPDATE_MYMESSAGE + "?" + map + "--------------- 修改性别");
            OkHttpUtils.post().params(map).url(Address.UPDATE_MYMESSAGE).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        if (response.isSuccess()) {
                            userSex.setText(gender == 0 ? "男" : "女");
                            DemoApplication.getInstance().iSharedPreferences.putInt("gender", gender);
                            IToast.makeText(PersonalInformationActivity.this, "修改成功");
                        } else {
                            IToast.makeText(PersonalInformationActivity.this, response.getMessage());
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    IToast.makeText(PersonalInformationActivity.this, "修改失败，请检查网络");
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks, other request codes and results without a Uri.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            uploadHead(data.getData());
        }
    }

    /**
     * 上传头像：图片缩小后以 JPEG 的 Base64 文本放在表单字段 "avatar" 中，服务器返回新头像路径 entity.avatar。
     */
    private void uploadHead(Uri uri) {
        try {
            // The stream is closed right after decoding. A null stream makes decodeStream return
            // null, which the next check turns into a toast.
            InputStream in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (in != null) {
                in.close();
            }
            if (bitmap == null) {
                IToast.makeText(this, "图片读取失败");
                return;
            }
            // Caps the longer side at 300 pixels and keeps the aspect ratio. An image of 1200x800
            // gives scale 0.25 and 300x200; 600x3000 gives 0.1 and 60x300. Math.max(1, ...) keeps
            // a very thin image such as 3000x5, whose short side would truncate to 0, from
            // reaching createScaledBitmap with a zero size, which that method rejects.
            int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (max > 300) {
                float scale = 300f / max;
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                        Math.max(1, (int) (bitmap.getHeight() * scale)), true);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The JPEG bytes, at quality 80, are Base64-encoded with NO_WRAP so the form value has
            // no line breaks.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            String base64 = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);

            // The loading dialog appears only once the image is encoded, so a read or decode
            // failure above never leaves it showing.
            showLoading(this);
            HashMap<String, String> params = new HashMap<>();
            Map<String, String> map = SignUtil.getInstance().addSign(params);
            map.put("avatar", base64);
            // Only the URL is logged, which keeps the Base64 image out of the log.
            ILog.i(Address.UPDATE_HEAD + "--------------- 修改头像");
            OkHttpUtils.post().params(map).url(Address.UPDATE_HEAD).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        cancelLoading();
                        if (response.isSuccess()) {
                            // The server's new path replaces the stored avatar and reloads this
                            // screen's image. It is also posted as an AvaterEvent for any EventBus
                            // subscriber.
                            String avatar = response.getEntity().getAvatar();
                            DemoApplication.getInstance().iSharedPreferences.putString("avatar", avatar);
                            GlideUtil.loadCircleHeadImage(PersonalInformationActivity.this, Address.IMAGE_NET + avatar, userHeadImage);
                            EventBus.getDefault().post(new AvaterEvent(avatar));
                            IToast.makeText(PersonalInformationActivity.this, "头像修改成功");
                        } else {
                            IToast.makeText(PersonalInformationActivity.this, response.getMessage());
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                }
            });
        } catch (Exception e) {
            // The try covers opening the Uri, decoding, encoding and building the request, so a
            // failure in any of them ends in this same read-failure toast.
            IToast.makeText(this, "图片读取失败");
        }
    }
}
