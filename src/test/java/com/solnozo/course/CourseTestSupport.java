package com.solnozo.course;

import static com.solnozo.app.AppDriver.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnozo.app.MainActivity;
import com.solnozo.app.R;
import com.solnozo.course.service.CourseProgressService;
import com.solnozo.fragment.CourseListFragment;
import com.solnozo.fragment.FragmentController;
import com.solnozo.fragment.MyFragment;
import com.solnozo.standin.State;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Helpers of the course job tests: reaching screens as a user does, rows by what they show. */
public final class CourseTestSupport {

    /** The seeded user of these tests: job 2, no plan, so courses 101, 102 and 104 are not assigned. */
    public static final String OTHER_MOBILE = "13800000005";
    public static final int OTHER_USER = 6;

    private CourseTestSupport() {
    }

    /** A freshly launched main screen. */
    public static MainActivity main() {
        FragmentController.onDestroy();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    public static CourseDetailsActivity openCourse(String name) {
        MainActivity main = main();
        tap(main.findViewById(R.id.course_button));
        tap(row((ViewGroup) fragmentView(main, CourseListFragment.class).findViewById(R.id.course_list_view), name));
        return next(CourseDetailsActivity.class);
    }

    public static <T extends Activity> T myRow(int rowId, Class<T> screen) {
        MainActivity main = main();
        tap(main.findViewById(R.id.my_button));
        pause();
        tap(fragmentView(main, MyFragment.class).findViewById(rowId));
        return next(screen);
    }

    public static View fragmentView(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    public static View detailTab(CourseDetailsActivity detail, String title, Class<? extends Fragment> type) {
        tap(find(detail.findViewById(R.id.magic_indicator), title));
        return fragmentView(detail, type);
    }

    /** Taps the row of a list view showing the text. */
    public static void tapItem(AbsListView list, String text) {
        View r = row(list, text);
        int position = list.getPositionForView(r);
        list.performItemClick(r, position, list.getItemIdAtPosition(position));
        settle();
    }

    /** Starts the activity the app started last; the controller lets a test leave it. */
    public static <T extends Activity> ActivityController<T> nextController(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        settle();
        return c;
    }

    /** Runs the watch-time reports the app started, as the system would. */
    public static int runStartedServices() {
        int n = 0;
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (CourseProgressService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildService(CourseProgressService.class, intent).create().startCommand(0, ++n);
            }
        }
        settle();
        return n;
    }

    /** Rows of a stand-in table whose members equal the given key/value pairs. */
    public static List<JsonObject> rows(String table, Object... keyValues) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : server().rows(table)) {
            boolean match = true;
            for (int i = 0; i < keyValues.length; i += 2) {
                match &= o.has((String) keyValues[i]) && o.get((String) keyValues[i]).getAsString().equals(String.valueOf(keyValues[i + 1]));
            }
            if (match) {
                out.add(o);
            }
        }
        return out;
    }

    public static JsonObject study(int userId, int kpointId) {
        return rows("studies", "userId", userId, "kpointId", kpointId).get(0);
    }

    public static boolean favourite(int userId, int courseId) {
        return !rows("favourites", "userId", userId, "courseId", courseId).isEmpty();
    }

    /** First id of the courses that extraCourses adds. */
    private static final int EXTRA = 9001;

    /**
     * Adds count courses without lessons (加课1, 加课2, ...), each a favourite of the user and an
     * elective of the job, so that the lists of both run past one page; removeExtraCourses takes
     * them back.
     */
    public static void extraCourses(int userId, int jobId, int count) {
        State state = server().state();
        synchronized (state) {
            JsonObject base = state.table("courses").get(0);
            JsonArray jobCourses = null;
            for (JsonObject job : state.table("jobs")) {
                if (job.get("id").getAsInt() == jobId) {
                    jobCourses = job.getAsJsonArray("courses");
                }
            }
            for (int i = 0; i < count; i++) {
                JsonObject c = base.deepCopy();
                c.addProperty("id", EXTRA + i);
                c.addProperty("name", "加课" + (i + 1));
                c.add("kpoints", new JsonArray());
                state.table("courses").add(c);
                JsonObject f = new JsonObject();
                f.addProperty("id", EXTRA + i);
                f.addProperty("userId", userId);
                f.addProperty("courseId", EXTRA + i);
                f.addProperty("addTime", "2000-01-01 00:00:00");
                state.table("favourites").add(f);
                JsonObject link = new JsonObject();
                link.addProperty("courseId", EXTRA + i);
                link.addProperty("assignmentType", "ELECTIVE");
                jobCourses.add(link);
            }
        }
    }

    public static void removeExtraCourses() {
        State state = server().state();
        synchronized (state) {
            for (String table : new String[] {"courses", "favourites"}) {
                for (Iterator<JsonObject> it = state.table(table).iterator(); it.hasNext(); ) {
                    if (it.next().get("id").getAsInt() >= EXTRA) {
                        it.remove();
                    }
                }
            }
            for (JsonObject job : state.table("jobs")) {
                for (Iterator<JsonElement> it = job.getAsJsonArray("courses").iterator(); it.hasNext(); ) {
                    if (it.next().getAsJsonObject().get("courseId").getAsInt() >= EXTRA) {
                        it.remove();
                    }
                }
            }
        }
    }

    /** Pulls up for the next page and waits out the screen's 2000 ms delay. */
    public static void loadMore(View screen) {
        ((SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoLoadMore();
        advance(2000);
    }

    /** A private field, such as the url the player stand-in keeps. */
    public static Object field(Object target, String name) {
        try {
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
