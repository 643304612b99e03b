/*
 * Checks the chosen-courses screen, the course picker and the job-course screen against server
 * rows, using the AppDriver and CourseTestSupport helpers imported statically. Every test begins
 * the app and signs in first. The tall screen qualifier gives the lists room for many rows, and
 * the child-count helper counts the rows that are laid out. One test adds extra courses and
 * removes them in a finally block, so the other tests see the usual data.
 */
package com.solnozo.course;


import static com.solnozo.app.AppDriver.*;
import static com.solnozo.course.CourseTestSupport.*;
import static org.junit.Assert.*;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.solnozo.app.R;
import com.solnozo.course.fragment.CourseIntroduceFragment;
import com.solnozo.fragment.OpenCourseFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** My chosen courses (OpenCourseActivity) with choosing a course (ToChooseCourseActivity), job courses (PostCourseActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class OpenCourseJobTest {

    @Before
    public void setUp() {
        // The favourites and counts below are read for userId 1, which the signed-in user is
        // expected to have.
        begin();
        signIn();
    }

    /**
     * Counts laid-out children, not adapter items, and returns 0 when the list is hidden.
     */
    private static int shown(RecyclerView list) {
        return list.getVisibility() == View.VISIBLE ? list.getChildCount() : 0;
    }

    @Test
    public void chosenCoursesListTheFavouritesAndContinueStudying() {
        tap(main().findViewById(R.id.open_course));
        OpenCourseActivity screen = next(OpenCourseActivity.class);
        Set<String> favourites = new HashSet<String>();
        // Maps each favourite of user 1 to its course name through the courses rows; get(0) needs
        // each favourite's course to exist.
        for (JsonObject f : rows("favourites", "userId", 1)) {
            favourites.add(rows("courses", "id", f.get("courseId").getAsInt()).get(0).get("name").getAsString());
        }
        View all = fragmentView(screen, OpenCourseFragment.class);
        List<String> shown = texts((RecyclerView) all.findViewById(R.id.list_view), R.id.title);
        assertEquals(favourites, new HashSet<String>(shown));

        // the unfinished and finished tabs split them
        int split = 0;
        // Tabs 1 and 2 hold the unfinished and finished courses: every progress on tab 2 must read
        // 完成100%, and none on tab 1 may. Using fragment index tab relies on the manager listing
        // the pages in tab order.
        for (int tab = 1; tab <= 2; tab++) {
            ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(tab);
            settle();
            View page = screen.getSupportFragmentManager().getFragments().get(tab).getView();
            for (String progress : texts((RecyclerView) page.findViewById(R.id.list_view), R.id.study_progress)) {
                assertEquals(tab == 2, progress.equals("完成100%"));
                split++;
            }
        }
        // split counts the rows over both tabs, so it must equal the all tab's count, which puts
        // each course on exactly one of them.
        assertEquals(shown.size(), split);

        // The last-studied label must start with the opened course's title followed by a space.
        String last = text(screen, R.id.stuied_course);
        tap(screen.findViewById(R.id.go_on));
        CourseDetailsActivity detail = next(CourseDetailsActivity.class);
        // The continue button marks its launch with the extra from=go_on.
        assertEquals("go_on", detail.getIntent().getStringExtra("from"));
        assertTrue(last.startsWith(text(fragmentView(detail, CourseIntroduceFragment.class), R.id.course_title) + " "));
    }

    @Test
    public void jobCoursesShowTheirCountsAsFilters() {
        PostCourseActivity screen = myRow(R.id.my_row_post_course, PostCourseActivity.class);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerview);
        // The header counts 4 job courses, all shown with no filter. Tapping the done or open
        // count filters the list to the number that header shows; for example, "已完成：1" must leave
        // 1 row.
        assertEquals("总课程：4", text(screen, R.id.all_count));
        assertEquals(4, shown(list));
        String done = text(screen, R.id.over_count).replace("已完成：", "");
        tap(screen.findViewById(R.id.over_count));
        assertEquals(Integer.parseInt(done), shown(list));
        String open = text(screen, R.id.not_over_count).replace("未完成：", "");
        tap(screen.findViewById(R.id.not_over_count));
        assertEquals(Integer.parseInt(open), shown(list));
    }

    @Test
    public void longChosenAndJobCourseListsLoadPageByPage() {
        // Adds extra courses for the paging checks. The finally block removes them even when an
        // assertion fails, so other tests keep the base data.
        extraCourses(1, 1, 11);
        try {
            tap(main().findViewById(R.id.open_course));
            View all = fragmentView(next(OpenCourseActivity.class), OpenCourseFragment.class);
            RecyclerView chosen = (RecyclerView) all.findViewById(R.id.list_view);
            // The first page holds 10 rows. After loadMore, the chosen list holds all of user 1's
            // favourites, and the job list grows from 10 to 15.
            assertEquals(10, chosen.getAdapter().getItemCount());
            loadMore(all);
            assertEquals(rows("favourites", "userId", 1).size(), chosen.getAdapter().getItemCount());

            PostCourseActivity job = myRow(R.id.my_row_post_course, PostCourseActivity.class);
            RecyclerView list = (RecyclerView) job.findViewById(R.id.recyclerview);
            assertEquals(10, list.getAdapter().getItemCount());
            loadMore(job.getWindow().getDecorView());
            assertEquals(15, list.getAdapter().getItemCount());
        } finally {
            removeExtraCourses();
        }
    }

    private static List<String> shown(ToChooseCourseActivity screen) {
        return texts((RecyclerView) screen.findViewById(R.id.course_list_view), R.id.course_name);
    }

    /**
     * Opens the picker from the chosen-courses screen's choose button.
     */
    private static ToChooseCourseActivity choose() {
        tap(main().findViewById(R.id.open_course));
        tap(next(OpenCourseActivity.class).findViewById(R.id.to_choose_course));
        return next(ToChooseCourseActivity.class);
    }

    /**
     * Opens the subject panel, taps the subject row with this name, and advances 2000 so the list
     * reloads under that subject.
     */
    private static void subject(ToChooseCourseActivity screen, String name) {
        tap(screen.findViewById(R.id.subject_title_layout));
        tap(row((RecyclerView) screen.findViewById(R.id.one_subject_list_view), name));
        advance(2000);
    }

    @Test
    public void choosingListsAllCoursesAndOpensOne() {
        ToChooseCourseActivity screen = choose();
        // With no subject chosen, the picker shows these five courses in this order, and the
        // second one opens with courseId 102.
        assertEquals(Arrays.asList("高效沟通的艺术", "销售技巧入门", "Excel 数据处理", "团队领导力", "产品知识手册"), shown(screen));
        tap(row((RecyclerView) screen.findViewById(R.id.course_list_view), "销售技巧入门"));
        assertEquals(102, next(CourseDetailsActivity.class).getIntent().getIntExtra("courseId", 0));
    }

    @Test
    public void choosingFiltersBySubjectAndOrder() {
        ToChooseCourseActivity screen = choose();
        subject(screen, "专业技能");
        assertEquals("专业技能", text(screen, R.id.subject_name));
        assertEquals(Arrays.asList("销售技巧入门", "产品知识手册"), shown(screen));
        // Ordering by 关注度 reverses the two 专业技能 courses; choosing 全部课程 afterwards brings back all
        // five.
        tap(labelled(screen.getWindow().getDecorView(), "关注度"));
        assertEquals(Arrays.asList("产品知识手册", "销售技巧入门"), shown(screen));
        subject(screen, "全部课程");
        assertEquals(5, shown(screen).size());
    }
}
