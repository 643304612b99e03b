/*
 * Drives the settings screen opened from the My tab under Robolectric. It checks the cache size
 * line and its clearing, the update check against the server's published version code, log out,
 * the about screen and stored feedback. Each test starts from AppDriver.begin() and reaches
 * SettingActivity through settings(), which taps the My tab's settings row and takes the next
 * started activity. The update test changes the shared server state under its lock and sets it
 * back at its end, so the installed version again counts as the latest.
 */
package com.solnozo.app;

import static com.solnozo.app.AppDriver.advance;
import static com.solnozo.app.AppDriver.next;
import static com.solnozo.app.AppDriver.pause;
import static com.solnozo.app.AppDriver.settle;
import static com.solnozo.app.AppDriver.tap;
import static com.solnozo.app.ProfileJobTest.myTab;
import static com.solnozo.app.ProfileJobTest.text;
import static com.solnozo.app.AppDriver.toast;
import static com.solnozo.login.LoginJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.google.gson.JsonObject;
import com.solnozo.base.DemoApplication;
import com.solnozo.login.LoginActivity;
import com.solnozo.standin.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Settings (cache, update check, log out), about and feedback, reached from the My tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    /**
     * Runs before every test, so each test starts from AppDriver's initial setup rather than from
     * what an earlier test left behind.
     */
    @Before
    public void setUp() {
        AppDriver.begin();
    }

    /**
     * Opens settings from a My tab already on screen. pause() is called before the tap, and next()
     * returns the SettingActivity that the tap started, so the caller gets a live screen to query
     * and tap.
     */
    private static SettingActivity settings(MainActivity main) {
        pause();
        tap(main.findViewById(R.id.my_row_setting));
        return next(SettingActivity.class);
    }

    /**
     * Reads the package info of the app under test. Its versionCode is the figure the update test
     * sets the server's android_v relative to.
     */
    private static PackageInfo installed() throws Exception {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0);
    }

    @Test
    public void cacheSizeShowsAndClears() throws Exception {
        // Writes a 3000-byte file into the app cache, so the size line cannot read 共0B before
        // clearing and the clear has something to delete.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "i5-junk.bin");
        FileOutputStream out = new FileOutputStream(junk);
        out.write(new byte[3000]);
        out.close();
        SettingActivity s = settings(myTab());
        assertNotEquals("共0B", text(s, R.id.data));
        tap(s.findViewById(R.id.clear_data));
        // Clearing asks for confirmation in a custom dialog, whose confirm button is found by id
        // in the latest dialog.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        // The result of clearing is checked only after advance(2000): first that the file is gone,
        // then that the size line reads 共0B.
        advance(2000);
        assertFalse(junk.exists());
        assertEquals("共0B", text(s, R.id.data));
    }

    @Test
    public void updateCheckOffersANewVersionOrSaysThisIsTheLatest() throws Exception {
        // Both storage permissions are granted before any tap, so the update flow runs with them
        // already in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SettingActivity s = settings(myTab());
        // No alert dialog may exist yet, so the later getLatestAlertDialog() call can only return
        // the one the second check opens.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        tap(s.findViewById(R.id.version_jiance));
        assertEquals("当前就是最新版本", toast());

        // The server state is shared with the serving side, so it is changed under its own lock.
        // android_v becomes the installed versionCode plus one (e.g. 1 becomes 2), which the next
        // check must treat as newer and offer.
        State state = AppDriver.server().state();
        synchronized (state) {
            state.app.addProperty("android_v", installed().versionCode + 1);
        }
        tap(s.findViewById(R.id.version_jiance));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("版本更新", shadowOf(offer).getTitle().toString());
        // Accepting starts a download that is not done at once, so the loop settles and polls for
        // a started activity up to 500 times.
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent install = null;
        for (int i = 0; i < 500 && install == null; i++) {
            settle();
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
        // the installer gets a content:// link it may read, as a file:// one throws from Android 7 on
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The intent's data must be the FileProvider URI, under the com.solnozo.app.fileprovider
        // authority, of the apk file UpdateManager reports, and that file must be non-empty.
        File apk = com.solnozo.utils.UpdateManager.getInstance().getApkFile();
        assertEquals(android.support.v4.content.FileProvider.getUriForFile(RuntimeEnvironment.getApplication(),
                "com.solnozo.app.fileprovider", apk), install.getData());
        assertTrue(apk.length() > 0);
        // Puts android_v back to the installed version code, so the shared server state again
        // reports no update.
        synchronized (state) {
            state.app.addProperty("android_v", installed().versionCode);
        }
    }

    @Test
    public void logOutClearsTheUserAndShowsSignedOut() {
        // Signs in first, so the My tab hides its login row and log out has a user to clear.
        AppDriver.signIn();
        MainActivity main = myTab();
        assertEquals(View.GONE, main.findViewById(R.id.my_login).getVisibility());
        SettingActivity s = settings(main);
        tap(s.findViewById(R.id.exit_program));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        // Confirming log out finishes the settings screen and blanks the stored token and
        // realname, with userId reading back as 0.
        assertTrue(s.isFinishing());
        assertEquals("", DemoApplication.getInstance().iSharedPreferences.getString("token"));
        assertEquals(0, DemoApplication.getInstance().iSharedPreferences.getInt("userId"));
        assertEquals("", DemoApplication.getInstance().iSharedPreferences.getString("realname"));
        // Log out starts the login screen. The main screen built earlier then shows its login row
        // again and the not-logged-in name text.
        next(LoginActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_login).getVisibility());
        assertEquals(main.getString(R.string.scr_a_not_login), text(main, R.id.my_name));
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        SettingActivity s = settings(myTab());
        tap(s.findViewById(R.id.about));
        AboutActivity about = next(AboutActivity.class);
        // The about screen is expected to show the literal text v1.0.
        assertEquals("v1.0", text(about, R.id.version_text));
    }

    @Test
    public void feedbackIsStored() {
        // Feedback is tied to the signed-in user, whose stored userId the server row is matched
        // against below.
        AppDriver.signIn();
        SettingActivity s = settings(myTab());
        tap(s.findViewById(R.id.feedback));
        OpinionFeedBackActivity fb = next(OpinionFeedBackActivity.class);
        // Submitting with no content must be refused with a toast.
        tap(fb.findViewById(R.id.feedback_submit));
        assertEquals("请输入反馈内容", toast());
        // System.nanoTime() makes the content unique, so a matching feedbacks row can only come
        // from this run.
        String content = "i5 反馈 " + System.nanoTime();
        type(fb, R.id.feedback_content, content);
        type(fb, R.id.feedback_contact, "13800000000");
        tap(fb.findViewById(R.id.feedback_submit));
        assertTrue(fb.isFinishing());
        // Scans every feedbacks row and ORs the result. One row with this exact content and the
        // current userId is enough to pass.
        boolean stored = false;
        for (JsonObject row : AppDriver.server().rows("feedbacks")) {
            stored |= content.equals(row.get("content").getAsString())
                    && row.get("userId").getAsInt() == DemoApplication.getInstance().iSharedPreferences.getInt("userId");
        }
        assertTrue(stored);
    }
}
