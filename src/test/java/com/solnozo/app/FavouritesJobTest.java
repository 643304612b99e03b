/*
 * Every test starts with another seeded user signed in who has just added course 104 through its
 * detail screen, checked against the server with favourite(). The favourites screen is then opened
 * from the user's page and its ListView kept for the test, which changes the favourite through the
 * screen or elsewhere and checks both the list and the server.
 */
package com.solnozo.app;

import static com.solnozo.app.AppDriver.*;
import static com.solnozo.course.CourseTestSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.ListView;

import com.solnozo.course.CourseDetailsActivity;
import com.solnozo.course.fragment.CourseCommentFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Favourites (MyCollectActivity): a course added to study is listed, opens, and is removed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class FavouritesJobTest {

    private ListView list;

    @Before
    public void setUp() {
        begin();
        AppDriver.signIn(OTHER_MOBILE);
        // Clears the double-tap guard left by the sign-in taps, so the add tap is not dropped.
        pause();
        tap(openCourse("团队领导力").findViewById(R.id.add_course));
        assertTrue(favourite(OTHER_USER, 104));
        list = (ListView) myRow(R.id.my_row_collect, MyCollectActivity.class).findViewById(R.id.course_listview);
    }

    @Test
    public void aFavouriteIsListedOpensAndIsRemoved() {
        tapItem(list, "团队领导力");
        assertEquals(104, next(CourseDetailsActivity.class).getIntent().getIntExtra("courseId", 0));

        // Deleting through the row must show the success toast, clear the favourite on the server
        // and leave an empty list with its empty view shown.
        tap(row(list, "团队领导力").findViewById(R.id.menu_delete));
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertFalse(favourite(OTHER_USER, 104));
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());
    }

    @Test
    public void removingAFavouriteAlreadyRemovedElsewhereShowsTheServersMessage() {
        // The row is taken before the course is unfavourited elsewhere; the list is not reloaded,
        // so it still shows the course.
        View stale = row(list, "团队领导力");
        // the same course is unfavourited on its detail page meanwhile
        tap(detailTab(openCourse("团队领导力"), "评论", CourseCommentFragment.class).findViewById(R.id.collect_image));
        assertFalse(favourite(OTHER_USER, 104));

        // The server refuses the second removal and its message becomes the toast, yet the row
        // still goes from the list.
        tap(stale.findViewById(R.id.menu_delete));
        assertEquals("该课程未收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void aLongListLoadsPageByPage() {
        // The extras are removed in finally so a failed assertion does not leave them in the
        // server's tables for later tests.
        extraCourses(OTHER_USER, 2, 11);
        try {
            MyCollectActivity screen = myRow(R.id.my_row_collect, MyCollectActivity.class);
            ListView longList = (ListView) screen.findViewById(R.id.course_listview);
            // The first request shows 10 rows; one load more brings the count to 12.
            assertEquals(10, longList.getAdapter().getCount());
            loadMore(screen.getWindow().getDecorView());
            assertEquals(12, longList.getAdapter().getCount());
        } finally {
            removeExtraCourses();
        }
    }
}
