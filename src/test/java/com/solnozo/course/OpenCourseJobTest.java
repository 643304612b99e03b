package com.solnozo.course;

import static com.solnozo.app.AppDriver.next;
import static com.solnozo.app.AppDriver.settle;
import static com.solnozo.app.AppDriver.tap;
import static com.solnozo.course.CourseTestSupport.fragmentView;
import static com.solnozo.course.CourseTestSupport.pause;
import static com.solnozo.course.CourseTestSupport.text;
import static com.solnozo.course.CourseTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.solnozo.app.AppDriver;
import com.solnozo.app.MainActivity;
import com.solnozo.app.R;
import com.solnozo.fragment.FragmentController;
import com.solnozo.fragment.MyFragment;
import com.solnozo.fragment.OpenCourseFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** Issue 7, my chosen courses (OpenCourseActivity from the home page) and job courses (PostCourseActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class OpenCourseJobTest {

    private MainActivity main;

    @Before
    public void setUp() {
        AppDriver.begin();
        AppDriver.signIn();
        FragmentController.onDestroy();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
    }

    private static List<String> favouriteNames(int userId) {
        List<String> out = new ArrayList<String>();
        for (JsonObject f : AppDriver.server().rows("favourites")) {
            if (f.get("userId").getAsInt() == userId) {
                for (JsonObject c : AppDriver.server().rows("courses")) {
                    if (c.get("id").getAsInt() == f.get("courseId").getAsInt()) {
                        out.add(c.get("name").getAsString());
                    }
                }
            }
        }
        return out;
    }

    @Test
    public void chosenCoursesListTheFavouritesAndContinueStudying() {
        tap(main.findViewById(R.id.open_course));
        OpenCourseActivity screen = next(OpenCourseActivity.class);
        View all = fragmentView(screen, OpenCourseFragment.class);
        List<String> shown = texts((RecyclerView) all.findViewById(R.id.list_view), R.id.title);
        assertEquals(new HashSet<String>(favouriteNames(1)), new HashSet<String>(shown));

        // the unfinished and finished tabs split them
        ViewPager pager = (ViewPager) screen.findViewById(R.id.view_pager);
        int split = 0;
        for (int tab = 1; tab <= 2; tab++) {
            pager.setCurrentItem(tab);
            settle();
            View page = screen.getSupportFragmentManager().getFragments().get(tab).getView();
            for (String progress : texts((RecyclerView) page.findViewById(R.id.list_view), R.id.study_progress)) {
                assertEquals(tab == 2, progress.equals("完成100%"));
                split++;
            }
        }
        assertEquals(shown.size(), split);

        String last = text(screen, R.id.stuied_course);
        tap(screen.findViewById(R.id.go_on));
        CourseDetailsActivity detail = next(CourseDetailsActivity.class);
        assertEquals("go_on", detail.getIntent().getStringExtra("from"));
        assertTrue(last.startsWith(text(fragmentView(detail, com.solnozo.course.fragment.CourseIntroduceFragment.class),
                R.id.course_title)));
    }

    @Test
    public void jobCoursesShowTheirCountsAsFilters() {
        tap(main.findViewById(R.id.my_button));
        pause();
        tap(fragmentView(main, MyFragment.class).findViewById(R.id.my_row_post_course));
        PostCourseActivity screen = next(PostCourseActivity.class);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerview);
        assertEquals("总课程：4", text(screen, R.id.all_count));
        assertEquals(4, list.getChildCount());
        String done = text(screen, R.id.over_count).replace("已完成：", "");
        tap(screen.findViewById(R.id.over_count));
        assertEquals(Integer.parseInt(done), list.getVisibility() == View.VISIBLE ? list.getChildCount() : 0);
        String open = text(screen, R.id.not_over_count).replace("未完成：", "");
        tap(screen.findViewById(R.id.not_over_count));
        assertEquals(Integer.parseInt(open), list.getVisibility() == View.VISIBLE ? list.getChildCount() : 0);
    }
}
