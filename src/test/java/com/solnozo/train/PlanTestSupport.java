package com.solnozo.train;

import static com.solnozo.app.AppDriver.find;
import static com.solnozo.app.AppDriver.row;
import static com.solnozo.app.AppDriver.started;
import static com.solnozo.app.AppDriver.text;
import static com.solnozo.app.AppDriver.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnozo.app.AppDriver;
import com.solnozo.app.MainActivity;
import com.solnozo.app.R;
import com.solnozo.fragment.TaskFragment;
import com.solnozo.train.fragment.TrainMissionFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Helpers for the plan, homework and sign-up tests. */
public final class PlanTestSupport {

    /** 李四 (user 2): plans 201, 202 and the ended 206; used for the sign-ups. */
    public static final String USER2_MOBILE = "13800000001";
    public static final int USER2 = 2;
    /** 王五 (user 3): the ordered plan 201, the sign-up plan 204 and plan 209 with an item of each type. */
    public static final String USER3_MOBILE = "13800000002";
    public static final int USER3 = 3;

    private PlanTestSupport() {
    }

    /** The task tab of a new main screen, once its lists have loaded. */
    public static View taskTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDriver.settle();
        AppDriver.tap(main.findViewById(R.id.task_button));
        AppDriver.advance(2000);
        return fragmentView(main, TaskFragment.class);
    }

    /** Opens the plan from the unfinished tasks of the task tab. */
    public static TrainDetailsActivity openPlan(String name) {
        AppDriver.tap(scrollTo((RecyclerView) taskTab().findViewById(R.id.near_task), name));
        return AppDriver.next(TrainDetailsActivity.class);
    }

    /** The plan's items (the mission tab). */
    public static RecyclerView items(FragmentActivity detail) {
        return (RecyclerView) fragmentView(detail, TrainMissionFragment.class).findViewById(R.id.train_course_listview);
    }

    /** The view of the fragment of that class shown in the activity. */
    public static View fragmentView(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The row of the list that shows the text, scrolled into view as a user would. */
    public static View scrollTo(RecyclerView list, String text) {
        for (int pos = 0; pos < list.getAdapter().getItemCount(); pos++) {
            list.scrollToPosition(pos);
            AppDriver.settle();
            for (int i = 0; i < list.getChildCount(); i++) {
                if (find(list.getChildAt(i), text) != null) {
                    return list.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no row shows \"" + text + "\"; rows: " + texts(list, 0));
    }

    /** The texts of the view with the id in every row of the list, scrolling through it. */
    public static List<String> allTexts(RecyclerView list, int id) {
        List<String> out = new ArrayList<String>();
        for (int pos = 0; pos < list.getAdapter().getItemCount(); pos++) {
            list.scrollToPosition(pos);
            AppDriver.settle();
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(pos);
            out.add(((TextView) h.itemView.findViewById(id)).getText().toString());
        }
        return out;
    }

    /** Like AppDriver.next, but keeps the controller so the screen can be paused and resumed. */
    public static <T extends Activity> ActivityController<T> nextController(Class<T> expected) {
        ActivityController<T> c = Robolectric.buildActivity(expected, started(expected)).setup();
        AppDriver.settle();
        return c;
    }

    /** The data last loaded into the (X5) web view. */
    public static String webData(View x5) {
        View inner = ((ViewGroup) x5).getChildAt(0);
        return shadowOf((android.webkit.WebView) inner).getLastLoadDataWithBaseURL().data;
    }
}
