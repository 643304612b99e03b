package com.solnozo.course;

import static com.solnozo.app.AppDriver.advance;
import static com.solnozo.app.AppDriver.next;
import static com.solnozo.app.AppDriver.settle;
import static com.solnozo.app.AppDriver.tap;
import static com.solnozo.course.CourseTestSupport.row;
import static com.solnozo.course.CourseTestSupport.texts;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.solnozo.app.AppDriver;
import com.solnozo.app.MainActivity;
import com.solnozo.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** Issue 7, choose a course (ToChooseCourseActivity) from "my chosen courses". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class ToChooseCourseJobTest {

    private ToChooseCourseActivity screen;

    @Before
    public void setUp() {
        AppDriver.begin();
        AppDriver.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        tap(main.findViewById(R.id.open_course));
        OpenCourseActivity open = next(OpenCourseActivity.class);
        tap(open.findViewById(R.id.to_choose_course));
        screen = next(ToChooseCourseActivity.class);
    }

    private List<String> shown() {
        return texts((RecyclerView) screen.findViewById(R.id.course_list_view), R.id.course_name);
    }

    @Test
    public void listsAllCoursesAndOpensOne() {
        assertEquals(Arrays.asList("高效沟通的艺术", "销售技巧入门", "Excel 数据处理", "团队领导力", "产品知识手册"), shown());
        tap(row((RecyclerView) screen.findViewById(R.id.course_list_view), "销售技巧入门"));
        assertEquals(102, next(CourseDetailsActivity.class).getIntent().getIntExtra("courseId", 0));
    }

    @Test
    public void subjectAndOrderFilterTheList() {
        tap(screen.findViewById(R.id.subject_title_layout));
        tap(row((RecyclerView) screen.findViewById(R.id.one_subject_list_view), "专业技能"));
        advance(2000);
        assertEquals("专业技能", ((TextView) screen.findViewById(R.id.subject_name)).getText().toString());
        assertEquals(Arrays.asList("销售技巧入门", "产品知识手册"), shown());

        tap(screen.findViewById(R.id.radio2));
        assertEquals(Arrays.asList("产品知识手册", "销售技巧入门"), shown());

        tap(screen.findViewById(R.id.subject_title_layout));
        tap(row((RecyclerView) screen.findViewById(R.id.one_subject_list_view), "全部课程"));
        advance(2000);
        assertEquals(5, shown().size());
    }
}
