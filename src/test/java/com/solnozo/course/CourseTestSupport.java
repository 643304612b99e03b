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

import com.google.gson.JsonObject;
import com.solnozo.app.MainActivity;
import com.solnozo.app.R;
import com.solnozo.course.service.CourseProgressService;
import com.solnozo.fragment.CourseListFragment;
import com.solnozo.fragment.FragmentController;
import com.solnozo.fragment.MyFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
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
