/*
 * Opens the course tab of the main screen and checks the course names it lists against names
 * worked out from the server's course rows. The default list and the subject, play-type and order
 * filters are each compared this way. courses() gives the expected names: it skips rows whose
 * sellType is LIVE, keeps subjectIds that start with the given prefix, and matches playType only
 * when one is given.
 */
package com.solnozo.fragment;


import static com.solnozo.app.AppDriver.*;
import static com.solnozo.course.CourseTestSupport.*;
import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.solnozo.app.MainActivity;
import com.solnozo.app.R;
import com.solnozo.course.CourseDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Browse and filter courses on the course tab (CourseListFragment). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class CourseBrowseJobTest {

    /**
     * The course tab's view, looked up again in setUp for each test.
     */
    private View tab;

    @Before
    public void setUp() {
        begin();
        MainActivity main = main();
        tap(main.findViewById(R.id.course_button));
        tab = fragmentView(main, CourseListFragment.class);
    }

    private RecyclerView list(int id) {
        return (RecyclerView) tab.findViewById(id);
    }

    private List<String> shown() {
        // Names in the order the list shows them, so each comparison checks order as well as
        // content.
        return texts(list(R.id.course_list_view), R.id.course_name);
    }

    /** The stand-in's non-live courses under a subject (id prefix), of a play type (or any). */
    private static List<String> courses(String subjectPrefix, String playType) {
        List<String> out = new ArrayList<String>();
        for (JsonObject c : server().rows("courses")) {
            if (!"LIVE".equals(c.get("sellType").getAsString()) && c.get("subjectId").getAsString().startsWith(subjectPrefix)
                    && (playType == null || playType.equals(c.get("playType").getAsString()))) {
                out.add(c.get("name").getAsString());
            }
        }
        return out;
    }

    @Test
    public void courseTabListsCoursesAndOpensOne() {
        // By default the tab lists every course that is not live, in server row order.
        assertEquals(courses("", null), shown());
        tap(row(list(R.id.course_list_view), "团队领导力"));
        // The "团队领导力" row opens its details with course id 104.
        assertEquals(104, next(CourseDetailsActivity.class).getIntent().getIntExtra("courseId", 0));
    }

    @Test
    public void subjectPlayTypeAndOrderFilterTheList() {
        tap(tab.findViewById(R.id.subject_title_layout));
        tap(row(list(R.id.recycler_one), "专业技能"));
        // Picking the first-level "专业技能" fills the second level with "全部" followed by that
        // subject's own subjects.
        assertEquals(Arrays.asList("全部", "销售", "产品"), texts(list(R.id.recycler_two), R.id.two_subject_text));
        tap(row(list(R.id.recycler_two), "全部"));
        advance(2000);
        // "全部" applies the whole first-level subject, so the list matches every course whose
        // subject id starts with "2".
        assertEquals(courses("2", null), shown());

        tap(tab.findViewById(R.id.mp3_radio));
        // The audio radio narrows the same subject to AUDIO courses; all_radio then lifts that
        // filter before the "热门" order is applied.
        assertEquals(courses("2", "AUDIO"), shown());
        tap(tab.findViewById(R.id.all_radio));
        tap(labelled(tab, "热门"));
        assertEquals(Arrays.asList("产品知识手册", "销售技巧入门"), shown());

        // a filter nothing matches shows the empty text in place of the list
        tap(tab.findViewById(R.id.pdf_radio));
        // When nothing matches, the empty text replaces the list, which is hidden.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.null_text).getVisibility());
        assertEquals(View.GONE, list(R.id.course_list_view).getVisibility());
    }

    @Test
    public void firstLevelPickFiltersAtOnceAndLevelTwoAllGoesBackToIt() {
        tap(tab.findViewById(R.id.subject_title_layout));
        // A first-level pick applies at once, with no second-level choice, and the list then shows
        // every course of subject "1".
        tap(row(list(R.id.recycler_one), "管理技能"));
        tap(tab.findViewById(R.id.course_cover_image));
        assertEquals(courses("1", null), shown());

        tap(tab.findViewById(R.id.subject_title_layout));
        tap(row(list(R.id.recycler_one), "专业技能"));
        tap(row(list(R.id.recycler_two), "销售"));
        // Picking "销售" and then "全部" goes back to the whole first-level subject: its name is shown
        // as the title and the list matches prefix "2".
        tap(row(list(R.id.recycler_two), "全部"));
        advance(2000);
        assertEquals("专业技能", text(tab, R.id.subject_title_text));
        assertEquals(courses("2", null), shown());
    }
}
