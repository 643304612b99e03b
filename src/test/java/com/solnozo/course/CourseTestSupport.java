package com.solnozo.course;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.solnozo.app.MainActivity;
import com.solnozo.fragment.CourseListFragment;
import com.solnozo.app.AppDriver;
import com.solnozo.app.R;
import com.solnozo.course.service.CourseProgressService;
import com.solnozo.utils.ClickUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Helpers shared by the course job tests (issue 7): finding rows by what they show, other users. */
public final class CourseTestSupport {

    /** A seeded user with no plan and a job that assigns neither course 101, 102 nor 104. */
    public static final String OTHER_MOBILE = "13800000003";
    public static final int OTHER_USER = 4;

    private CourseTestSupport() {
    }

    /** Signs in through the app's sign-in screen as another seeded user (same password as the demo user). */
    public static void signInAs(String mobile) {
        AppDriver.server();
        com.solnozo.login.LoginActivity login = Robolectric.buildActivity(com.solnozo.login.LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.userName_edit)).setText(mobile);
        ((EditText) login.findViewById(R.id.user_password_edit)).setText(AppDriver.DEMO_PASSWORD);
        AppDriver.tap(login.findViewById(R.id.loging_text));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Lets the next tap through the app's double-tap guard, as a user pausing between taps would. */
    public static void pause() {
        try {
            Field f = ClickUtil.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0L);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens a course as a user does: the course tab of a freshly started main screen, then the course's row. */
    public static CourseDetailsActivity openCourse(String name) {
        com.solnozo.fragment.FragmentController.onDestroy();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDriver.settle();
        AppDriver.tap(main.findViewById(R.id.course_button));
        AppDriver.tap(row((ViewGroup) fragmentView(main, CourseListFragment.class).findViewById(R.id.course_list_view), name));
        return AppDriver.next(CourseDetailsActivity.class);
    }

    /** The view of the activity's fragment of that class (created when its tab was first shown). */
    public static View fragmentView(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + activity);
    }

    /** Shows a tab of the course detail by tapping its title. */
    public static View detailTab(CourseDetailsActivity detail, String title, Class<? extends Fragment> type) {
        AppDriver.tap(find(detail.findViewById(R.id.magic_indicator), title));
        return fragmentView(detail, type);
    }

    /** Taps the row of a list view (a lesson of the outline, a teacher, a favourite) showing the text. */
    public static void tapItem(AbsListView list, String text) {
        View r = row(list, text);
        int position = list.getPositionForView(r);
        list.performItemClick(r, position, list.getItemIdAtPosition(position));
        AppDriver.settle();
    }

    /** Starts the activity the app started last and returns its controller, to leave it later as a user does. */
    public static <T extends Activity> ActivityController<T> nextController(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        AppDriver.settle();
        return c;
    }

    /** Runs the services the app started (the watch-time reports), as the system would. */
    public static int runStartedServices() {
        int n = 0;
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (CourseProgressService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildService(CourseProgressService.class, intent).create().startCommand(0, ++n);
            }
        }
        AppDriver.settle();
        return n;
    }

    /** The study record of a user's lesson in the stand-in, or null. */
    public static JsonObject study(int userId, int kpointId) {
        for (JsonObject s : AppDriver.server().rows("studies")) {
            if (s.get("userId").getAsInt() == userId && s.get("kpointId").getAsInt() == kpointId) {
                return s;
            }
        }
        return null;
    }

    /** Whether the stand-in holds the user's favourite of the course. */
    public static boolean favourite(int userId, int courseId) {
        for (JsonObject f : AppDriver.server().rows("favourites")) {
            if (f.get("userId").getAsInt() == userId && f.get("courseId").getAsInt() == courseId) {
                return true;
            }
        }
        return false;
    }

    /** A private field of an object (what a library stand-in keeps, such as the player's url). */
    public static Object field(Object target, String name) {
        try {
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The direct child of the list whose views show the text. */
    public static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows \"" + text + "\"; rows: " + texts(list, 0));
    }

    /** The first text view under v whose text contains the given text, or null. */
    public static TextView find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = find(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The text of the view with the id in each row (all texts of the row when id is 0). */
    public static List<String> texts(ViewGroup list, int id) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (id != 0) {
                out.add(((TextView) row.findViewById(id)).getText().toString());
            } else {
                StringBuilder sb = new StringBuilder();
                collect(row, sb);
                out.add(sb.toString());
            }
        }
        return out;
    }

    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** Names of the stand-in's courses that pass the test, in the stand-in's order. */
    public static List<String> courseNames(CourseFilter filter) {
        List<String> out = new ArrayList<String>();
        for (JsonObject c : AppDriver.server().rows("courses")) {
            if (filter.accept(c)) {
                out.add(c.get("name").getAsString());
            }
        }
        return out;
    }

    public interface CourseFilter {
        boolean accept(JsonObject course);
    }
}
