/*
 * Checks the web-backed study pages opened from the My tab, and sharing the ranking, by reading
 * both the URL each web view loaded and the page the server serves for it. fromMyTab builds a main
 * screen, switches to the My tab and opens a row. web() reaches the Robolectric shadow of a
 * screen's WebView, and fetch() downloads a URL's full body so tests can search the HTML.
 */
package com.solnozo.app;

import static com.solnozo.app.AppDriver.next;
import static com.solnozo.app.AppDriver.settle;
import static com.solnozo.app.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.solnozo.base.DemoApplication;
import com.solnozo.course.CourseDetailsActivity;
import com.solnozo.utils.Address;
import com.solnozo.utils.ShareDialog;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Study map page, sign-in page, study statistics page, and share (ShareDialog through the share stand-in). */
@RunWith(RobolectricTestRunner.class)
public class StudyPagesJobTest {

    @Before
    public void setUp() {
        AppDriver.begin();
    }

    /** Opens a row of the My tab. */
    private static <T extends android.app.Activity> T fromMyTab(int row, Class<T> screen) {
        // Builds a new MainActivity on each call and taps the My button before the row, so the
        // row's screen is started and then returned by next().
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        tap(main.findViewById(R.id.my_button));
        AppDriver.tapLater(main.findViewById(row));
        return next(screen);
    }

    private static ShadowWebView web(android.app.Activity screen) {
        // The screen's WebView is the SDK class. Its inner view from getView() is what Robolectric
        // shadows, so loaded URLs and data are recorded there.
        return shadowOf(((WebView) screen.findViewById(R.id.web_view)).getView());
    }

    /** What the page the web view was pointed at shows (the stand-in serves it). */
    public static String fetch(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        try {
            // The \A delimiter makes next() return the whole stream as one token. An empty body
            // makes next() throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            in.close();
        }
    }

    private static String token() {
        return DemoApplication.getInstance().iSharedPreferences.getString("token");
    }

    @Test
    public void studyMapLinksOpenTheirCourses() throws Exception {
        AppDriver.signIn();
        StudyMapActivity map = fromMyTab(R.id.my_row_study_map, StudyMapActivity.class);
        ShadowWebView web = web(map);
        // The map loads with the user's token added as a query parameter.
        assertEquals(Address.STUDY_MAP + "?token=" + token(), web.getLastLoadedUrl());
        // Group 1 captures the link path ending in playkpoint/<digits>, and group 2 captures those
        // digits, e.g. href="x/playkpoint/12" gives course id 12.
        Matcher link = Pattern.compile("href=\"([^\"]*playkpoint/(\\d+))\"").matcher(fetch(web.getLastLoadedUrl()));
        assertTrue(link.find());
        // 点页面里的课程链接：WebView 把它交给页面的 WebViewClient
        String url = Address.HOST + "/" + link.group(1);
        // true means the client handled the link itself. It must have started
        // CourseDetailsActivity with the link's id as courseId.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(null, url));
        Intent course = shadowOf(map).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(Integer.parseInt(link.group(2)), course.getIntExtra("courseId", 0));
        // 其他链接在本页打开
        web.getWebViewClient().shouldOverrideUrlLoading(null, Address.YSZC);
        assertEquals(Address.YSZC, web.getLastLoadedUrl());
    }

    @Test
    public void signInPageSignsOnceADay() {
        AppDriver.signIn(MessageJobTest.MOBILE);
        SignActivity first = fromMyTab(R.id.my_row_sign, SignActivity.class);
        // The sign page is loaded as data with a base URL, not by URL, so the check reads the
        // loaded data.
        String page = web(first).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("签到成功"));
        // Any signins row for this user counts as stored.
        boolean stored = false;
        for (JsonObject s : AppDriver.server().rows("signins")) {
            stored |= s.get("userId").getAsInt() == MessageJobTest.USER_ID;
        }
        assertTrue(stored);
        // 再签一次：显示服务器的提示
        SignActivity again = Robolectric.buildActivity(SignActivity.class).setup().get();
        settle();
        page = web(again).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("签到未完成") && page.contains("今天已经签到过了"));
    }

    @Test
    public void studyStatisticsShowTheUsersFigures() throws Exception {
        AppDriver.signIn();
        StudyStatisticsActivity stats = fromMyTab(R.id.my_row_statistics, StudyStatisticsActivity.class);
        ShadowWebView web = web(stats);
        String url = Address.SHUJU_TONGJI + "?token=" + token();
        assertEquals(url, web.getLastLoadedUrl());
        JsonObject user = null;
        for (JsonObject u : AppDriver.server().rows("users")) {
            // Keeps the last users row whose mobile equals DEMO_MOBILE. user stays null when none
            // matches.
            user = u.get("mobile").getAsString().equals(AppDriver.DEMO_MOBILE) ? u : user;
        }
        String page = fetch(url);
        // The page must show the points and credit from that user's server row.
        assertTrue(page, page.contains("积分：" + user.get("points").getAsInt()) && page.contains("学分：" + user.get("credit").getAsInt()));
        // 未登录的统计页请用户先登录
        assertFalse(fetch(Address.SHUJU_TONGJI + "?token=").contains("积分："));
    }

    @Test
    public void theRankingIsSharedThroughTheShareService() {
        AppDriver.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        AppDriver.tapLater(main.findViewById(R.id.score_rank));
        GuideRanking ranking = next(GuideRanking.class);
        // The ranking's right header opens a ShareDialog. Picking its first target must toast
        // success and close the dialog.
        tap(ranking.findViewById(R.id.right_layout));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog && share.isShowing());
        GridView targets = share.findViewById(R.id.share_gridView);
        // performItemClick needs a view, a position and an id, so the view for position 0 is built
        // from the adapter and passed with id 0.
        targets.performItemClick(targets.getAdapter().getView(0, null, targets), 0, 0);
        settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isShowing());
    }
}
