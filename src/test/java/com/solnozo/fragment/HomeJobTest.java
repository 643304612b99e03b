/*
 * Builds the main screen, finds its HomeFragment, and checks the home index against the server's
 * rows and each entry's launch intent. started() takes the next activity start the application
 * recorded, so each tap is followed by one read, and the reads pair with the taps in order. The
 * signed-in tests check the counts, the unread dot, the entries, the course, article and sign-up
 * rows and the banner's web page. The signed-out test checks that the message entry leads to
 * sign-in while the live entry does not.
 */
package com.solnozo.fragment;

import static com.solnozo.app.AppDriver.tapLater;

import static com.solnozo.app.AppDriver.next;
import static com.solnozo.app.AppDriver.row;
import static com.solnozo.app.AppDriver.settle;
import static com.solnozo.app.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.solnozo.app.ActivitySignUpDetailActivity;
import com.solnozo.app.ActivitySignUpListActivity;
import com.solnozo.app.AppDriver;
import com.solnozo.app.BannerDetailActivity;
import com.solnozo.app.ChoosedCourseAcitivty;
import com.solnozo.app.GuideRanking;
import com.solnozo.app.InfoDetailActivity;
import com.solnozo.app.InformationActivity;
import com.solnozo.app.MainActivity;
import com.solnozo.app.MessageActivity;
import com.solnozo.app.R;
import com.solnozo.app.SignActivity;
import com.solnozo.app.StudyPagesJobTest;
import com.solnozo.app.ZhuangTiSignUpActivity;
import com.solnozo.course.CourseDetailsActivity;
import com.solnozo.course.LiveListActivity;
import com.solnozo.course.OpenCourseActivity;
import com.solnozo.login.LoginActivity;
import com.solnozo.utils.Address;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/** The home tab (HOME_INDEX), its entries and the unread dot. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    @Before
    public void setUp() {
        // Only begin runs here; each test chooses whether to sign in.
        AppDriver.begin();
    }

    /**
     * Returns the first HomeFragment the manager holds, and fails the test if there is none.
     */
    static HomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no home fragment");
    }

    static Intent started() {
        // Robolectric removes the intent it returns, so a second call gives the next start, or
        // null when there is none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Counts the user's letters whose read flag is absent or false; a letter without "read" counts
     * as unread.
     */
    private static int unread(int userId) {
        int n = 0;
        for (JsonObject l : AppDriver.server().rows("letters")) {
            if (l.get("userId").getAsInt() == userId && !(l.has("read") && l.get("read").getAsBoolean())) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void homeShowsTheIndexFromTheServer() {
        AppDriver.signIn();
        HomeFragment home = home(Robolectric.buildActivity(MainActivity.class).setup().get());
        settle();
        JsonObject newest = null;
        int courses = 0;
        for (JsonObject c : AppDriver.server().rows("courses")) {
            if (!"LIVE".equals(c.get("sellType").getAsString())) {
                courses++;
                // createTime strings are compared as text: the greatest wins, and on a tie the
                // first row stays.
                if (newest == null || c.get("createTime").getAsString().compareTo(newest.get("createTime").getAsString()) > 0) {
                    newest = c;
                }
            }
        }
        assertEquals(newest.get("name").getAsString(), home.courseTitle.getText().toString());
        // The home lists are capped: at most 4 hot courses, counted from the courses that are not
        // live, and at most 3 articles; the banner shows every banner row.
        assertEquals(Math.min(4, courses), home.hotCourseRecyclerview.getAdapter().getItemCount());
        assertEquals(Math.min(3, AppDriver.server().rows("articles").size()), home.inforRecyclerview.getAdapter().getItemCount());
        assertEquals(AppDriver.server().rows("banners").size(), home.banner.getRealCount());
        List<String> notices = new ArrayList<String>();
        for (JsonObject n : AppDriver.server().rows("notices")) {
            notices.add(n.get("title").getAsString());
        }
        // Only containment is checked, so the running text may hold more than the server's
        // notices.
        assertTrue(home.verticalTextRunView.getTextList().containsAll(notices));
        // The dot should show exactly when user 1 has at least one unread letter.
        assertEquals(unread(1) > 0 ? View.VISIBLE : View.GONE, home.messageCount.getVisibility());
    }

    @Test
    public void eachHomeEntryOpensItsScreenWithItsData() throws Exception {
        AppDriver.signIn();
        HomeFragment home = home(Robolectric.buildActivity(MainActivity.class).setup().get());
        settle();

        // entries and screens are parallel arrays, so entry i must open screens[i]; a new entry
        // needs its screen at the same index.
        int[] entries = {R.id.home_message, R.id.img_sao_code, R.id.zhuanti_sign_up, R.id.open_course, R.id.live,
                R.id.score_rank, R.id.more_sign_up, R.id.more_zixun};
        Class<?>[] screens = {MessageActivity.class, SignActivity.class, ZhuangTiSignUpActivity.class,
                OpenCourseActivity.class, LiveListActivity.class, GuideRanking.class, ActivitySignUpListActivity.class,
                InformationActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tapLater(home.getView().findViewById(entries[i]));
            assertEquals(screens[i].getName(), started().getComponent().getClassName());
        }
        tapLater(home.moreCourse);
        // The newest-courses link passes type "最新"; the hot-courses link passes "热门" to
        // ChoosedCourseAcitivty.
        assertEquals("最新", started().getStringExtra("type"));
        tapLater(home.moreHotCourse);
        Intent hot = started();
        assertEquals(ChoosedCourseAcitivty.class.getName(), hot.getComponent().getClassName());
        assertEquals("热门", hot.getStringExtra("type"));

        tapLater(home.newCourseImg);
        Intent course = started();
        assertEquals(CourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        // The featured course opens its details with a non-zero course id.
        assertTrue(course.getIntExtra("courseId", 0) != 0);

        // The taps go to the item view inside the first row of each list, not to the row itself.
        tap(row(home.hotCourseRecyclerview, 0).findViewById(R.id.item));
        assertTrue(started().getIntExtra("courseId", 0) != 0);
        tap(row(home.inforRecyclerview, 0).findViewById(R.id.item));
        Intent article = started();
        assertEquals(InfoDetailActivity.class.getName(), article.getComponent().getClassName());
        assertTrue(article.getIntExtra("id", 0) != 0);

        // 报名区只列可报名的线下活动，点开是线下活动报名详情
        tap(row(home.signupRecyclerview, 0).findViewById(R.id.item));
        Intent signUp = started();
        assertEquals(ActivitySignUpDetailActivity.class.getName(), signUp.getComponent().getClassName());
        boolean offline = false;
        for (JsonObject p : AppDriver.server().rows("plans")) {
            // The |= keeps any match, so this ends true if any plan with the intent's plan id has
            // applyType OFFLINE.
            offline |= p.get("id").getAsInt() == signUp.getIntExtra("planId", 0) && "OFFLINE".equals(p.get("applyType").getAsString());
        }
        assertTrue(offline);

        JsonObject first = AppDriver.server().rows("banners").get(0);
        // The banner's pager is measured with exact sizes of 480 by 300 before its first child is
        // tapped.
        home.banner.getViewPager().measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        tap(home.banner.getViewPager().getChildAt(0));
        BannerDetailActivity detail = next(BannerDetailActivity.class);
        assertEquals(first.get("title").getAsString(), ((android.widget.TextView) detail.findViewById(R.id.title_text)).getText().toString());
        // The detail screen's web view is a com.tencent.smtt WebView; the shadow is taken of the
        // Android view it returns from getView().
        ShadowWebView web = shadowOf(((com.tencent.smtt.sdk.WebView) detail.findViewById(R.id.web_view)).getView());
        // The page loaded is Address.HOST followed by the banner's url.
        assertEquals(Address.HOST + first.get("url").getAsString(), web.getLastLoadedUrl());
        // The page fetched from that url must contain the banner's title.
        assertTrue(StudyPagesJobTest.fetch(web.getLastLoadedUrl()).contains(first.get("title").getAsString()));
    }

    @Test
    public void signedOutTheMessageEntryAsksToSignIn() {
        // No sign-in here, so the message dot is hidden and the message entry leads to
        // LoginActivity.
        HomeFragment home = home(Robolectric.buildActivity(MainActivity.class).setup().get());
        settle();
        assertEquals(View.GONE, home.messageCount.getVisibility());
        tapLater(home.homeMessage);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        // 直播不需要登录
        tapLater(home.live);
        assertEquals(LiveListActivity.class.getName(), started().getComponent().getClassName());
    }
}
