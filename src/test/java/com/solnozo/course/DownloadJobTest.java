package com.solnozo.course;

import static com.solnozo.app.AppDriver.advance;
import static com.solnozo.app.AppDriver.next;
import static com.solnozo.app.AppDriver.settle;
import static com.solnozo.app.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.koo96.sdk.DownloadInfo;
import com.koo96.sdk.DownloadManager;
import com.solnozo.app.AppDriver;
import com.solnozo.app.MainActivity;
import com.solnozo.app.R;
import com.solnozo.app.SettingActivity;
import com.solnozo.course.greendao.DownCourseInfo;
import com.solnozo.course.greendao.GreenDaoManager;
import com.solnozo.course.greendao.OwnDownloadInfo;
import com.solnozo.course.greendao.OwnDownloadInfoDao;
import com.solnozo.course.service.CourseProgressService;
import com.solnozo.course.service.DownLoadInfoManager;
import com.solnozo.course.service.MyDownLoadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Choose lessons and download them, one course's downloads, my downloads, offline play and its time report. */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobTest {

    private static final int COURSE = 101;

    /**
     * Set the first time runServices meets a MyDownLoadService intent and reused for later ones,
     * so every start command within one test reaches the same service instance and its queue of
     * tasks; null when the test never started it.
     */
    private ServiceController<MyDownLoadService> downloads;

    @Before
    public void setUp() {
        AppDriver.begin();
        // A fresh install: the download library keeps no task and no download is running.
        for (DownloadInfo info : DownloadManager.listDownloadInfo()) {
            // Tasks of the download library outlive a test, so they are removed here; otherwise
            // withStatus and the count assertions would see tasks from earlier tests.
            DownloadManager.delete(info.getId());
        }
        DownLoadInfoManager.getIns().clearAll();
        // Tests start on wifi; onMobileDataDownloadsWaitForConsent switches to mobile data to get
        // the consent dialog.
        onWifi(true);
    }

    @After
    public void tearDown() {
        // The service stops with the test's process: it no longer hears the library or the app's events.
        if (downloads != null) {
            downloads.destroy();
        }
        DownloadManager.setOnDownloadStatusChangedListener(null);
    }

    private static void onWifi(boolean wifi) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Replaces the active network with a connected one whose type is wifi or mobile, the only
        // thing that differs between the two calls.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Runs the services the app started, as the system would: one MyDownLoadService, a CourseProgressService per report. */
    private void runServices() {
        Intent intent;
        // Drains the queue of started services until it is empty. Intents for any other service
        // are taken off the queue and dropped.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            String cls = intent.getComponent().getClassName();
            if (cls.equals(MyDownLoadService.class.getName())) {
                if (downloads == null) {
                    downloads = Robolectric.buildService(MyDownLoadService.class, intent).create();
                }
                // Every start of the download service goes to the same instance with the new
                // intent; startId is always 1.
                downloads.withIntent(intent).startCommand(0, 1);
            } else if (cls.equals(CourseProgressService.class.getName())) {
                // Each progress report gets its own fresh service, created and started once, as a
                // separate report would be.
                Robolectric.buildService(CourseProgressService.class, intent).create().startCommand(0, 1);
            }
        }
        settle();
    }

    private static OwnDownloadInfoDao lessons() {
        return GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao();
    }

    private static OwnDownloadInfo lesson(int kpointId) {
        // Looks a lesson up by kpoint id; unique() yields null when no row exists, which is what
        // the delete tests assert.
        return lessons().queryBuilder().where(OwnDownloadInfoDao.Properties.KpointId.eq(kpointId)).build().unique();
    }

    private static DownloadInfo task(int kpointId) {
        // Requires the lesson's row to exist. The row's download id is matched against the
        // library's task ids, and null is returned when no task has that id.
        String id = lesson(kpointId).getDownloadId();
        for (DownloadInfo info : DownloadManager.listDownloadInfo()) {
            if (info.getId().equals(id)) {
                return info;
            }
        }
        return null;
    }

    /** The course's video and audio lessons in the stand-in's data: {kpointId, videoUrl, courseType}. */
    private static List<String[]> mediaLessons(int courseId) {
        List<String[]> out = new ArrayList<String[]>();
        for (JsonObject c : AppDriver.server().rows("courses")) {
            if (c.get("id").getAsInt() == courseId) {
                // Only the course with the matching id is walked; an unknown id yields an empty
                // list.
                collect(c.getAsJsonArray("kpoints"), out);
            }
        }
        return out;
    }

    private static void collect(com.google.gson.JsonArray kpoints, List<String[]> out) {
        for (JsonElement e : kpoints) {
            JsonObject k = e.getAsJsonObject();
            // The type is read before the children are checked, so every node, parent or leaf,
            // must carry courseType.
            String type = k.get("courseType").getAsString();
            // A node with a non-empty child list counts only through its children, whatever its
            // own type. A leaf is kept only when it is VIDEO or AUDIO, so PDF and GRAPHIC lessons
            // are left out, matching what the chooser can download.
            if (k.has("childKpointList") && k.getAsJsonArray("childKpointList").size() > 0) {
                collect(k.getAsJsonArray("childKpointList"), out);
            } else if ("VIDEO".equals(type) || "AUDIO".equals(type)) {
                out.add(new String[]{k.get("id").getAsString(), k.get("videoUrl").getAsString(), type});
            }
        }
    }

    /** The lessons of the course whose download has the status (replies come in any order, so either may run first). */
    private static List<Integer> withStatus(int status) {
        List<Integer> out = new ArrayList<Integer>();
        // Walks every stored lesson row, not just one course's, and keeps them in load order; the
        // tests download a single course, so this is that course's lessons.
        for (OwnDownloadInfo row : lessons().loadAll()) {
            if (task(row.getKpointId()).getStatus() == status) {
                out.add(row.getKpointId());
            }
        }
        return out;
    }

    private static String courseName(int courseId) {
        for (JsonObject c : AppDriver.server().rows("courses")) {
            if (c.get("id").getAsInt() == courseId) {
                return c.get("name").getAsString();
            }
        }
        return null;
    }

    /** The download screen as the course detail's download button opens it. */
    private static DownloadCourseActivity chooser(int courseId) {
        // The course id travels in the extra "id", the name the chooser reads, whereas the detail
        // screen uses "courseId".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadCourseActivity.class).putExtra("id", courseId);
        DownloadCourseActivity choose = Robolectric.buildActivity(DownloadCourseActivity.class, intent).setup().get();
        settle();
        return choose;
    }

    /** Chooses all lessons of the course, downloads them, and lands on the course's download list. */
    private DownLoadedActivity downloadAll(DownloadCourseActivity choose) {
        tap(choose.findViewById(R.id.all_choose));
        tap(choose.findViewById(R.id.download_edit));
        // The first drain starts the download service that the download button queued.
        runServices();
        DownLoadedActivity list = next(DownLoadedActivity.class);
        // Draining again after the list screen is built runs any service its creation queued,
        // before the test reads statuses.
        runServices();
        return list;
    }

    private static View row(ListView list, int position) {
        // Child views are indexed from the first visible row, so the adapter position is shifted
        // by getFirstVisiblePosition; a row scrolled off screen gives null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static void click(ListView list, int position) {
        list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
        settle();
    }

    private static int position(DownLoadedActivity screen, int kpointId) {
        ListView list = screen.findViewById(R.id.list_view);
        for (int i = 0; i < list.getCount(); i++) {
            // Rows are matched through the adapter's OwnDownloadInfo item, not through view text,
            // because statuses and sizes in the row text change while downloading.
            if (((OwnDownloadInfo) list.getItemAtPosition(i)).getKpointId() == kpointId) {
                return i;
            }
        }
        throw new AssertionError("no row for lesson " + kpointId);
    }

    private static int studied(int userId, int kpointId, String key) {
        for (JsonObject s : AppDriver.server().rows("studies")) {
            if (s.get("userId").getAsInt() == userId && s.get("kpointId").getAsInt() == kpointId) {
                // Returns the named field of the first study row for this user and lesson, or 0
                // when none exists, so a first report shows up as a rise from 0.
                return s.get(key).getAsInt();
            }
        }
        return 0;
    }

    @Test
    public void chooseLessonsAndDownloadThem() {
        AppDriver.signIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class).putExtra("courseId", COURSE);
        CourseDetailsActivity detail = Robolectric.buildActivity(CourseDetailsActivity.class, open).setup().get();
        settle();
        tap(detail.findViewById(R.id.download));
        DownloadCourseActivity choose = next(DownloadCourseActivity.class);

        DownLoadedActivity list = downloadAll(choose);
        assertEquals("已添加到下载列表", ShadowToast.getTextOfLatestToast());
        assertEquals(courseName(COURSE), ((TextView) list.findViewById(R.id.title_text)).getText().toString());

        List<String[]> media = mediaLessons(COURSE);
        assertEquals(media.size(), lessons().loadAll().size());
        for (String[] m : media) {
            OwnDownloadInfo row = lesson(Integer.parseInt(m[0]));
            // The download id is the lesson's url plus a suffix picked by type: ".3.10" for AUDIO
            // and ".1.10" for anything else, e.g. url + ".1.10" for a video.
            assertEquals(m[1] + ("AUDIO".equals(m[2]) ? ".3.10" : ".1.10"), row.getDownloadId());
            assertEquals(m[2], row.getType());
            assertEquals(COURSE, row.getThisId());
        }
        List<DownCourseInfo> courses = GreenDaoManager.getInstance().getSession().getDownCourseInfoDao().loadAll();
        assertEquals(1, courses.size());
        assertEquals(courseName(COURSE), courses.get(0).getCoursename());

        // The service lets one lesson download at a time; the other waits, then follows.
        assertEquals(1, withStatus(3).size());
        int second = withStatus(6).get(0);
        // After 1500 ms the first task has reached 4 and the waiting one has moved on to 3; after
        // another 1500 ms every media lesson is at 4.
        advance(1500);
        assertEquals(1, withStatus(4).size());
        assertEquals(3, task(second).getStatus());
        advance(1500);
        assertEquals(media.size(), withStatus(4).size());
        View done = row((ListView) list.findViewById(R.id.list_view), position(list, second));
        // Size text is only visible on a finished row, as it is checked here for the lesson that
        // went second.
        assertEquals(View.VISIBLE, done.findViewById(R.id.downed_video_size).getVisibility());
    }

    @Test
    public void manageOneCoursesDownloads() {
        AppDriver.signIn();
        DownLoadedActivity screen = downloadAll(chooser(COURSE));
        ListView list = screen.findViewById(R.id.list_view);
        int first = withStatus(3).get(0);
        int second = withStatus(6).get(0);

        // 700 ms stops the first task partway through. Progress runs from 0 to 10000 and the row
        // shows progress / 100 with integer division, e.g. 4321 shows "43%".
        advance(700);
        int progress = task(first).getProgress();
        assertTrue(progress > 0 && progress < 10000);
        assertEquals(progress / 100 + "%", ((TextView) row(list, position(screen, first)).findViewById(R.id.progress)).getText().toString());

        // Pause the running lesson, then resume it.
        click(list, position(screen, first));
        // Clicking a row while not in edit mode toggles its task: status 6 with the 暂停中 label, and
        // progress unchanged 1500 ms later, then 3 on the second click.
        assertEquals(6, task(first).getStatus());
        assertEquals("暂停中", ((TextView) row(list, position(screen, first)).findViewById(R.id.video_size)).getText().toString());
        advance(1500);
        assertEquals(progress, task(first).getProgress());
        click(list, position(screen, first));
        assertEquals(3, task(first).getStatus());
        // 3000 ms is long enough for the resumed task and the queued one both to reach 4.
        advance(3000);
        assertEquals(4, task(first).getStatus());
        assertEquals(4, task(second).getStatus());

        // Delete one lesson in edit mode.
        String secondTask = lesson(second).getDownloadId();
        // right_layout switches the list into edit mode, where a click chooses a row instead of
        // toggling its task; the delete must then be confirmed in the dialog.
        tap(screen.findViewById(R.id.right_layout));
        click(list, position(screen, second));
        tap(screen.findViewById(R.id.btn_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        assertNull(lesson(second));
        // Deleting removes both the local row and the library's task with the saved download id.
        for (DownloadInfo info : DownloadManager.listDownloadInfo()) {
            assertFalse(info.getId().equals(secondTask));
        }
        assertEquals(1, list.getCount());

        // Play the finished one.
        tap(screen.findViewById(R.id.right_layout));
        click(list, position(screen, first));
        PlayLocalActivity play = next(PlayLocalActivity.class);
        com.bokecc.videoplayer.player.IjkVideoView player = play.findViewById(R.id.detail_player);
        assertEquals(3, player.getCurrentPlayState());
    }

    @Test
    public void myDownloadedCoursesListAndDelete() {
        AppDriver.signIn();
        downloadAll(chooser(COURSE));
        // Waits out both downloads so the count below is the number of finished lessons.
        advance(3000);
        int lessonsDone = lessons().loadAll().size();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        tap(main.findViewById(R.id.my_button));
        // Lets the "my" tab's fragment settle before its download row is tapped.
        AppDriver.pause();
        tap(main.findViewById(R.id.my_row_download));
        MineDownLoadedActivity mine = next(MineDownLoadedActivity.class);
        RecyclerView courses = mine.findViewById(R.id.recycler_ed);
        assertEquals(1, courses.getAdapter().getItemCount());
        View course = courses.getChildAt(0);
        assertEquals(courseName(COURSE), ((TextView) course.findViewById(R.id.title)).getText().toString());
        // The label is the fixed prefix followed by the number of lesson rows, e.g. "已经下载：2" for
        // two lessons.
        assertEquals("已经下载：" + lessonsDone, ((TextView) course.findViewById(R.id.down_count)).getText().toString());

        tap(course);
        assertEquals(courseName(COURSE), ((TextView) next(DownLoadedActivity.class).findViewById(R.id.title_text)).getText().toString());

        // Delete with nothing chosen does nothing; choose the course and delete it.
        tap(mine.findViewById(R.id.right_layout));
        // Comparing dialog identity shows that delete with nothing chosen opened no confirmation.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(mine.findViewById(R.id.btn_delete));
        assertTrue(ShadowDialog.getLatestDialog() == before);
        tap(courses.getChildAt(0));
        tap(mine.findViewById(R.id.btn_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        // Deleting a course clears its course row, every lesson row and every library task.
        assertEquals(0, GreenDaoManager.getInstance().getSession().getDownCourseInfoDao().loadAll().size());
        assertEquals(0, lessons().loadAll().size());
        assertEquals(0, DownloadManager.listDownloadInfo().size());
    }

    @Test
    public void offlinePlayReportsTheWatchedTime() {
        AppDriver.signIn();
        DownLoadedActivity screen = downloadAll(chooser(COURSE));
        advance(3000);
        int kpoint = Integer.parseInt(mediaLessons(COURSE).get(0)[0]);
        int before = studied(1, kpoint, "playTime");

        click((ListView) screen.findViewById(R.id.list_view), position(screen, kpoint));
        next(PlayLocalActivity.class);
        // 61 s of play must add exactly 60 to playTime, i.e. one minute-long report; the
        // breakpoint sent is the lesson row's break time, and no time is left unsent.
        advance(61000);
        assertEquals(before + 60, studied(1, kpoint, "playTime"));
        assertEquals(lesson(kpoint).getBreakTime(), studied(1, kpoint, "breakpoint"));
        assertEquals(0, lesson(kpoint).getLoseTime());
    }

    @Test
    public void aFailedReportIsKeptAndSentWhenTheCourseIsOpenedAgain() {
        AppDriver.signIn();
        DownLoadedActivity screen = downloadAll(chooser(COURSE));
        advance(3000);
        int kpoint = Integer.parseInt(mediaLessons(COURSE).get(0)[0]);
        int before = studied(1, kpoint, "playTime");

        // Signed out, the server refuses the report: the minute is kept on the lesson's row.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Signing out through settings makes the server refuse the next report.
        tap(settings.findViewById(R.id.exit_program));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        click((ListView) screen.findViewById(R.id.list_view), position(screen, kpoint));
        next(PlayLocalActivity.class);
        advance(61000);
        // The refused minute stays on the lesson's row as loseTime = 60, and the server's playTime
        // is unchanged.
        assertEquals(60, lesson(kpoint).getLoseTime());
        assertEquals(before, studied(1, kpoint, "playTime"));

        // Signed in again, opening the course sends it (and leaves the other lessons' rows as they were).
        int other = withStatus(4).get(withStatus(4).get(0) == kpoint ? 1 : 0);
        int otherBreak = lesson(other).getBreakTime();
        AppDriver.signIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class).putExtra("courseId", COURSE);
        Robolectric.buildActivity(CourseDetailsActivity.class, open).setup();
        settle();
        // Opening the course detail queues the report of the kept time, and runServices delivers
        // it; afterwards loseTime is back to 0 and the other lesson's break time is untouched.
        runServices();
        assertEquals(before + 60, studied(1, kpoint, "playTime"));
        assertEquals(0, lesson(kpoint).getLoseTime());
        assertEquals(otherBreak, lesson(other).getBreakTime());
    }

    @Test
    public void theChooserRefusesWhatItCannotDownload() {
        AppDriver.signIn();
        DownloadCourseActivity choose = chooser(COURSE);
        tap(choose.findViewById(R.id.download_edit));
        // Download with nothing chosen must only show this toast.
        assertEquals("请勾选你想下载的课程吧", ShadowToast.getTextOfLatestToast());

        ExpandableListView tree = choose.findViewById(R.id.download_expandablelist);
        for (int g = 0; g < tree.getExpandableListAdapter().getGroupCount(); g++) {
            com.solnozo.entity.EntityCourse group = (com.solnozo.entity.EntityCourse) tree.getExpandableListAdapter().getGroup(g);
            // Only PDF and GRAPHIC groups are clicked, each expecting its own refusal toast; other
            // groups are skipped.
            String expected = "PDF".equals(group.getCourseType()) ? "不能下载PDF" : "GRAPHIC".equals(group.getCourseType()) ? "不能下载图文" : null;
            if (expected != null) {
                // Group index g is turned into a flat list position, then into a child view offset
                // by the first visible row, the same way row does for ListView.
                int flat = tree.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g));
                tree.performItemClick(tree.getChildAt(flat - tree.getFirstVisiblePosition()), flat, tree.getItemIdAtPosition(flat));
                assertEquals(expected, ShadowToast.getTextOfLatestToast());
            }
        }

        downloadAll(choose);
        DownloadCourseActivity again = chooser(COURSE);
        tap(again.findViewById(R.id.all_choose));
        tap(again.findViewById(R.id.download_edit));
        // Choosing everything again after a finished download shows this toast and adds no
        // duplicate rows.
        assertEquals("视频已下载", ShadowToast.getTextOfLatestToast());
        assertEquals(mediaLessons(COURSE).size(), lessons().loadAll().size());
    }

    @Test
    public void selectAllBeforeTheLessonsArriveDoesNotCrash() {
        AppDriver.signIn();
        // Opens the chooser for course id 9999; the all-choose label must keep its 全选 text.
        DownloadCourseActivity choose = chooser(9999);
        tap(choose.findViewById(R.id.all_choose));
        assertEquals("全选", ((TextView) choose.findViewById(R.id.all_choose_text)).getText().toString());
    }

    @Test
    public void tappingThePlayingLessonDoesNotCountItsTimeTwice() {
        AppDriver.signIn();
        DownLoadedActivity screen = downloadAll(chooser(COURSE));
        advance(3000);
        int kpoint = Integer.parseInt(mediaLessons(COURSE).get(0)[0]);

        click((ListView) screen.findViewById(R.id.list_view), position(screen, kpoint));
        PlayLocalActivity play = next(PlayLocalActivity.class);
        // After 30 s of play the lesson that is already playing is tapped.
        advance(30000);
        // Tap the lesson that is playing.
        RecyclerView lessons = play.findViewById(R.id.list_view);
        AppDriver.row(lessons, 0);
        tap(AppDriver.row(lessons, lesson(kpoint).getName()));
        // The playTime read right after the tap must be unchanged 31 s later, 61 s after play
        // began, so the tap does not add a second count of the same time.
        int reported = studied(1, kpoint, "playTime");
        advance(31000);
        assertEquals(reported, studied(1, kpoint, "playTime"));
    }

    @Test
    public void onMobileDataDownloadsWaitForConsent() {
        AppDriver.signIn();
        onWifi(false);
        downloadAll(chooser(COURSE));
        // With mobile data, downloading queues every task at status 6 and shows this question;
        // only the confirm button lets one task move to 3.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("当前网络为移动数据，是否继续下载", ((TextView) ask.findViewById(R.id.text)).getText().toString());
        for (DownloadInfo info : DownloadManager.listDownloadInfo()) {
            assertEquals(6, info.getStatus());
        }
        tap(ask.findViewById(R.id.dialog_confirm));
        assertEquals(1, withStatus(3).size());
    }
}
