/*
 * Tests the My tab header, the personal information screen and the screens that edit it: gender,
 * avatar, real name, nickname, bound mobile, email and password. Its static helpers are also meant
 * for other tests. ownUser registers and signs in a new account through LoginJobTest, and myTab
 * and profile open the screens. nextScreen builds the activity the app started next, and me reads
 * the signed-in user's row back from the server. Tests that return to the profile keep its
 * ActivityController, so back can pause and resume it before the edited value is checked.
 */
package com.solnozo.app;

import static com.solnozo.app.AppDriver.next;
import static com.solnozo.app.AppDriver.pause;
import static com.solnozo.app.AppDriver.settle;
import static com.solnozo.app.AppDriver.tap;
import static com.solnozo.app.AppDriver.toast;
import static com.solnozo.login.LoginJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solnozo.base.DemoApplication;
import com.solnozo.login.LoginJobTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** The My tab, personal information, names, bound mobile and password. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    @Before
    public void setUp() {
        // Only begin runs here. One test signs in with AppDriver.signIn, and each of the others
        // registers its own account through ownUser.
        AppDriver.begin();
    }

    /**
     * Text of the view with this id, which must be a TextView or the cast throws.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Linear search of the users rows by id. Returns null when no row matches, so a chained get
     * then throws a NullPointerException.
     */
    static JsonObject userById(int id) {
        for (JsonObject u : AppDriver.server().rows("users")) {
            if (u.get("id").getAsInt() == id) {
                return u;
            }
        }
        return null;
    }

    static JsonObject me() {
        // Follows whoever is signed in, through the userId the app keeps in its shared
        // preferences, not a fixed id.
        return userById(DemoApplication.getInstance().iSharedPreferences.getInt("userId"));
    }

    /** A new user of this test's own, registered and signed in through the app's screens; returns the mobile. */
    static String ownUser() {
        // Registers with password abc123, which the password tests type as the old password.
        String mobile = LoginJobTest.register("abc123");
        LoginJobTest.signIn(mobile, "abc123");
        // Registering and signing in queue started screens. Clearing the queue makes nextScreen's
        // getNextStartedActivity return a screen started after this point.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return mobile;
    }

    /** The main screen's My tab. */
    static MainActivity myTab() {
        // A new MainActivity each call. The My tab is reached by tapping my_button, as a user
        // would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        tap(main.findViewById(R.id.my_button));
        return main;
    }

    /** The screen the app started last, kept with its controller so that it can be shown again. */
    static <T extends Activity> ActivityController<T> nextScreen(Class<T> type) {
        // Takes the next started intent from the application's queue and fails unless it names the
        // given class. Building from that intent passes its extras on.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        settle();
        return c;
    }

    /** My tab, then the header: personal information. */
    static ActivityController<PersonalInformationActivity> profile() {
        MainActivity main = myTab();
        pause();
        tap(main.findViewById(R.id.my_header));
        // Returned as a controller, not an activity, so tests that come back to the profile can
        // hand it to back.
        return nextScreen(PersonalInformationActivity.class);
    }

    static void back(ActivityController<?> screen) {
        // Pausing then resuming runs onPause and onResume, as returning from an editing screen
        // would. The assertions after back expect the profile to show the new value at that point.
        screen.pause().resume();
        settle();
    }

    @Test
    public void myTabAndPersonalInformationShowTheUser() {
        AppDriver.signIn();
        JsonObject u = me();
        MainActivity main = myTab();
        // Expected texts come from the signed-in user's server row, not from fixed values.
        assertEquals(u.get("realname").getAsString(), text(main, R.id.my_name));
        assertEquals(u.get("groupName").getAsString(), text(main, R.id.my_department));
        pause();
        tap(main.findViewById(R.id.my_header));
        PersonalInformationActivity info = next(PersonalInformationActivity.class);
        assertEquals(u.get("nickname").getAsString(), text(info, R.id.user_nickname));
        assertEquals(u.get("realname").getAsString(), text(info, R.id.user_name));
        // Gender 0 is shown as 男 and any other value as 女.
        assertEquals(u.get("gender").getAsInt() == 0 ? "男" : "女", text(info, R.id.user_sex));
        assertEquals(u.get("groupName").getAsString(), text(info, R.id.my_position));
        assertEquals(u.get("mobile").getAsString(), text(info, R.id.binding_phone_text));
        assertEquals(u.get("email").getAsString(), text(info, R.id.binding_email_text));
    }

    @Test
    public void genderAndAvatarAreSaved() throws Exception {
        ownUser();
        PersonalInformationActivity info = profile().get();
        tap(info.findViewById(R.id.sex_layout));
        // Item 1 of the gender dialog is chosen. The server must then hold gender 1, which the
        // screen shows as 女.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        settle();
        assertEquals("女", text(info, R.id.user_sex));
        assertEquals(1, me().get("gender").getAsInt());

        tap(info.findViewById(R.id.personal_image));
        // The avatar tap must start a pick request with ACTION_GET_CONTENT. Its result is fed back
        // below.
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40 by 40 PNG is registered as the content of the picked Uri, so the app can open and
        // read a real image from it.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(info.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        // RESULT_OK with the Uri as data is delivered for the same intent, which completes the
        // pick.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        settle();
        String avatar = me().get("avatar").getAsString();
        // The path is shown if the check fails. It must start with /images/avatar/ and equal the
        // avatar saved in the app's preferences.
        assertTrue(avatar, avatar.startsWith("/images/avatar/"));
        assertEquals(avatar, DemoApplication.getInstance().iSharedPreferences.getString("avatar"));
    }

    @Test
    public void changeRealNameShowsOnTheProfile() {
        ownUser();
        ActivityController<PersonalInformationActivity> info = profile();
        tap(info.get().findViewById(R.id.user_name_layout));
        AmendUserMessageActivity amend = next(AmendUserMessageActivity.class);
        // One editing screen serves several fields, and its title tells which field opened it.
        assertEquals("修改姓名", text(amend, R.id.title_text));
        type(amend, R.id.chenage_EditText, "孙七");
        tap(amend.findViewById(R.id.save_message));
        // Saving closes the editing screen and changes the server row before the profile is shown
        // again.
        assertTrue(amend.isFinishing());
        assertEquals("孙七", me().get("realname").getAsString());
        back(info);
        assertEquals("孙七", text(info.get(), R.id.user_name));
    }

    @Test
    public void nicknameRules() {
        ownUser();
        PersonalInformationActivity info = profile().get();
        tap(info.findViewById(R.id.nickNameLayout));
        AmendUserMessageActivity amend = next(AmendUserMessageActivity.class);
        // The field starts with the current nickname.
        assertEquals(me().get("nickname").getAsString(), ((EditText) amend.findViewById(R.id.chenage_EditText)).getText().toString());
        type(amend, R.id.chenage_EditText, "");
        tap(amend.findViewById(R.id.save_message));
        assertEquals("请输入昵称", toast());
        // User 2's nickname is already taken. It must be refused, and the screen must stay open.
        String taken = userById(2).get("nickname").getAsString();
        type(amend, R.id.chenage_EditText, taken);
        tap(amend.findViewById(R.id.save_message));
        assertEquals("该昵称已被使用", toast());
        assertFalse(amend.isFinishing());
        // Built from the user's own id: for id 42 it is 昵称42.
        String mine = "昵称" + me().get("id").getAsInt();
        type(amend, R.id.chenage_EditText, mine);
        tap(amend.findViewById(R.id.save_message));
        assertTrue(amend.isFinishing());
        assertEquals(mine, me().get("nickname").getAsString());
        // A successful change also updates the nickname kept in preferences.
        assertEquals(mine, DemoApplication.getInstance().iSharedPreferences.getString("nickname"));
    }

    @Test
    public void bindANewMobile() {
        ownUser();
        ActivityController<PersonalInformationActivity> info = profile();
        tap(info.get().findViewById(R.id.binding_phone_layout));
        BindingPhoneEmailActivity bind = next(BindingPhoneEmailActivity.class);
        // newMobile supplies a number to bind. The code typed next is the one the server generated
        // for that number after getCode_button.
        String mobile = LoginJobTest.newMobile();
        type(bind, R.id.input_Edit, mobile);
        tap(bind.findViewById(R.id.getCode_button));
        type(bind, R.id.code_edit, AppDriver.server().smsCode(mobile));
        tap(bind.findViewById(R.id.confirm_button));
        assertTrue(bind.isFinishing());
        assertEquals(mobile, me().get("mobile").getAsString());
        back(info);
        assertEquals(mobile, text(info.get(), R.id.binding_phone_text));
    }

    @Test
    public void bindAnEmail() {
        ownUser();
        ActivityController<PersonalInformationActivity> info = profile();
        tap(info.get().findViewById(R.id.binding_email_layout));
        BindingPhoneEmailActivity bind = next(BindingPhoneEmailActivity.class);
        String email = "user" + me().get("id").getAsInt() + "@example.com";
        type(bind, R.id.input_Edit, email);
        tap(bind.findViewById(R.id.confirm_button));
        assertTrue(bind.isFinishing());
        assertEquals(email, me().get("email").getAsString());
        back(info);
        assertEquals(email, text(info.get(), R.id.binding_email_text));
    }

    @Test
    public void bindMobileRules() {
        String old = ownUser();
        PersonalInformationActivity info = profile().get();
        tap(info.findViewById(R.id.binding_phone_layout));
        BindingPhoneEmailActivity bind = next(BindingPhoneEmailActivity.class);
        // The field starts with the bound mobile. Asking for a code without changing it is
        // refused.
        assertEquals(old, ((EditText) bind.findViewById(R.id.input_Edit)).getText().toString());
        tap(bind.findViewById(R.id.getCode_button));
        assertEquals("请输入更换手机号码", toast());
        // User 2's mobile is already bound to another account.
        type(bind, R.id.input_Edit, userById(2).get("mobile").getAsString());
        tap(bind.findViewById(R.id.getCode_button));
        assertEquals("该手机号已被绑定", toast());
        String mobile = LoginJobTest.newMobile();
        type(bind, R.id.input_Edit, mobile);
        tap(bind.findViewById(R.id.getCode_button));
        // A wrong code must be refused, leaving the bound mobile as it was.
        type(bind, R.id.code_edit, "000000");
        tap(bind.findViewById(R.id.confirm_button));
        assertEquals("验证码错误", toast());
        assertEquals(old, me().get("mobile").getAsString());
    }

    @Test
    public void changePasswordThenSignInWithTheNewOne() {
        String mobile = ownUser();
        PersonalInformationActivity info = profile().get();
        tap(info.findViewById(R.id.change_password));
        ChangePasswordActivity change = next(ChangePasswordActivity.class);
        type(change, R.id.old_password, "abc123");
        type(change, R.id.new_password, "new456");
        type(change, R.id.password_resumeLoad, "new456");
        tap(change.findViewById(R.id.password_preserve));
        assertTrue(change.isFinishing());

        // After the change the old password must fail and the new one must succeed.
        LoginJobTest.signIn(mobile, "abc123");
        assertEquals("密码错误", toast());
        LoginJobTest.signIn(mobile, "new456");
        assertEquals("登录成功", toast());
    }

    @Test
    public void changePasswordRules() {
        ownUser();
        PersonalInformationActivity info = profile().get();
        tap(info.findViewById(R.id.change_password));
        ChangePasswordActivity change = next(ChangePasswordActivity.class);
        type(change, R.id.old_password, "abc123");
        // new45 has five characters, below the 6 to 16 length rule, and that rule is reported
        // first.
        type(change, R.id.new_password, "new45");
        type(change, R.id.password_resumeLoad, "new45");
        tap(change.findViewById(R.id.password_preserve));
        assertEquals("密码长度为6-16位", toast());
        // The new password is now valid but the confirmation is still new45, so the mismatch is
        // reported.
        type(change, R.id.new_password, "new456");
        tap(change.findViewById(R.id.password_preserve));
        assertEquals("两次新密码不一致", toast());
        // Only once length and match pass is the old password checked. wrong1 must be refused, and
        // the screen must stay open.
        type(change, R.id.old_password, "wrong1");
        type(change, R.id.password_resumeLoad, "new456");
        tap(change.findViewById(R.id.password_preserve));
        assertEquals("原密码错误", toast());
        assertFalse(change.isFinishing());
    }
}
