/*
 * Covers the my-courses screen: the continue-studying banner, the tabs, the finished/unfinished
 * filter, and a user with no history. The tall screen qualifier lets lists lay out all their
 * children. Tests reach the screen through the My tab or build it directly. After each tab or
 * filter tap, advance(2000) lets the reload finish before the list is read.
 */
package com.solnozo.app;

import static com.solnozo.app.AppDriver.*;
import static com.solnozo.course.CourseTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import com.bokecc.videoplayer.player.IjkVideoView;
import com.solnozo.course.CourseDetailsActivity;
import com.solnozo.course.fragment.CourseDirectoryFragment;
import com.solnozo.fragment.MyFragment;
import com.solnozo.utils.Address;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** My courses (MineCourseActivity): tabs, status filter, continue studying. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class MineCourseJobTest {

    @Before
    public void setUp() {
        begin();
    }

    private static List<String> shown(MineCourseActivity screen) {
        // Titles are read from rows bound by the adapter, in adapter order.
        return texts((RecyclerView) screen.findViewById(R.id.recyclerview), R.id.title);
    }

    @Test
    public void continueStudyingOpensTheLastLesson() {
        signIn();
        CourseDetailsActivity detail = openCourse("高效沟通的艺术");
        // Playing lesson 1.1 stores it as the last lesson studied, which the banner then names.
        tapItem((ExpandableListView) fragmentView(detail, CourseDirectoryFragment.class)
                .findViewById(R.id.expandable_list_view), "1.1 什么是有效沟通");

        MineCourseActivity screen = myRow(R.id.my_row_course, MineCourseActivity.class);
        assertEquals("高效沟通的艺术 1.1 什么是有效沟通", text(screen, R.id.stuied_course));
        tap(screen.findViewById(R.id.go_on_click_linear));
        IjkVideoView player = (IjkVideoView) next(CourseDetailsActivity.class).findViewById(R.id.detail_player);
        assertEquals(IjkVideoView.STATE_PLAYING, player.getCurrentPlayState());
        // field() reads the player's url field, which must be Address.IMAGE_NET plus the lesson's
        // video path.
        assertEquals(Address.IMAGE_NET + "/video/101/1002.mp4", field(player, "url"));
    }

    @Test
    public void aTapOnTheBannerBeforeTheListArrivesOpensNothing() {
        signIn();
        // Stops after start, before resume, so the list request has not yet given the banner a
        // course.
        ActivityController<MineCourseActivity> screen = Robolectric.buildActivity(MineCourseActivity.class).create().start();
        // the banner shows at once, before the list request has named a course
        tap(screen.get().findViewById(R.id.go_on_click_linear));
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
        // Resuming and showing the screen sends the list request; after settle() the banner has a
        // course to open.
        screen.resume().visible();
        settle();
        tap(screen.get().findViewById(R.id.go_on_click_linear));
        assertEquals(CourseDetailsActivity.class.getName(),
                shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsAndStatusFilterTheCourses() {
        signIn();
        MineCourseActivity screen = myRow(R.id.my_row_course, MineCourseActivity.class);
        assertEquals(Arrays.asList("高效沟通的艺术", "销售技巧入门"), shown(screen));
        tap(screen.findViewById(R.id.choosed_relat));
        advance(2000);
        assertEquals(Arrays.asList("Excel 数据处理", "团队领导力"), shown(screen));

        tap(screen.findViewById(R.id.required_relat));
        advance(2000);
        // finished and unfinished split the two required courses
        int split = 0;
        // menu3 is expected to list only courses at 100% and menu2 only the rest; the type label
        // ends on the second choice.
        for (int menu : new int[]{R.id.menu3, R.id.menu2}) {
            tap(screen.findViewById(R.id.choose_type));
            tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(menu));
            advance(2000);
            RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerview);
            // The loop stops at once when the list is hidden (an empty result), so an empty filter
            // adds nothing to split.
            for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
                assertEquals(menu == R.id.menu3, text(list.getChildAt(i), R.id.study_progress).equals("完成100%"));
                split++;
            }
        }
        assertEquals("未完成", text(screen, R.id.type));
        // The two required courses each turn up under exactly one of the two filters, which makes
        // 2 in all.
        assertEquals(2, split);
    }

    @Test
    public void theFavouriteTabStillListsTheFavouritesAfterACourseIsOpened() {
        signIn();
        MainActivity main = main();
        tap(main.findViewById(R.id.my_button));
        // Waits out the fast-click guard so the row tap is not ignored.
        pause();
        tap(fragmentView(main, MyFragment.class).findViewById(R.id.my_row_course));
        ActivityController<MineCourseActivity> screen = nextController(MineCourseActivity.class);
        tap(screen.get().findViewById(R.id.all_relat));
        advance(2000);
        tap(((RecyclerView) screen.get().findViewById(R.id.recyclerview)).getChildAt(0));
        next(CourseDetailsActivity.class);
        // Coming back from the course reloads the screen, and the favourites tab must still list
        // both favourites.
        screen.pause().resume();
        settle();
        assertEquals(Arrays.asList("产品知识手册", "高效沟通的艺术"), shown(screen.get()));
    }

    @Test
    public void aUserWhoNeverStudiedSeesNoBannerAndAnEmptyFavouriteTab() {
        // This account has no study history, so there is no banner and the favourites tab is
        // empty.
        AppDriver.signIn(OTHER_MOBILE);
        MineCourseActivity screen = myRow(R.id.my_row_course, MineCourseActivity.class);
        assertEquals(View.GONE, screen.findViewById(R.id.go_on_linear).getVisibility());
        assertEquals(Arrays.asList("产品知识手册"), shown(screen));
        tap(screen.findViewById(R.id.all_relat));
        advance(2000);
        assertEquals(View.GONE, screen.findViewById(R.id.recyclerview).getVisibility());
        assertEquals("目前没有符合您需求的课程", text(screen, R.id.none_text));
    }
}
