/*
 * Checks the document library screen opened from the My tab. It compares the list with the
 * server's libraries table and exercises the two-level subject panel, the order toggle and the
 * empty-state text. chooseSubject taps through the panel and then waits 2000 ms, so checks after
 * it read the refreshed list. Lists are read through rows bound by the adapter, so items past the
 * visible area count as well.
 */
package com.solnozo.app;

import static com.solnozo.app.AppDriver.advance;
import static com.solnozo.app.AppDriver.next;
import static com.solnozo.app.AppDriver.tap;
import static com.solnozo.app.MineTestSupport.myTab;
import static com.solnozo.app.MineTestSupport.open;
import static com.solnozo.app.MineTestSupport.rows;
import static com.solnozo.app.AppDriver.texts;
import static com.solnozo.app.MineTestSupport.texts;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The document library, its subjects and order, and opening a document. */
@RunWith(RobolectricTestRunner.class)
public class LibraryJobTest {

    private MineWenKuActivity library;

    @Before
    public void setUp() {
        AppDriver.begin();
        AppDriver.signIn();
        // open() waits out the app's fast-click guard before tapping the row; a fresh screen is
        // built for each test.
        library = open(myTab(), R.id.my_row_wenku, MineWenKuActivity.class);
    }

    private List<String> shown() {
        // Binds every adapter position, not just the children on screen, so the list is read in
        // full and in adapter order.
        return texts(library.pdfRecycler, R.id.title);
    }

    /** Opens the subject panel and taps a top-level subject, or a child of one, then lets the refresh run. */
    private void chooseSubject(String top, String child) {
        tap(library.subjectTitleLayout);
        List<View> tops = rows(library.recyclerOne);
        // Finds the top subject by the index of its label; a missing label gives -1 and get()
        // throws, which fails the test.
        View row = tops.get(texts(library.recyclerOne, R.id.one_subject_text).indexOf(top));
        if (child == null) {
            tap(row);
        } else {
            // Child subjects live in a nested list inside the top row, so the child is found
            // within that row.
            RecyclerView children = (RecyclerView) row.findViewById(R.id.recycler);
            tap(rows(children).get(texts(children, R.id.two_subject_text).indexOf(child)));
        }
        advance(2000);
    }

    @Test
    public void libraryListsDocumentsAndOpensOne() {
        List<String> all = new ArrayList<>();
        for (JsonObject l : AppDriver.server().rows("libraries")) {
            all.add(l.get("name").getAsString());
        }
        // With no subject chosen, the list shows every library row in the server's order.
        assertEquals(all, shown());
        tap(rows(library.pdfRecycler).get(0));
        PDFDetailsActivity doc = next(PDFDetailsActivity.class);
        assertEquals(all.get(0), doc.titleText.getText().toString());
        // The first document opens as a one-page PDF.
        assertEquals(1, doc.pdfView.getPageCount());
    }

    @Test
    public void subjectsAndOrderNarrowAndSortTheList() {
        assertEquals(Arrays.asList("全部", "制度文件", "产品资料"), texts(library.recyclerOne, R.id.one_subject_text));
        chooseSubject("制度文件", null);
        assertEquals("制度文件", library.subjectTitleText.getText().toString());
        assertEquals(Arrays.asList("员工手册", "考勤制度"), shown());
        // radio1 reverses the order of the two documents shown.
        tap(library.radio1);
        assertEquals(Arrays.asList("考勤制度", "员工手册"), shown());
        chooseSubject("产品资料", "产品手册");
        assertEquals(Arrays.asList("产品白皮书"), shown());
    }

    @Test
    public void aSubjectWithoutDocumentsShowsTheEmptyText() {
        chooseSubject("产品资料", "培训课件");
        // A subject with no documents hides the list and shows nullText; choosing the first
        // subject again hides the text.
        assertEquals(View.VISIBLE, library.nullText.getVisibility());
        assertEquals(View.GONE, library.pdfRecycler.getVisibility());
        chooseSubject("全部", null);
        assertEquals(View.GONE, library.nullText.getVisibility());
    }
}
