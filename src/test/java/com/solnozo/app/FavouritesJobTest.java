package com.solnozo.app;

import static com.solnozo.app.AppDriver.next;
import static com.solnozo.app.AppDriver.settle;
import static com.solnozo.app.AppDriver.tap;
import static com.solnozo.course.CourseTestSupport.OTHER_USER;
import static com.solnozo.course.CourseTestSupport.detailTab;
import static com.solnozo.course.CourseTestSupport.favourite;
import static com.solnozo.course.CourseTestSupport.fragmentView;
import static com.solnozo.course.CourseTestSupport.openCourse;
import static com.solnozo.course.CourseTestSupport.pause;
import static com.solnozo.course.CourseTestSupport.row;
import static com.solnozo.course.CourseTestSupport.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.solnozo.course.CourseDetailsActivity;
import com.solnozo.course.CourseTestSupport;
import com.solnozo.course.fragment.CourseCommentFragment;
import com.solnozo.fragment.FragmentController;
import com.solnozo.fragment.MyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Issue 7, favourites (MyCollectActivity): a course added to study is listed, opens, and is removed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class FavouritesJobTest {

    @Before
    public void setUp() {
        AppDriver.begin();
        CourseTestSupport.signInAs(CourseTestSupport.OTHER_MOBILE);
        CourseDetailsActivity detail = openCourse("团队领导力");
        pause();
        tap(detail.findViewById(R.id.add_course));
        assertTrue(favourite(OTHER_USER, 104));
    }

    private static MyCollectActivity favourites() {
        FragmentController.onDestroy();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        tap(main.findViewById(R.id.my_button));
        pause();
        tap(fragmentView(main, MyFragment.class).findViewById(R.id.my_row_collect));
        return next(MyCollectActivity.class);
    }

    @Test
    public void aFavouriteIsListedOpensAndIsRemoved() {
        MyCollectActivity screen = favourites();
        ListView list = (ListView) screen.findViewById(R.id.course_listview);
        tapItem(list, "团队领导力");
        assertEquals(104, next(CourseDetailsActivity.class).getIntent().getIntExtra("courseId", 0));

        tap(row(list, "团队领导力").findViewById(R.id.menu_delete));
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertFalse(favourite(OTHER_USER, 104));
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.null_text).getVisibility());
    }

    @Test
    public void removingAFavouriteAlreadyRemovedElsewhereShowsTheServersMessage() {
        MyCollectActivity screen = favourites();
        ListView list = (ListView) screen.findViewById(R.id.course_listview);
        View stale = row(list, "团队领导力");
        // the same course is unfavourited on its detail page meanwhile
        tap(detailTab(openCourse("团队领导力"), "评论", CourseCommentFragment.class).findViewById(R.id.collect_image));
        assertFalse(favourite(OTHER_USER, 104));

        tap(stale.findViewById(R.id.menu_delete));
        assertEquals("该课程未收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getCount());
    }
}
