/*
 * Drives the sign-in, registration, forgotten-password and user-agreement screens under
 * Robolectric. The tests tap through real activities, then check the outcome in three places: the
 * toast, the app's shared preferences, and the rows that AppDriver.server() holds, such as users
 * and pushDevices. The public static helpers build new accounts and sign in through the same
 * screens, so callers get the app's own flow rather than direct server writes. All tests share the
 * static serial counter, and each relies on setUp calling AppDriver.begin() first.
 */
package com.solnozo.login;

import static com.solnozo.app.AppDriver.toast;

import static com.solnozo.app.AppDriver.next;
import static com.solnozo.app.AppDriver.pause;
import static com.solnozo.app.AppDriver.settle;
import static com.solnozo.app.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.JsonObject;
import com.solnozo.app.AppDriver;
import com.solnozo.app.LoginRegisterActivity;
import com.solnozo.app.MainActivity;
import com.solnozo.app.PersonalInformationActivity;
import com.solnozo.app.R;
import com.solnozo.base.DemoApplication;
import com.solnozo.utils.Address;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Random;

/** Sign in by password and by SMS code, register, forgotten password and the user agreement. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    /**
     * Static, so newMobile keeps counting across every test in the JVM. The random start in [0,
     * 9000000) makes a repeat of an earlier run's numbers unlikely.
     */
    private static int serial = new Random().nextInt(9000000);

    @Before
    public void setUp() {
        // Runs before every test, so the server(), toast() and navigation helpers used below have
        // begin()'s state to work from.
        AppDriver.begin();
    }

    // ---------------------------------------------------------------- helpers (also used by the i5 tests in com.solnozo.app)

    /** A mobile number no other test uses. */
    public static String newMobile() {
        // The increment comes before the format, so the first call after a start of 1234 yields
        // "1390" + "0001235" = "13900001235", an 11-digit number.
        serial++;
        // The modulo keeps the suffix at seven digits; a serial of 10000005 would wrap to
        // "0000005".
        return "1390" + String.format("%07d", serial % 10000000);
    }

    /**
     * Sets the text directly, without key events; a view that is not an EditText fails with a
     * ClassCastException.
     */
    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The text the stand-in answers for the address (a page or an API reply). */
    public static String fetch(String url) {
        try {
            // Reads the whole response as UTF-8 text.
            java.util.Scanner in = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8");
            try {
                // The delimiter \A matches only at the start of input, so next() returns the
                // entire stream as one token; an empty body throws NoSuchElementException, which
                // is not caught here.
                return in.useDelimiter("\\A").next();
            } finally {
                // Closing the scanner also closes the URL's stream.
                in.close();
            }
        } catch (java.io.IOException e) {
            // Wrapping the checked exception lets callers use fetch without a throws clause, and a
            // failed read fails the test.
            throw new AssertionError(e);
        }
    }

    /** Registers a new user through the register screen and returns the mobile. */
    public static String register(String password) {
        String mobile = newMobile();
        // setup() takes the screen through create, start and resume, so its views and listeners
        // are live before typing.
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fillRegister(reg, mobile, password);
        tap(reg.findViewById(R.id.loging_complete_text));
        // The toast is the failure message, so a refused registration reports the app's own
        // reason.
        assertTrue(toast(), reg.isFinishing());
        // Registration starts another screen; clearing it keeps later next() or
        // getNextStartedActivity() calls from seeing that stale intent.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return mobile;
    }

    private static void fillRegister(RegisterActivity reg, String mobile, String password) {
        type(reg, R.id.userName_edit, mobile);
        // The mobile must be typed before the code is requested, because the server issues the
        // code for the number in the field; smsCode(mobile) is only read afterwards.
        tap(reg.findViewById(R.id.get_sms_code));
        type(reg, R.id.sms_code_edit, AppDriver.server().smsCode(mobile));
        type(reg, R.id.passWord_edit, password);
        type(reg, R.id.passWord_on_edit, password);
        ((CheckBox) reg.findViewById(R.id.check_box)).setChecked(true);
    }

    /** Signs in through the sign-in screen by account and password; returns the screen. */
    public static LoginActivity signIn(String account, String password) {
        // Nothing is asserted here, so callers can check a refusal toast as well as a successful
        // sign-in.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.userName_edit, account);
        type(login, R.id.user_password_edit, password);
        tap(login.findViewById(R.id.loging_text));
        return login;
    }

    private static String pref(String key) {
        // A failed sign-in leaves the token as "", as
        // signInChecksTheFieldsAndShowsTheServersRefusal expects.
        return DemoApplication.getInstance().iSharedPreferences.getString(key);
    }

    private static JsonObject user(String mobile) {
        // Linear scan of the server's users table, matching on the mobile string.
        for (JsonObject u : AppDriver.server().rows("users")) {
            if (mobile.equals(u.get("mobile").getAsString())) {
                return u;
            }
        }
        // Null means no such user, which registerRules relies on to prove nothing was created.
        return null;
    }

    /**
     * From the main screen's My tab, signed out: the sign-in button opens the login-or-register choice,
     * which covers the main screen, so Android stops it.
     */
    private static LoginRegisterActivity openChoice(ActivityController<MainActivity> main) {
        // Lets the main screen finish loading before its tabs are tapped.
        settle();
        tap(main.get().findViewById(R.id.my_button));
        tap(main.get().findViewById(R.id.my_login));
        // Mirrors Android stopping the covered screen, so signInByPasswordFromTheMyTab can later
        // restart it from the stopped state.
        main.pause().stop();
        return next(LoginRegisterActivity.class);
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void signInByPasswordFromTheMyTab() throws Exception {
        // The controller is kept, not just the activity, so the main screen can later receive an
        // intent and be restarted.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        LoginRegisterActivity choice = openChoice(main);
        tap(choice.findViewById(R.id.go_loging_text));
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.userName_edit, AppDriver.DEMO_MOBILE);
        type(login, R.id.user_password_edit, AppDriver.DEMO_PASSWORD);
        tap(login.findViewById(R.id.loging_text));

        // The expected name and id come from the server's row, not from constants.
        JsonObject demo = user(AppDriver.DEMO_MOBILE);
        assertEquals(demo.get("id").getAsInt(), DemoApplication.getInstance().iSharedPreferences.getInt("userId"));
        assertEquals(demo.get("realname").getAsString(), pref("realname"));
        assertEquals(AppDriver.DEMO_MOBILE, pref("phone"));
        assertFalse(pref("token").isEmpty());
        // ORs over every device row: true if any row binds the demo user's id to this device's
        // push id.
        boolean pushed = false;
        for (JsonObject d : AppDriver.server().rows("pushDevices")) {
            pushed |= d.get("userId").getAsInt() == demo.get("id").getAsInt()
                    && PushServiceFactory.DEVICE_ID.equals(d.get("registrationId").getAsString());
        }
        assertTrue(pushed);
        // Both the sign-in screen and the choice screen under it must close after a successful
        // sign-in.
        assertTrue(login.isFinishing());
        assertTrue(choice.isFinishing());
        // singleTask: the intent goes to the stopped main screen, which comes back to the front signed in
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Checks the screen started after sign-in is the main screen.
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        // Delivers the intent and then restarts and resumes, the order Android uses for a
        // singleTask screen brought back from stopped.
        main.newIntent(back).restart().resume();
        settle();
        // Signed in, the sign-in button on the My tab is hidden and the user's name is shown
        // instead.
        assertEquals(View.GONE, main.get().findViewById(R.id.my_login).getVisibility());
        assertEquals(demo.get("realname").getAsString(), ((TextView) main.get().findViewById(R.id.my_name)).getText().toString());
    }

    @Test
    public void signInChecksTheFieldsAndShowsTheServersRefusal() {
        // An empty account is refused on the device before any request.
        LoginActivity login = signIn("", "123456");
        assertEquals("请输入用户名", toast());
        type(login, R.id.userName_edit, AppDriver.DEMO_MOBILE);
        // Only the password is wrong, so the refusal toast comes from the server.
        type(login, R.id.user_password_edit, "654321");
        tap(login.findViewById(R.id.loging_text));
        assertEquals("密码错误", toast());
        assertEquals("", pref("token"));
        // A refused sign-in keeps the screen open for another try.
        assertFalse(login.isFinishing());
    }

    @Test
    public void signInBySmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches the screen to code sign-in; the password field then takes the SMS code.
        tap(login.findViewById(R.id.login_yzm));
        type(login, R.id.userName_edit, "13800000001");
        pause();
        tap(login.findViewById(R.id.get_sms_code));
        String code = AppDriver.server().smsCode("13800000001");
        assertNotNull(code);
        // Picks a code that differs from the real one: a real "000000" gets "111111", anything
        // else gets "000000".
        type(login, R.id.user_password_edit, "000000".equals(code) ? "111111" : "000000");
        tap(login.findViewById(R.id.loging_text));
        assertEquals("验证码错误", toast());
        type(login, R.id.user_password_edit, code);
        tap(login.findViewById(R.id.loging_text));
        assertEquals(user("13800000001").get("id").getAsInt(), DemoApplication.getInstance().iSharedPreferences.getInt("userId"));
        assertTrue(login.isFinishing());
        // After a code sign-in, the main screen must have been started.
        next(MainActivity.class);
    }

    @Test
    public void registerFromTheChoiceThenSignIn() {
        // Registration is reached through the same choice screen as sign-in.
        LoginRegisterActivity choice = openChoice(Robolectric.buildActivity(MainActivity.class).setup());
        tap(choice.findViewById(R.id.go_registered_button));
        RegisterActivity reg = next(RegisterActivity.class);
        String mobile = newMobile();
        fillRegister(reg, mobile, "abc123");
        tap(reg.findViewById(R.id.loging_complete_text));
        assertEquals("注册成功", toast());
        assertNotNull(user(mobile));
        // A successful registration opens the sign-in screen for the new account.
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.userName_edit, mobile);
        type(login, R.id.user_password_edit, "abc123");
        tap(login.findViewById(R.id.loging_text));
        assertEquals(user(mobile).get("id").getAsInt(), DemoApplication.getInstance().iSharedPreferences.getInt("userId"));
    }

    @Test
    public void registerRules() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String mobile = newMobile();
        fillRegister(reg, mobile, "abc123");
        ((CheckBox) reg.findViewById(R.id.check_box)).setChecked(false);
        tap(reg.findViewById(R.id.loging_complete_text));
        assertEquals("请阅读并遵守协议方可注册", toast());
        // The refusal must come before any account is created.
        assertEquals(null, user(mobile));

        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The demo mobile already has an account, so the code request itself is refused.
        type(again, R.id.userName_edit, AppDriver.DEMO_MOBILE);
        tap(again.findViewById(R.id.get_sms_code));
        assertEquals("该手机号已注册", toast());
    }

    @Test
    public void forgottenPassword() {
        // Starts from a new account with a known password, so the reset is seen in isolation.
        String mobile = register("abc123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.forgot_psw_text));
        ForgotPasswordActivity forgot = next(ForgotPasswordActivity.class);
        type(forgot, R.id.forgot_mobile_edit, mobile);
        pause();
        tap(forgot.findViewById(R.id.forgot_get_code));
        type(forgot, R.id.forgot_code_edit, AppDriver.server().smsCode(mobile));
        type(forgot, R.id.forgot_password_edit, "xyz789");
        // A confirmation differing by one character must be refused before anything reaches the
        // server.
        type(forgot, R.id.forgot_password_on_edit, "xyz788");
        tap(forgot.findViewById(R.id.forgot_confirm));
        assertEquals("两次密码不对应", toast());
        type(forgot, R.id.forgot_password_on_edit, "xyz789");
        tap(forgot.findViewById(R.id.forgot_confirm));
        // A matching confirmation resets the password and closes the screen.
        assertTrue(forgot.isFinishing());

        signIn(mobile, "abc123");
        // The old password no longer works after the reset.
        assertEquals("密码错误", toast());
        signIn(mobile, "xyz789");
        assertEquals(user(mobile).get("id").getAsInt(), DemoApplication.getInstance().iSharedPreferences.getInt("userId"));
    }

    @Test
    public void agreementFromTheRegisterScreen() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        tap(reg.findViewById(R.id.agreementText));
        AgreementActivity agreement = next(AgreementActivity.class);
        com.tencent.smtt.sdk.WebView web = agreement.findViewById(R.id.web_view);
        // The web view wraps a platform view; its shadow records the last URL loaded.
        assertEquals(Address.USER_AGREEMENT, shadowOf(web.getView()).getLastLoadedUrl());
        // Also checks that the agreement address serves a page containing the expected title.
        assertTrue(fetch(Address.USER_AGREEMENT).contains("用户协议"));
    }

    @Test
    public void anExpiredTokenOpensTheSignInScreen() {
        // A token the server will not accept, set before the main screen reads it.
        DemoApplication.getInstance().iSharedPreferences.putString("token", "expired-token");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        tap(main.findViewById(R.id.my_button));
        pause();
        tap(main.findViewById(R.id.my_header));
        // The personal-information screen opens first; the refused token then sends the user to
        // the sign-in screen, in the order these next() calls check.
        next(PersonalInformationActivity.class);
        next(LoginActivity.class);
    }
}
