package com.solnozo.app;

import static com.solnozo.app.AppDriver.advance;
import static com.solnozo.app.AppDriver.next;
import static com.solnozo.app.AppDriver.settle;
import static com.solnozo.app.AppDriver.tap;
import static com.solnozo.course.CourseTestSupport.row;
import static com.solnozo.course.CourseTestSupport.texts;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solnozo.course.CourseDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** Issue 7, browse courses from the home page's "more" links (ChoosedCourseAcitivty, type 最新 or 热门). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class ChoosedCourseJobTest {

    private MainActivity main;

    @Before
    public void setUp() {
        AppDriver.begin();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
    }

    private static List<String> shown(ChoosedCourseAcitivty screen) {
        return texts((RecyclerView) screen.findViewById(R.id.course_list_view), R.id.course_name);
    }

    @Test
    public void hotCoursesOpenInOrderAndACourseOpensItsDetail() {
        tap(main.findViewById(R.id.more_hot_course));
        ChoosedCourseAcitivty screen = next(ChoosedCourseAcitivty.class);
        assertEquals(Arrays.asList("产品知识手册", "销售技巧入门", "高效沟通的艺术", "Excel 数据处理", "团队领导力"), shown(screen));
        tap(row((RecyclerView) screen.findViewById(R.id.course_list_view), "Excel 数据处理"));
        assertEquals(103, next(CourseDetailsActivity.class).getIntent().getIntExtra("courseId", 0));
    }

    @Test
    public void newestFirstThenNarrowedBySubjectAndPlayType() {
        tap(main.findViewById(R.id.more_course));
        ChoosedCourseAcitivty screen = next(ChoosedCourseAcitivty.class);
        assertEquals(Arrays.asList("产品知识手册", "团队领导力", "Excel 数据处理", "销售技巧入门", "高效沟通的艺术"), shown(screen));

        // three levels: 管理技能 > 沟通协作 > 全部
        tap(screen.findViewById(R.id.subject_title_layout));
        tap(row((RecyclerView) screen.findViewById(R.id.recycler_one), "管理技能"));
        tap(row((RecyclerView) screen.findViewById(R.id.recycler_two), "沟通协作"));
        tap(row((RecyclerView) screen.findViewById(R.id.recycler_three), "全部"));
        advance(2000);
        assertEquals(Arrays.asList("高效沟通的艺术"), shown(screen));

        tap(screen.findViewById(R.id.mp3_radio));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.null_text).getVisibility());
        tap(screen.findViewById(R.id.video_radio));
        assertEquals(Arrays.asList("高效沟通的艺术"), shown(screen));
    }
}
