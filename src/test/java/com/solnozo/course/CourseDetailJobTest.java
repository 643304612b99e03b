/*
 * Robolectric tests of the course detail screen: its outline, intro and comment tabs, opening a
 * teacher, adding a course to study and toggling its favourite, sharing, and posting comments.
 * They also check what is refused to signed-out users and to users who have not added the course.
 * Helpers statically imported from AppDriver and CourseTestSupport open the screens, pick tabs,
 * find text in lists and read server rows. Expected counts come from those rows, and the @Config
 * qualifier runs every test on a 480 by 2400 dp screen.
 */
package com.solnozo.course;

import com.solnozo.app.AppDriver;

import static com.solnozo.app.AppDriver.*;
import static com.solnozo.course.CourseTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.solnozo.app.R;
import com.solnozo.app.TeacherDetailActivity;
import com.solnozo.course.fragment.CourseCommentFragment;
import com.solnozo.course.fragment.CourseDirectoryFragment;
import com.solnozo.course.fragment.CourseIntroduceFragment;
import com.solnozo.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Course detail: outline, intro and comment tabs, teachers, add to study, favourite, share, comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class CourseDetailJobTest {

    @Before
    public void setUp() {
        begin();
    }

    @Test
    public void detailShowsOutlineIntroAndComments() {
        signIn();
        CourseDetailsActivity detail = openCourse("高效沟通的艺术");
        View outline = fragmentView(detail, CourseDirectoryFragment.class).findViewById(R.id.expandable_list_view);
        assertNotNull(find(outline, "1.2 倾听的力量（音频）"));
        assertNotNull(find(outline, "图文：沟通案例分析"));

        View intro = detailTab(detail, "简介", CourseIntroduceFragment.class);
        assertEquals("高效沟通的艺术", text(intro, R.id.course_title));
        assertTrue(text(intro, R.id.learn_count).endsWith("视频"));
        assertNotNull(find(intro.findViewById(R.id.teacher_list_view), "陈老师"));

        View comment = detailTab(detail, "评论", CourseCommentFragment.class);
        // The comment count shown must equal the assess rows for course 101, the course opened
        // above.
        assertEquals(String.valueOf(rows("assess", "courseId", 101).size()), text(comment, R.id.comment_num));
        assertNotNull(find(comment.findViewById(R.id.comment_list_view), "案例很贴近工作。"));
    }

    @Test
    public void aTeacherOpensWithTheirCourses() {
        signIn();
        CourseDetailsActivity detail = openCourse("团队领导力");
        tapItem((ListView) fragmentView(detail, CourseIntroduceFragment.class).findViewById(R.id.teacher_list_view), "刘老师");
        TeacherDetailActivity teacher = next(TeacherDetailActivity.class);
        assertEquals("刘老师", text(teacher, R.id.teacher_name));
        assertEquals("高级讲师", text(teacher, R.id.teacher_level));
        int taught = 0;
        for (JsonObject c : server().rows("courses")) {
            // A course counts as taught when its teacherIds array, as JSON text, holds 2 as a
            // whole word; \b keeps ids such as 12 or 21 from matching, so [2,5] counts and [12]
            // does not.
            taught += c.getAsJsonArray("teacherIds").toString().matches(".*\\b2\\b.*") ? 1 : 0;
        }
        assertEquals(String.valueOf(taught), text(teacher, R.id.teacherCourseNum));
        assertNotNull(find(teacher.findViewById(R.id.list_view), "Excel 数据处理"));
    }

    @Test
    public void addToStudyThenUnfavouriteAndFavouriteAgain() {
        // The other user has not added this course, so the add button is visible and the lessons
        // are refused.
        AppDriver.signIn(OTHER_MOBILE);
        CourseDetailsActivity detail = openCourse("团队领导力");
        View add = detail.findViewById(R.id.add_course);
        assertEquals(View.VISIBLE, add.getVisibility());
        // not joined yet: the lessons are refused
        tap(detail.findViewById(R.id.img));
        assertEquals("请加入学习", ShadowToast.getTextOfLatestToast());

        pause();
        tap(add);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, add.getVisibility());
        // Adding to study must also mark course 104 as a favourite of OTHER_USER and enable
        // commenting.
        assertTrue(favourite(OTHER_USER, 104));

        View comment = detailTab(detail, "评论", CourseCommentFragment.class);
        View collect = comment.findViewById(R.id.collect_image);
        assertTrue(comment.findViewById(R.id.comment_edit_text).isEnabled());
        tap(collect);
        // Unfavouriting must disable the comment box; favouriting again shows its own toast, and a
        // third tap removes the favourite once more.
        assertFalse(favourite(OTHER_USER, 104));
        assertFalse(comment.findViewById(R.id.comment_edit_text).isEnabled());
        tap(collect);
        assertEquals("成功添加到我的公开课", ShadowToast.getTextOfLatestToast());
        assertTrue(favourite(OTHER_USER, 104));
        tap(collect);
        assertFalse(favourite(OTHER_USER, 104));
    }

    @Test
    public void joiningListsEachCommentOnce() {
        AppDriver.signIn(OTHER_MOBILE);
        CourseDetailsActivity detail = openCourse("高效沟通的艺术");
        View comment = detailTab(detail, "评论", CourseCommentFragment.class);
        pause();
        tap(detail.findViewById(R.id.add_course));
        // Adding the course while the comment tab is open must not list the comments twice: the
        // count must equal the assess rows for course 101.
        assertEquals(rows("assess", "courseId", 101).size(), ((ListView) comment.findViewById(R.id.comment_list_view)).getAdapter().getCount());
    }

    @Test
    public void shareOpensTheShareDialog() {
        signIn();
        tap(openCourse("高效沟通的艺术").findViewById(R.id.share));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        GridView platforms = (GridView) share.findViewById(R.id.share_gridView);
        // The first platform in the grid is clicked with its own view at position 0, and the share
        // must report success by toast.
        platforms.performItemClick(platforms.getChildAt(0), 0, 0);
        settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedOutUserIsSentToSignInForPlayAddAndShare() {
        CourseDetailsActivity detail = openCourse("高效沟通的艺术");
        // The two arrays pair up by index: each button, tapped while signed out, must show its
        // toast and start LoginActivity.
        int[] buttons = {R.id.img, R.id.add_course, R.id.share};
        String[] toasts = {"登录后才能观看", "请先登录", "登录后才能分享"};
        for (int i = 0; i < buttons.length; i++) {
            pause();
            tap(detail.findViewById(buttons[i]));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            // getNextStartedActivity() takes the next started intent off the queue, so each pass
            // checks the start made by its own tap.
            assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                    .getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static View comments(String course) {
        return detailTab(openCourse(course), "评论", CourseCommentFragment.class);
    }

    private static void send(View tab, String content) {
        EditText edit = (EditText) tab.findViewById(R.id.comment_edit_text);
        edit.setText(content);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        settle();
    }

    @Test
    public void aPostedCommentIsListed() {
        signIn();
        View tab = comments("高效沟通的艺术");
        send(tab, "倾听这一节讲得透彻");
        assertEquals("评论发表成功", ShadowToast.getTextOfLatestToast());
        // Exactly one assess row must match course 101, user 1 and this content. Afterwards the
        // box must be cleared and comment_num must follow the rows.
        assertEquals(1, rows("assess", "courseId", 101, "userId", 1, "content", "倾听这一节讲得透彻").size());
        assertNotNull(find(tab.findViewById(R.id.comment_list_view), "倾听这一节讲得透彻"));
        assertEquals(String.valueOf(rows("assess", "courseId", 101).size()), text(tab, R.id.comment_num));
        assertEquals("", text(tab, R.id.comment_edit_text));
    }

    @Test
    public void emptyCommentsAndCommentsBeforeJoiningAreRefused() {
        signIn();
        int before = server().rows("assess").size();
        // before is read first, so both refusals are checked against it at the end; empty text
        // must be refused with a toast.
        send(comments("高效沟通的艺术"), "");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        AppDriver.signIn(OTHER_MOBILE);
        // The other user has not added this course, so the box must be disabled with the 请先添加课程
        // hint, and sending anyway must give the same toast and add no row.
        View tab = comments("销售技巧入门");
        EditText edit = (EditText) tab.findViewById(R.id.comment_edit_text);
        assertFalse(edit.isEnabled());
        assertEquals("请先添加课程", edit.getHint().toString());
        send(tab, "想先看看");
        assertEquals("请先添加课程", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server().rows("assess").size());
    }
}
