/*
 * Tests course search: the search screen with its tags of past terms, and the result screen with
 * its type, order and subject filters. Expected courses come from the server's courses rows
 * through courseNames, which leaves out LIVE courses and applies the same name, play type and
 * subject filters. search submits a term as an Enter key press on the focused field. shown reads a
 * result list only while it is visible, and history reads the app's local records table directly.
 */
package com.solnozo.app;

import static com.solnozo.app.AppDriver.advance;
import static com.solnozo.app.AppDriver.next;
import static com.solnozo.app.AppDriver.row;
import static com.solnozo.app.AppDriver.settle;
import static com.solnozo.app.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solnozo.course.CourseDetailsActivity;
import com.solnozo.fragment.CourseListFragment;
import com.solnozo.utils.RecordSQLiteHelper;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Course search with its local history (HomeSearchActivity, SearchResultActivity). */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    @Before
    public void setUp() {
        // No sign-in here. The search screens are built directly, or reached from MainActivity's
        // course tab.
        AppDriver.begin();
    }

    private static void search(EditText field, String text) {
        field.setText(text);
        field.requestFocus();
        // Robolectric keeps the activity's focused view apart: tell it, as a tap on the field would
        shadowOf((android.app.Activity) field.getContext()).setCurrentFocus(field);
        // Enter is sent as a down and an up event, the pair a key press makes, and settle then
        // runs what the search started.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        settle();
    }

    /**
     * Texts of every adapter item, or an empty list when the RecyclerView is not visible. So a
     * hidden list compares equal to no results.
     */
    private static List<String> shown(RecyclerView list, int textId) {
        List<String> out = new ArrayList<String>();
        if (list.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                out.add(((TextView) row(list, i).findViewById(textId)).getText().toString());
            }
        }
        return out;
    }

    private static void tapNamed(RecyclerView list, int textId, String name) {
        // Taps the row whose text equals name, located by its index among the shown texts.
        tap(row(list, shown(list, textId).indexOf(name)));
    }

    private static List<String> tags(HomeSearchActivity home) {
        // The tags are the TagFlowLayout's direct children, each a TextView, read in layout order.
        TagFlowLayout flow = home.findViewById(R.id.recycler);
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            out.add(((TextView) flow.getChildAt(i)).getText().toString());
        }
        return out;
    }

    /** The stored history, newest first, as the app's table holds it. */
    private static List<String> history() {
        List<String> out = new ArrayList<String>();
        // Opens the app's own SQLite helper on the records table. Higher ids come first, so the
        // last term stored leads, and the cursor is closed after reading.
        Cursor c = new RecordSQLiteHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("select name from records order by id desc", null);
        while (c.moveToNext()) {
            out.add(c.getString(0));
        }
        c.close();
        return out;
    }

    private static List<String> courseNames(String nameLike, String playType, int subjectId) {
        List<String> out = new ArrayList<String>();
        for (JsonObject c : AppDriver.server().rows("courses")) {
            // A course matches when it is not sold as LIVE and its name contains nameLike, which
            // is true of any name for an empty string. A null playType or a subjectId of 0 means
            // no filter on that field. For example, courseNames("", "VIDEO", 22) gives every
            // non-live video course with subject id 22.
            if (!"LIVE".equals(c.get("sellType").getAsString()) && c.get("name").getAsString().contains(nameLike)
                    && (playType == null || playType.equals(c.get("playType").getAsString()))
                    && (subjectId == 0 || c.get("subjectId").getAsInt() == subjectId)) {
                out.add(c.get("name").getAsString());
            }
        }
        return out;
    }

    @Test
    public void searchFromTheCourseTabListsMatchingCourses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        tap(main.findViewById(R.id.course_button));
        CourseListFragment courses = null;
        // Keeps the last CourseListFragment found among the attached fragments.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            courses = f instanceof CourseListFragment ? (CourseListFragment) f : courses;
        }
        tap(courses.getView().findViewById(R.id.right_image));
        HomeSearchActivity home = next(HomeSearchActivity.class);
        search((EditText) home.findViewById(R.id.ed_group), "销售");
        SearchResultActivity result = next(SearchResultActivity.class);
        RecyclerView list = result.findViewById(R.id.course_list_view);
        // Compared as ordered lists, so the result screen must keep the server's row order.
        assertEquals(courseNames("销售", null, 0), shown(list, R.id.course_name));
        tap(row(list, 0));
        // Tapping the first result must start CourseDetailsActivity.
        assertEquals(CourseDetailsActivity.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void historyKeepsEachTermOnceAndCanBeCleared() {
        HomeSearchActivity home = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        EditText field = home.findViewById(R.id.ed_group);
        search(field, "销售");
        search(field, "沟通");
        // After 销售 then 沟通 the tags read 沟通, 销售. Searching 销售 again moves it to the front instead
        // of adding a second tag.
        assertEquals(Arrays.asList("沟通", "销售"), tags(home));
        search(field, "销售");
        assertEquals(Arrays.asList("销售", "沟通"), tags(home));

        // Clears earlier started screens, so next returns the result screen that this search
        // opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        search(field, "沟通");
        SearchResultActivity result = next(SearchResultActivity.class);
        // Searching the same term again from the result screen adds no duplicate, so the table
        // still holds 沟通 then 销售.
        search((EditText) result.findViewById(R.id.editText), "沟通");
        assertEquals(Arrays.asList("沟通", "销售"), history());

        // One tap clears both the shown tags and the stored table.
        tap(home.findViewById(R.id.clear_history));
        assertEquals(0, tags(home).size());
        assertEquals(0, history().size());
    }

    @Test
    public void anEmptyFieldIsRefused() {
        HomeSearchActivity home = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        search((EditText) home.findViewById(R.id.ed_group), "");
        assertEquals("输入框不能为空，请输入", ShadowToast.getTextOfLatestToast());
        // An empty term shows the toast, starts no screen and stores no history.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(0, history().size());
    }

    @Test
    public void levelTwoAllFiltersByTheLevelOneSubject() {
        // Built directly with an empty string extra, the same as searching an empty term.
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("string", ""))
                .setup().get();
        settle();
        // 一级“专业技能” → 二级“产品” → 二级“全部”，按“专业技能”过滤
        tap(result.findViewById(R.id.subject_title_layout));
        tapNamed((RecyclerView) result.findViewById(R.id.recycler_one), R.id.one_subject_text, "专业技能");
        tapNamed((RecyclerView) result.findViewById(R.id.recycler_two), R.id.two_subject_text, "产品");
        tapNamed((RecyclerView) result.findViewById(R.id.recycler_two), R.id.two_subject_text, "全部");
        advance(2000);
        // With level two set to 全部, the results are the courses of subject ids 21 and 22 together.
        // Only size and membership are compared, so their order is free.
        List<String> expected = new ArrayList<String>(courseNames("", null, 21));
        expected.addAll(courseNames("", null, 22));
        List<String> shown = shown((RecyclerView) result.findViewById(R.id.course_list_view), R.id.course_name);
        assertEquals(expected.size(), shown.size());
        assertTrue(shown.containsAll(expected));
    }

    @Test
    public void typeOrderAndSubjectNarrowTheResults() {
        HomeSearchActivity home = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        // 只输入空格也能搜索：去掉空格后是空词，列出全部课程
        search((EditText) home.findViewById(R.id.ed_group), " ");
        SearchResultActivity result = next(SearchResultActivity.class);
        RecyclerView list = result.findViewById(R.id.course_list_view);
        assertEquals(courseNames("", null, 0), shown(list, R.id.course_name));

        // The video filter is checked as a set: the same size, and every shown name among the
        // videos.
        tap(result.findViewById(R.id.video_radio));
        List<String> videos = courseNames("", "VIDEO", 0);
        assertEquals(videos.size(), shown(list, R.id.course_name).size());
        assertTrue(videos.containsAll(shown(list, R.id.course_name)));

        // radio2 must put the most-watched video first. The loop finds the largest
        // watchpersoncount, and on a tie it keeps the earlier row because the comparison is
        // strictly greater.
        tap(result.findViewById(R.id.radio2));
        JsonObject hottest = null;
        for (JsonObject c : AppDriver.server().rows("courses")) {
            if (videos.contains(c.get("name").getAsString())
                    && (hottest == null || c.get("watchpersoncount").getAsInt() > hottest.get("watchpersoncount").getAsInt())) {
                hottest = c;
            }
        }
        assertEquals(hottest.get("name").getAsString(), shown(list, R.id.course_name).get(0));

        // 分类：一级“专业技能” → 二级“产品” → 三级“全部”，按“产品”过滤
        tap(result.findViewById(R.id.subject_title_layout));
        tapNamed((RecyclerView) result.findViewById(R.id.recycler_one), R.id.one_subject_text, "专业技能");
        tapNamed((RecyclerView) result.findViewById(R.id.recycler_two), R.id.two_subject_text, "产品");
        tapNamed((RecyclerView) result.findViewById(R.id.recycler_three), R.id.two_subject_text, "全部");
        advance(2000);
        // With level three set to 全部, the list must equal the video courses with subject id 22, in
        // server row order.
        assertEquals(courseNames("", "VIDEO", 22), shown(list, R.id.course_name));

        // 没有结果时显示空提示
        tap(result.findViewById(R.id.pdf_radio));
        // Switching to PDF keeps subject id 22. The empty text must be visible exactly when no
        // such course exists, and gone otherwise.
        assertEquals(courseNames("", "PDF", 22).isEmpty() ? View.VISIBLE : View.GONE,
                result.findViewById(R.id.null_text).getVisibility());
    }
}
