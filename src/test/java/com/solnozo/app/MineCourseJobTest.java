package com.solnozo.app;

import static com.solnozo.app.AppDriver.advance;
import static com.solnozo.app.AppDriver.next;
import static com.solnozo.app.AppDriver.settle;
import static com.solnozo.app.AppDriver.tap;
import static com.solnozo.course.CourseTestSupport.field;
import static com.solnozo.course.CourseTestSupport.fragmentView;
import static com.solnozo.course.CourseTestSupport.openCourse;
import static com.solnozo.course.CourseTestSupport.pause;
import static com.solnozo.course.CourseTestSupport.tapItem;
import static com.solnozo.course.CourseTestSupport.text;
import static com.solnozo.course.CourseTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import com.bokecc.videoplayer.player.IjkVideoView;
import com.solnozo.course.CourseDetailsActivity;
import com.solnozo.course.CourseTestSupport;
import com.solnozo.course.fragment.CourseDirectoryFragment;
import com.solnozo.fragment.FragmentController;
import com.solnozo.fragment.MyFragment;
import com.solnozo.utils.Address;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** Issue 7, my courses (MineCourseActivity): required, elective and favourite tabs, status filter, continue studying. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class MineCourseJobTest {

    @Before
    public void setUp() {
        AppDriver.begin();
    }

    private static MineCourseActivity myCourses() {
        FragmentController.onDestroy();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        tap(main.findViewById(R.id.my_button));
        pause();
        tap(fragmentView(main, MyFragment.class).findViewById(R.id.my_row_course));
        return next(MineCourseActivity.class);
    }

    private static List<String> shown(MineCourseActivity screen) {
        return texts((RecyclerView) screen.findViewById(R.id.recyclerview), R.id.title);
    }

    @Test
    public void continueStudyingOpensTheLastLesson() {
        AppDriver.signIn();
        CourseDetailsActivity detail = openCourse("高效沟通的艺术");
        tapItem((ExpandableListView) fragmentView(detail, CourseDirectoryFragment.class)
                .findViewById(R.id.expandable_list_view), "1.1 什么是有效沟通");

        MineCourseActivity screen = myCourses();
        assertEquals("高效沟通的艺术 1.1 什么是有效沟通", text(screen, R.id.stuied_course));
        tap(screen.findViewById(R.id.go_on_click_linear));
        CourseDetailsActivity again = next(CourseDetailsActivity.class);
        IjkVideoView player = (IjkVideoView) again.findViewById(R.id.detail_player);
        assertEquals(IjkVideoView.STATE_PLAYING, player.getCurrentPlayState());
        assertEquals(Address.IMAGE_NET + "/video/101/1002.mp4", field(player, "url"));
    }

    @Test
    public void tabsAndStatusFilterTheCourses() {
        AppDriver.signIn();
        MineCourseActivity screen = myCourses();
        assertEquals(Arrays.asList("高效沟通的艺术", "销售技巧入门"), shown(screen));
        tap(screen.findViewById(R.id.choosed_relat));
        advance(2000);
        assertEquals(Arrays.asList("Excel 数据处理", "团队领导力"), shown(screen));

        tap(screen.findViewById(R.id.required_relat));
        advance(2000);
        tap(screen.findViewById(R.id.choose_type));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu3));
        advance(2000);
        assertEquals("已完成", text(screen, R.id.type));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals("完成100%", text(list.getChildAt(i), R.id.study_progress));
        }
    }

    @Test
    public void aUserWhoNeverStudiedSeesNoBannerAndAnEmptyFavouriteTab() {
        CourseTestSupport.signInAs(CourseTestSupport.OTHER_MOBILE);
        MineCourseActivity screen = myCourses();
        assertEquals(View.GONE, screen.findViewById(R.id.go_on_linear).getVisibility());
        assertEquals(Arrays.asList("产品知识手册"), shown(screen));
        tap(screen.findViewById(R.id.all_relat));
        advance(2000);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.none).getVisibility());
        assertEquals("目前没有符合您需求的课程", text(screen, R.id.none_text));
        assertEquals(View.GONE, screen.findViewById(R.id.recyclerview).getVisibility());
    }
}
