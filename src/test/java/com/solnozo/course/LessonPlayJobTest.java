package com.solnozo.course;


import static com.solnozo.app.AppDriver.*;
import static com.solnozo.course.CourseTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ExpandableListView;

import com.bokecc.videoplayer.player.IjkVideoView;
import com.google.gson.JsonObject;
import com.solnozo.app.ImageAndTxtActivity;
import com.solnozo.app.LoadPDFActivity;
import com.solnozo.app.R;
import com.solnozo.course.fragment.CourseDirectoryFragment;
import com.solnozo.utils.Address;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Play a lesson of each kind from the course outline; watched time is reported and shown. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class LessonPlayJobTest {

    @Before
    public void setUp() {
        begin();
        signIn();
    }

    static ExpandableListView outline(CourseDetailsActivity detail) {
        // Fails with an AssertionError from fragmentView when the directory fragment is not
        // attached.
        return (ExpandableListView) fragmentView(detail, CourseDirectoryFragment.class).findViewById(R.id.expandable_list_view);
    }

    @Test
    public void videoAndAudioPlayAndTheWatchedTimeShowsAsProgress() {
        CourseDetailsActivity detail = openCourse("高效沟通的艺术");
        IjkVideoView player = (IjkVideoView) detail.findViewById(R.id.detail_player);
        tapItem(outline(detail), "1.1 什么是有效沟通");
        assertEquals(IjkVideoView.STATE_PLAYING, player.getCurrentPlayState());
        // The player's private url field shows which file was loaded: the image host, then the
        // media path for the course and lesson.
        assertEquals(Address.IMAGE_NET + "/video/101/1002.mp4", field(player, "url"));

        tapItem(outline(detail), "1.2 倾听的力量（音频）");
        assertEquals(IjkVideoView.STATE_PLAYING, player.getCurrentPlayState());
        assertEquals(Address.IMAGE_NET + "/audio/101/1003.mp3", field(player, "url"));
        // Draining reports queued before the minute starts keeps them out of the baseline read
        // next.
        runStartedServices();
        int before = study(1, 1003).get("playTime").getAsInt();

        // a minute of listening is reported by the progress service
        advance(60000);
        // A minute of simulated time must produce at least one report. playTime rises by exactly
        // 60, the lesson becomes finished, and reopening the course shows 100 % in its row.
        assertTrue(runStartedServices() > 0);
        JsonObject s = study(1, 1003);
        assertEquals(before + 60, s.get("playTime").getAsInt());
        assertTrue(s.get("finished").getAsBoolean());
        assertEquals("100 %", text(row(outline(openCourse("高效沟通的艺术")), "1.2 倾听的力量（音频）"), R.id.progress_image));
    }

    @Test
    public void pdfAndPictureLessonsOpenTheirScreensAndCountAsStudied() {
        CourseDetailsActivity detail = openCourse("高效沟通的艺术");
        tapItem(outline(detail), "课程讲义");
        // nextController keeps the screen's controller so the test can take it through pause, stop
        // and destroy.
        ActivityController<LoadPDFActivity> pdf = nextController(LoadPDFActivity.class);
        assertEquals("课程讲义", text(pdf.get(), R.id.title_text));
        assertEquals(server().baseUrl() + "/pdf/101/1004.pdf", pdf.get().getIntent().getStringExtra("url"));
        assertEquals(1, ((com.github.barteksc.pdfviewer.PDFView) pdf.get().findViewById(R.id.pdfView)).getPageCount());
        pdf.pause().stop().destroy();
        settle();
        // The finished flag is checked only after the PDF screen is destroyed and the looper
        // settled.
        assertTrue(study(1, 1004).get("finished").getAsBoolean());

        tapItem(outline(detail), "图文：沟通案例分析");
        ActivityController<ImageAndTxtActivity> graphic = nextController(ImageAndTxtActivity.class);
        WebView page = (WebView) graphic.get().findViewById(R.id.web_view);
        // The picture-and-text page is checked through the HTML loaded into the WebView, which
        // must contain the case text.
        assertTrue(shadowOf(page.getView()).getLastLoadDataWithBaseURL().data.contains("跨部门会议"));
        graphic.pause().stop().destroy();
        settle();
        assertTrue(study(1, 1005).get("finished").getAsBoolean());
    }
}
