package com.solnozo.course;

import static com.solnozo.app.AppDriver.settle;
import static com.solnozo.course.CourseTestSupport.detailTab;
import static com.solnozo.course.CourseTestSupport.find;
import static com.solnozo.course.CourseTestSupport.openCourse;
import static com.solnozo.course.CourseTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.solnozo.app.AppDriver;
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
        AppDriver.begin();
    }

    private static int comments(int courseId, String content) {
        int n = 0;
        for (JsonObject a : AppDriver.server().rows("assess")) {
            if (a.get("courseId").getAsInt() == courseId && (content == null || content.equals(a.get("content").getAsString()))) {
                n++;
            }
        }
        return n;
    }

    private static void send(EditText edit, String content) {
        edit.setText(content);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        settle();
    }

    @Test
    public void aPostedCommentIsListed() {
        AppDriver.signIn();
        View tab = detailTab(openCourse("高效沟通的艺术"), "评论", CourseCommentFragment.class);
        send((EditText) tab.findViewById(R.id.comment_edit_text), "倾听这一节讲得透彻");
        assertEquals("评论发表成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, comments(101, "倾听这一节讲得透彻"));
        assertNotNull(find(tab.findViewById(R.id.comment_list_view), "倾听这一节讲得透彻"));
        assertEquals(String.valueOf(comments(101, null)), text(tab, R.id.comment_num));
        assertEquals("", text(tab, R.id.comment_edit_text));
    }

    @Test
    public void emptyCommentsAndCommentsBeforeJoiningAreRefused() {
        AppDriver.signIn();
        View tab = detailTab(openCourse("高效沟通的艺术"), "评论", CourseCommentFragment.class);
        int before = comments(101, null);
        send((EditText) tab.findViewById(R.id.comment_edit_text), "");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, comments(101, null));

        CourseTestSupport.signInAs(CourseTestSupport.OTHER_MOBILE);
        tab = detailTab(openCourse("销售技巧入门"), "评论", CourseCommentFragment.class);
        EditText edit = (EditText) tab.findViewById(R.id.comment_edit_text);
        assertFalse(edit.isEnabled());
        assertEquals("请先添加课程", edit.getHint().toString());
        int others = comments(102, null);
        send(edit, "想先看看");
        assertEquals("请先添加课程", ShadowToast.getTextOfLatestToast());
        assertEquals(others, comments(102, null));
    }
}
