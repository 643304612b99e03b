package com.solnozo.course;

import static com.solnozo.app.AppDriver.*;
import static com.solnozo.course.CourseTestSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.solnozo.app.R;
import com.solnozo.course.fragment.CourseCommentFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Issue 7, course comments: list and post on the detail's comment tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class CourseCommentJobTest {

    @Before
    public void setUp() {
        begin();
        signIn();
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
        View tab = comments("高效沟通的艺术");
        send(tab, "倾听这一节讲得透彻");
        assertEquals("评论发表成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows("assess", "courseId", 101, "userId", 1, "content", "倾听这一节讲得透彻").size());
        assertNotNull(find(tab.findViewById(R.id.comment_list_view), "倾听这一节讲得透彻"));
        assertEquals(String.valueOf(rows("assess", "courseId", 101).size()), text(tab, R.id.comment_num));
        assertEquals("", text(tab, R.id.comment_edit_text));
    }

    @Test
    public void emptyCommentsAndCommentsBeforeJoiningAreRefused() {
        int before = server().rows("assess").size();
        send(comments("高效沟通的艺术"), "");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        signInAs(OTHER_MOBILE);
        View tab = comments("销售技巧入门");
        EditText edit = (EditText) tab.findViewById(R.id.comment_edit_text);
        assertFalse(edit.isEnabled());
        assertEquals("请先添加课程", edit.getHint().toString());
        send(tab, "想先看看");
        assertEquals("请先添加课程", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server().rows("assess").size());
    }
}
