package com.solnozo.fragment;

import static com.solnozo.app.AppDriver.advance;
import static com.solnozo.app.AppDriver.next;
import static com.solnozo.app.AppDriver.settle;
import static com.solnozo.app.AppDriver.tap;
import static com.solnozo.course.CourseTestSupport.courseNames;
import static com.solnozo.course.CourseTestSupport.row;
import static com.solnozo.course.CourseTestSupport.texts;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.solnozo.app.AppDriver;
import com.solnozo.app.MainActivity;
import com.solnozo.app.R;
import com.solnozo.course.CourseDetailsActivity;
import com.solnozo.course.CourseTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** Issue 7, browse and filter courses on the course tab (CourseListFragment). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class CourseBrowseJobTest {

    private View tab;

    @Before
    public void setUp() {
        AppDriver.begin();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        tap(main.findViewById(R.id.course_button));
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CourseListFragment) {
                tab = f.getView();
            }
        }
    }

    private RecyclerView list(int id) {
        return (RecyclerView) tab.findViewById(id);
    }

    private List<String> shownCourses() {
        return texts(list(R.id.course_list_view), R.id.course_name);
    }

    private static List<String> nonLive(final String subjectPrefix, final String playType) {
        return courseNames(new CourseTestSupport.CourseFilter() {
            @Override
            public boolean accept(JsonObject c) {
                return !"LIVE".equals(c.get("sellType").getAsString())
                        && c.get("subjectId").getAsString().startsWith(subjectPrefix)
                        && (playType == null || playType.equals(c.get("playType").getAsString()));
            }
        });
    }

    @Test
    public void courseTabListsCoursesAndOpensOne() {
        assertEquals(nonLive("", null), shownCourses());
        tap(row(list(R.id.course_list_view), "团队领导力"));
        CourseDetailsActivity detail = next(CourseDetailsActivity.class);
        assertEquals(104, detail.getIntent().getIntExtra("courseId", 0));
    }

    @Test
    public void subjectPlayTypeAndOrderFilterTheList() {
        tap(tab.findViewById(R.id.subject_title_layout));
        tap(row(list(R.id.recycler_one), "专业技能"));
        assertEquals(Arrays.asList("全部", "销售", "产品"), trim(texts(list(R.id.recycler_two), 0)));
        tap(row(list(R.id.recycler_two), "全部"));
        advance(2000);
        assertEquals(nonLive("2", null), shownCourses());

        tap(tab.findViewById(R.id.mp3_radio));
        assertEquals(nonLive("2", "AUDIO"), shownCourses());

        tap(tab.findViewById(R.id.all_radio));
        tap(tab.findViewById(R.id.radio2));
        assertEquals(Arrays.asList("产品知识手册", "销售技巧入门"), shownCourses());

        // a filter nothing matches shows the empty text in place of the list
        tap(tab.findViewById(R.id.pdf_radio));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.null_text).getVisibility());
        assertEquals(View.GONE, list(R.id.course_list_view).getVisibility());
    }

    private static List<String> trim(List<String> rows) {
        for (int i = 0; i < rows.size(); i++) {
            rows.set(i, rows.get(i).replace("|", ""));
        }
        return rows;
    }
}
