package com.solnozo.course;

import static com.solnozo.app.AppDriver.*;
import static com.solnozo.course.CourseTestSupport.*;
import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;

import com.solnozo.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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
        begin();
        signIn();
        tap(main().findViewById(R.id.open_course));
        tap(next(OpenCourseActivity.class).findViewById(R.id.to_choose_course));
        screen = next(ToChooseCourseActivity.class);
    }

    private RecyclerView list(int id) {
        return (RecyclerView) screen.findViewById(id);
    }

    private List<String> shown() {
        return texts(list(R.id.course_list_view), R.id.course_name);
    }

    private void subject(String name) {
        tap(screen.findViewById(R.id.subject_title_layout));
        tap(row(list(R.id.one_subject_list_view), name));
        advance(2000);
    }

    @Test
    public void listsAllCoursesAndOpensOne() {
        assertEquals(Arrays.asList("高效沟通的艺术", "销售技巧入门", "Excel 数据处理", "团队领导力", "产品知识手册"), shown());
        tap(row(list(R.id.course_list_view), "销售技巧入门"));
        assertEquals(102, next(CourseDetailsActivity.class).getIntent().getIntExtra("courseId", 0));
    }

    @Test
    public void subjectAndOrderFilterTheList() {
        subject("专业技能");
        assertEquals("专业技能", text(screen, R.id.subject_name));
        assertEquals(Arrays.asList("销售技巧入门", "产品知识手册"), shown());
        tap(screen.findViewById(R.id.radio2));
        assertEquals(Arrays.asList("产品知识手册", "销售技巧入门"), shown());
        subject("全部课程");
        assertEquals(5, shown().size());
    }
}
