/*
 * Each test resets the app, taps one of the home screen's more links and reads the course names of
 * the list rows in order. Expected orders are fixed lists that match the seeded courses, and the
 * tall screen qualifier lets every row of the short list be laid out at once. Subject filters are
 * chosen level by level in the popup's three lists, each tap settling before the next list is
 * read.
 */
package com.solnozo.app;

import static com.solnozo.app.AppDriver.*;
import static com.solnozo.course.CourseTestSupport.*;
import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solnozo.course.CourseDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** Browse courses from the home page's "more" links (ChoosedCourseAcitivty, type 最新 or 热门). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class ChoosedCourseJobTest {

    /**
     * Set by open(); each test calls open() first.
     */
    private ChoosedCourseAcitivty screen;

    /**
     * The id picks the link: more_hot_course opens the list sorted by popularity, more_course by
     * date.
     */
    private void open(int more) {
        begin();
        tap(main().findViewById(more));
        screen = next(ChoosedCourseAcitivty.class);
    }

    private RecyclerView list(int id) {
        return (RecyclerView) screen.findViewById(id);
    }

    private List<String> shown() {
        return texts(list(R.id.course_list_view), R.id.course_name);
    }

    @Test
    public void hotCoursesOpenInOrderAndACourseOpensItsDetail() {
        open(R.id.more_hot_course);
        // The same five courses come back in popularity order; tapping 最新 re-sorts them by date.
        assertEquals(Arrays.asList("产品知识手册", "销售技巧入门", "高效沟通的艺术", "Excel 数据处理", "团队领导力"), shown());
        tap(AppDriver.labelled(screen.getWindow().getDecorView(), "最新"));
        assertEquals(Arrays.asList("产品知识手册", "团队领导力", "Excel 数据处理", "销售技巧入门", "高效沟通的艺术"), shown());
        // Switching back to 热门 before picking a row puts Excel 数据处理 in popularity order again.
        tap(AppDriver.labelled(screen.getWindow().getDecorView(), "热门"));
        tap(row(list(R.id.course_list_view), "Excel 数据处理"));
        // The detail screen receives the tapped course's id, 103 here, as the courseId extra.
        assertEquals(103, next(CourseDetailsActivity.class).getIntent().getIntExtra("courseId", 0));
    }

    @Test
    public void scrollingWhileAFilterChangeLoadsDoesNotCrash() {
        open(R.id.more_course);
        RecyclerView courses = list(R.id.course_list_view);
        // a window two rows high, so that a scroll brings in rows not yet shown
        courses.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        courses.layout(0, 0, 480, 150);
        // the list empties and the request is under way when the user scrolls
        screen.findViewById(R.id.video_radio).performClick();
        // Scrolling 1000 pixels in a 150-pixel window asks for rows while the list is being
        // replaced; the test only needs no exception and, once settled, the two video courses.
        courses.scrollBy(0, 1000);
        settle();
        assertEquals(Arrays.asList("产品知识手册", "高效沟通的艺术"), shown());
    }

    @Test
    public void newestFirstThenNarrowedBySubjectAndPlayType() {
        open(R.id.more_course);
        assertEquals(Arrays.asList("产品知识手册", "团队领导力", "Excel 数据处理", "销售技巧入门", "高效沟通的艺术"), shown());
        // three levels: 管理技能 > 沟通协作 > 全部
        tap(screen.findViewById(R.id.subject_title_layout));
        // Each level's list is filled from the choice above it, so the taps must come in this
        // order.
        tap(row(list(R.id.recycler_one), "管理技能"));
        tap(row(list(R.id.recycler_two), "沟通协作"));
        tap(row(list(R.id.recycler_three), "全部"));
        // Two seconds let the filter's delayed reload run before the rows are read.
        advance(2000);
        assertEquals(Arrays.asList("高效沟通的艺术"), shown());

        tap(screen.findViewById(R.id.mp3_radio));
        // No course of the chosen subject is audio, so the empty text shows; choosing video
        // restores the one course.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.null_text).getVisibility());
        tap(screen.findViewById(R.id.video_radio));
        assertEquals(Arrays.asList("高效沟通的艺术"), shown());
    }

    @Test
    public void secondLevelAllWidensBackToTheFirstLevelSubject() {
        open(R.id.more_course);
        // 管理技能 > 沟通协作, then 全部 at the second level: every course under 管理技能
        tap(screen.findViewById(R.id.subject_title_layout));
        tap(row(list(R.id.recycler_one), "管理技能"));
        tap(row(list(R.id.recycler_two), "沟通协作"));
        // Choosing 全部 at the second level after a second-level subject widens back to the whole
        // first-level subject, and its name returns to the title.
        tap(row(list(R.id.recycler_two), "全部"));
        advance(2000);
        assertEquals(Arrays.asList("团队领导力", "高效沟通的艺术"), shown());
        assertEquals("管理技能", text(screen, R.id.subject_title_text));
    }
}
