package com.solnozo.app;

import static com.solnozo.app.AppDriver.advance;
import static com.solnozo.app.AppDriver.next;
import static com.solnozo.app.AppDriver.settle;
import static com.solnozo.app.AppDriver.tap;
import static com.solnozo.course.CourseTestSupport.find;
import static com.solnozo.course.CourseTestSupport.fragmentView;
import static com.solnozo.course.CourseTestSupport.openCourse;
import static com.solnozo.course.CourseTestSupport.pause;
import static com.solnozo.course.CourseTestSupport.row;
import static com.solnozo.course.CourseTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.solnozo.course.CourseDetailsActivity;
import com.solnozo.course.fragment.CourseDirectoryFragment;
import com.solnozo.fragment.FragmentController;
import com.solnozo.fragment.MyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 7, notes: write one from a course, list them under "my notes", edit and delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class NotesJobTest {

    @Before
    public void setUp() {
        AppDriver.begin();
        AppDriver.signIn();
    }

    private static JsonObject note(String content) {
        for (JsonObject n : AppDriver.server().rows("notes")) {
            if (content.equals(n.get("content").getAsString())) {
                return n;
            }
        }
        return null;
    }

    /** Writes a note on the course outline's note button. */
    private static WriteBiJiActivity write(String content) {
        CourseDetailsActivity detail = openCourse("高效沟通的艺术");
        tap(fragmentView(detail, CourseDirectoryFragment.class).findViewById(R.id.write_biji));
        WriteBiJiActivity write = next(WriteBiJiActivity.class);
        ((EditText) write.findViewById(R.id.et)).setText(content);
        pause();
        tap(write.findViewById(R.id.right_layout));
        return write;
    }

    /** My tab, then "my notes". */
    private static CourseBiJiActivity myNotes() {
        FragmentController.onDestroy();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        tap(main.findViewById(R.id.my_button));
        pause();
        tap(fragmentView(main, MyFragment.class).findViewById(R.id.my_row_note));
        return next(CourseBiJiActivity.class);
    }

    private static RecyclerView list(CourseBiJiActivity notes) {
        return (RecyclerView) notes.findViewById(R.id.recyclerview);
    }

    @Test
    public void aWrittenNoteIsListedUnderMyNotes() {
        WriteBiJiActivity write = write("沟通前先想清楚目的");
        assertEquals("已添加到个人中心-我的笔记", ShadowToast.getTextOfLatestToast());
        assertTrue(write.isFinishing());
        JsonObject n = note("沟通前先想清楚目的");
        assertEquals(101, n.get("courseId").getAsInt());

        View r = row(list(myNotes()), "沟通前先想清楚目的");
        assertTrue(text(r, R.id.from).startsWith("来自：高效沟通的艺术 - "));
    }

    @Test
    public void anEmptyNoteIsRefused() {
        int before = AppDriver.server().rows("notes").size();
        WriteBiJiActivity write = write("");
        assertEquals("笔记不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(write.isFinishing());
        assertEquals(before, AppDriver.server().rows("notes").size());
    }

    @Test
    public void aNoteIsEditedAndSavedOnlyWhenChanged() {
        write("倾听要有回应");
        tap(row(list(myNotes()), "倾听要有回应"));
        EditBiJiActivity edit = next(EditBiJiActivity.class);
        EditText field = (EditText) edit.findViewById(R.id.editText);
        assertEquals("倾听要有回应", field.getText().toString());
        assertFalse(field.isFocusable());

        tap(edit.findViewById(R.id.right_layout));
        assertTrue(field.isFocusable());
        field.setText("倾听要有回应，并复述要点");
        tap(edit.findViewById(R.id.right_layout));
        assertEquals("笔记修改成功", ShadowToast.getTextOfLatestToast());
        assertNull(note("倾听要有回应"));
        assertNotNull(note("倾听要有回应，并复述要点"));

        // editing again without a change sends nothing
        ShadowToast.reset();
        tap(edit.findViewById(R.id.right_layout));
        tap(edit.findViewById(R.id.right_layout));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNoteIsDeletedAfterConfirming() {
        write("反馈要及时");
        CourseBiJiActivity notes = myNotes();
        tap(row(list(notes), "反馈要及时").findViewById(R.id.delect));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        advance(1000);
        assertEquals("笔记删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(note("反馈要及时"));
        assertNull(find(list(notes), "反馈要及时"));
    }
}
