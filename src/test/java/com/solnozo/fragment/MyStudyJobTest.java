/*
 * Exercises the 我的学习 screen of the My tab, mostly as the user of OTHER_MOBILE, and compares what
 * its tabs show with the server's rows. Each test first sets up state through the screens: a
 * lesson played, a course added to favourites, or extra courses. It then checks the job-course and
 * public-course tabs' counts, filters, continue links and paging, the split of taken courses by
 * state, and the empty panels of a newly registered user. A tab is chosen by its title on the
 * indicator, and its page is read through the pager's adapter.
 */
package com.solnozo.fragment;

import com.solnozo.app.AppDriver;

import static com.solnozo.app.AppDriver.*;
import static com.solnozo.course.CourseTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.google.gson.JsonObject;
import com.solnozo.app.MyStudyActivity;
import com.solnozo.app.R;
import com.solnozo.course.CourseDetailsActivity;
import com.solnozo.course.ToChooseCourseActivity;
import com.solnozo.course.fragment.CourseDirectoryFragment;
import com.solnozo.login.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/** My courses: job courses, public courses and taken courses by state, in the 我的学习 screen of the My tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class MyStudyJobTest {

    @Before
    public void setUp() {
        // Only begin runs here; each test signs in on its own, one of them as a user it registers
        // first.
        begin();
    }

    private static MyStudyActivity open() {
        // Opens the screen from its row on the My tab.
        return myRow(R.id.my_row_my_study, MyStudyActivity.class);
    }

    /** Taps the tab of that title and returns the page it shows. */
    private static View tab(MyStudyActivity screen, String title) {
        tap(find(screen.findViewById(R.id.magic_indicator), title));
        ViewPager pager = (ViewPager) screen.findViewById(R.id.view_pager);
        // The page is the view of the adapter's fragment at the pager's current item, which is the
        // tab just tapped.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private static List<String> shown(View page, int listId, int titleId) {
        RecyclerView list = (RecyclerView) page.findViewById(listId);
        // A list that is not VISIBLE reads as no rows, so an empty panel and a hidden list look
        // the same to callers.
        return list.getVisibility() == View.VISIBLE ? texts(list, titleId) : Arrays.<String>asList();
    }

    private static void playLesson(String course, String lesson) {
        // Opens the course, then taps the lesson of that title in its directory's expandable list.
        tapItem((ExpandableListView) fragmentView(openCourse(course), CourseDirectoryFragment.class)
                .findViewById(R.id.expandable_list_view), lesson);
    }

    /**
     * Course names of the user's favourites. rows("courses", ...).get(0) expects every favourite's
     * course to exist. The set drops order and duplicates, so comparisons against it ignore the
     * order on screen.
     */
    private static Set<String> favourites(int userId) {
        Set<String> names = new HashSet<String>();
        for (JsonObject f : rows("favourites", "userId", userId)) {
            names.add(rows("courses", "id", f.get("courseId").getAsInt()).get(0).get("name").getAsString());
        }
        return names;
    }

    @Test
    public void jobCoursesShowCountsFilterAndContinueTheLastLesson() {
        AppDriver.signIn(OTHER_MOBILE);
        // A lesson is played first so the continue panel has a last lesson to show.
        playLesson("产品知识手册", "产品线总览");
        View page = tab(open(), "岗位课");
        assertEquals("周同学", text(page, R.id.name));
        assertEquals("产品经理", text(page, R.id.post));
        assertEquals("2", text(page, R.id.all_course));
        // The required and chosen counts include the leading " / " as shown.
        assertEquals(" / 1", text(page, R.id.all_required_course));
        assertEquals(" / 1", text(page, R.id.all_choosed_course));
        assertEquals(Arrays.asList("产品知识手册", "Excel 数据处理"), shown(page, R.id.recyclerview, R.id.title));
        // choosed_relat narrows the list to the chosen job course.
        tap(page.findViewById(R.id.choosed_relat));
        assertEquals(Arrays.asList("Excel 数据处理"), shown(page, R.id.recyclerview, R.id.title));
        tap(page.findViewById(R.id.choose_type));
        // menu3 of the type popup sets the filter to "已完成"; no job course is finished, so the
        // empty panel shows.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu3));
        assertEquals("已完成", text(page, R.id.type));
        assertEquals(View.VISIBLE, page.findViewById(R.id.none).getVisibility());

        // The last lesson reads as the course name, a space, then the lesson name.
        assertEquals("产品知识手册 产品线总览", text(page, R.id.stuied_course));
        tap(page.findViewById(R.id.go_on));
        CourseDetailsActivity detail = next(CourseDetailsActivity.class);
        assertEquals(105, detail.getIntent().getIntExtra("courseId", 0));
        // Continuing opens course 105 and marks the start with from "go_on".
        assertEquals("go_on", detail.getIntent().getStringExtra("from"));
    }

    @Test
    public void publicCoursesListTheFavouritesAndContinueStudying() {
        AppDriver.signIn(OTHER_MOBILE);
        CourseDetailsActivity detail = openCourse("团队领导力");
        pause();
        // The course is added to favourites after pause(), then one of its lessons is played.
        tap(detail.findViewById(R.id.add_course));
        tapItem((ExpandableListView) fragmentView(detail, CourseDirectoryFragment.class)
                .findViewById(R.id.expandable_list_view), "视频：激励的方法");

        MyStudyActivity screen = open();
        View page = tab(screen, "公开课");
        assertTrue(favourites(OTHER_USER).contains("团队领导力"));
        // The public tab lists exactly the favourite courses, in any order.
        assertEquals(favourites(OTHER_USER), new HashSet<String>(shown(page, R.id.recyclerview, R.id.title)));
        assertEquals("团队领导力 视频：激励的方法", text(page, R.id.stuied_course));
        tap(page.findViewById(R.id.stuied_course));
        // Tapping the last-studied line opens the details at that lesson, kpoint id 1032.
        assertEquals(1032, next(CourseDetailsActivity.class).getIntent().getIntExtra("kpointId", 0));
        tap(page.findViewById(R.id.to_choose_course));
        next(ToChooseCourseActivity.class);
    }

    @Test
    public void longJobAndPublicCourseListsLoadPageByPage() {
        AppDriver.signIn(OTHER_MOBILE);
        // The extra rows are taken away again in finally, even when an assertion fails.
        extraCourses(OTHER_USER, 2, 11);
        try {
            MyStudyActivity screen = open();
            View job = tab(screen, "岗位课");
            RecyclerView jobList = (RecyclerView) job.findViewById(R.id.recyclerview);
            // Both tabs show 10 rows at first; one load more brings the job tab to 13.
            assertEquals(10, jobList.getAdapter().getItemCount());
            loadMore(job);
            assertEquals(13, jobList.getAdapter().getItemCount());

            View chosen = tab(screen, "公开课");
            RecyclerView chosenList = (RecyclerView) chosen.findViewById(R.id.recyclerview);
            assertEquals(10, chosenList.getAdapter().getItemCount());
            loadMore(chosen);
            // After one more load the public tab holds every favourite.
            assertEquals(favourites(OTHER_USER).size(), chosenList.getAdapter().getItemCount());
        } finally {
            removeExtraCourses();
        }
    }

    @Test
    public void takenCoursesSplitByStateAndOpenACourse() {
        AppDriver.signIn(OTHER_MOBILE);
        MyStudyActivity screen = open();
        List<String> all = shown(tab(screen, "全部"), R.id.list_view, R.id.title);
        // The all tab holds both job courses and every favourite.
        assertTrue(all.containsAll(Arrays.asList("产品知识手册", "Excel 数据处理")));
        assertTrue(all.containsAll(favourites(OTHER_USER)));

        int split = 0;
        for (String state : new String[]{"未完成", "已完成"}) {
            View page = tab(screen, state);
            for (String progress : shown(page, R.id.list_view, R.id.tv_progressbar)) {
                // In each state tab, a row shows "100%" exactly when the tab is "已完成".
                assertEquals(state.equals("已完成"), progress.equals("100%"));
                split++;
            }
        }
        // The rows of the two state tabs add up to the rows of the all tab.
        assertEquals(all.size(), split);

        tap(row((RecyclerView) tab(screen, "全部").findViewById(R.id.list_view), "Excel 数据处理"));
        // The "Excel 数据处理" row opens course 103.
        assertEquals(103, next(CourseDetailsActivity.class).getIntent().getIntExtra("courseId", 0));
    }

    @Test
    public void aNewUserSeesTheEmptyPanels() {
        // A fresh number on each run: "1391" then 7 random digits padded with zeros, so 42 gives
        // "13910000042".
        String mobile = "1391" + String.format("%07d", new Random().nextInt(10000000));
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) reg.findViewById(R.id.userName_edit)).setText(mobile);
        // The SMS code is requested first, then read back from the server for this number.
        tap(reg.findViewById(R.id.get_sms_code));
        ((EditText) reg.findViewById(R.id.sms_code_edit)).setText(server().smsCode(mobile));
        ((EditText) reg.findViewById(R.id.passWord_edit)).setText(DEMO_PASSWORD);
        ((EditText) reg.findViewById(R.id.passWord_on_edit)).setText(DEMO_PASSWORD);
        ((CheckBox) reg.findViewById(R.id.check_box)).setChecked(true);
        // Registration is submitted, then the new number signs in.
        tap(reg.findViewById(R.id.loging_complete_text));
        AppDriver.signIn(mobile);

        MyStudyActivity screen = open();
        View job = tab(screen, "岗位课");
        // no job: the two empty panels replace the counts, and no course to continue
        assertEquals(View.VISIBLE, job.findViewById(R.id.none_course).getVisibility());
        // With no job, the panel with the counts is hidden and the empty panels show in its place.
        assertEquals(View.GONE, job.findViewById(R.id.have_course).getVisibility());
        assertEquals(View.VISIBLE, job.findViewById(R.id.none).getVisibility());
        // Neither tab offers a course to continue.
        assertEquals(View.GONE, job.findViewById(R.id.go_on_linear).getVisibility());
        View open = tab(screen, "公开课");
        assertEquals(View.VISIBLE, open.findViewById(R.id.none).getVisibility());
        assertEquals(View.GONE, open.findViewById(R.id.go_on_linear).getVisibility());
        // an empty list still shows the list, and no empty text
        View taken = tab(screen, "全部");
        // The taken list is shown but has no rows, and its empty text stays hidden.
        assertEquals(0, ((RecyclerView) taken.findViewById(R.id.list_view)).getChildCount());
        assertEquals(View.GONE, taken.findViewById(R.id.null_text).getVisibility());
    }
}
