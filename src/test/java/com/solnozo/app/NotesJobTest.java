/*
 * Drives the notes feature through the app's screens. Each test starts from begin and signIn,
 * writes a note from one course's outline, and then checks four things: the toast, whether the
 * writing screen closes, the server's notes rows and the list under the My tab's notes row. write
 * has to run before myNotes or stored can find the note. stored and the row checks look only at
 * rows with userId 1.
 */
package com.solnozo.app;

import static com.solnozo.app.AppDriver.*;
import static com.solnozo.course.CourseTestSupport.*;
import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.solnozo.course.fragment.CourseDirectoryFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Notes: write one from a course, list them under "my notes", edit and delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class NotesJobTest {

    @Before
    public void setUp() {
        // begin comes before signIn. The notes written later are checked under userId 1, so the
        // account signed in here must be that user.
        begin();
        signIn();
    }

    /**
     * True when at least one notes row of user 1 has exactly this content. Used after an edit or a
     * delete to see the old text gone and the new text present.
     */
    private static boolean stored(String content) {
        return !rows("notes", "userId", 1, "content", content).isEmpty();
    }

    /** Writes a note with the course outline's note button. */
    private static WriteBiJiActivity write(String content) {
        // The note is written from this course's outline. So it must be stored with courseId 101
        // and show this course name in its from line.
        tap(fragmentView(openCourse("高效沟通的艺术"), CourseDirectoryFragment.class).findViewById(R.id.write_biji));
        WriteBiJiActivity write = next(WriteBiJiActivity.class);
        ((EditText) write.findViewById(R.id.et)).setText(content);
        pause();
        // The right_layout tap saves. write returns the screen without asserting anything, so a
        // caller can check both accepted and refused notes.
        tap(write.findViewById(R.id.right_layout));
        return write;
    }

    private static RecyclerView myNotes() {
        // Opens the notes row of the My tab and returns its list. Call it after write so the new
        // note is among the rows it loads.
        return (RecyclerView) myRow(R.id.my_row_note, CourseBiJiActivity.class).findViewById(R.id.recyclerview);
    }

    @Test
    public void aWrittenNoteIsListedUnderMyNotes() {
        WriteBiJiActivity write = write("沟通前先想清楚目的");
        assertEquals("已添加到个人中心-我的笔记", ShadowToast.getTextOfLatestToast());
        assertTrue(write.isFinishing());
        assertEquals(1, rows("notes", "userId", 1, "courseId", 101, "content", "沟通前先想清楚目的").size());
        // Only the prefix up to the dash is compared, so whatever follows it in the from line does
        // not matter.
        assertTrue(text(row(myNotes(), "沟通前先想清楚目的"), R.id.from).startsWith("来自：高效沟通的艺术 - "));
    }

    @Test
    public void anEmptyNoteIsRefused() {
        // Counts every user's rows, not just user 1's, so a row stored under any account would
        // still change the count.
        int before = server().rows("notes").size();
        WriteBiJiActivity write = write("");
        assertEquals("笔记不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(write.isFinishing());
        assertEquals(before, server().rows("notes").size());
    }

    @Test
    public void aNoteIsEditedAndSavedOnlyWhenChanged() {
        write("倾听要有回应");
        tap(row(myNotes(), "倾听要有回应"));
        EditBiJiActivity edit = next(EditBiJiActivity.class);
        EditText field = (EditText) edit.findViewById(R.id.editText);
        assertEquals("倾听要有回应", field.getText().toString());
        // The opened note starts read-only. Each right_layout tap toggles edit mode, and entering
        // then leaving it without a change must show no toast.
        assertFalse(field.isFocusable());

        // leaving edit mode without a change sends nothing
        int toasts = ShadowToast.shownToastCount();
        tap(edit.findViewById(R.id.right_layout));
        assertTrue(field.isFocusable());
        tap(edit.findViewById(R.id.right_layout));
        assertEquals(toasts, ShadowToast.shownToastCount());

        // The third tap enters edit mode again, and the fourth saves the changed text. The save
        // replaces the content instead of adding a row, as the two stored checks show.
        tap(edit.findViewById(R.id.right_layout));
        field.setText("倾听要有回应，并复述要点");
        tap(edit.findViewById(R.id.right_layout));
        assertEquals("笔记修改成功", ShadowToast.getTextOfLatestToast());
        assertFalse(stored("倾听要有回应"));
        assertTrue(stored("倾听要有回应，并复述要点"));
    }

    @Test
    public void aNoteIsDeletedAfterConfirming() {
        write("反馈要及时");
        RecyclerView notes = myNotes();
        // The list is taken before deleting, so the final find looks at the same RecyclerView the
        // delete has to update.
        tap(row(notes, "反馈要及时").findViewById(R.id.delect));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        // The toast and the list are checked only after advance(1000), so the removal may show
        // after that delay.
        advance(1000);
        assertEquals("笔记删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(stored("反馈要及时"));
        assertNull(find(notes, "反馈要及时"));
    }
}
