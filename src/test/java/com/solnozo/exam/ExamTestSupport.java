package com.solnozo.exam;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solnozo.app.AppDriver;
import com.solnozo.app.MainActivity;
import com.solnozo.app.R;
import com.solnozo.fragment.TaskFragment;
import com.solnozo.train.TrainDetailsActivity;
import com.solnozo.train.fragment.TrainMissionFragment;

import org.robolectric.Robolectric;

/** Helpers for the survey and exam tests. User 4 and plan 210 (survey 402, exam 302) are theirs. */
final class ExamTestSupport {

    /** 赵六 (user 4): only in plan 210 "能力测评计划". */
    static final String USER4_MOBILE = "13800000003";
    static final int USER4 = 4;
    static final String PLAN_210 = "能力测评计划";
    /** Survey of every type the app names (1, 2, 3, 5, 6). */
    static final int SURVEY = 402;
    /** Exam of types 1, 3 and 6, no limit on attempts, 10 minutes. */
    static final int QUIZ = 302;

    private ExamTestSupport() {
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The items of plan 210, opened from the task tab as a user would. */
    static ViewGroup planItems() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDriver.settle();
        AppDriver.tap(main.findViewById(R.id.task_button));
        AppDriver.advance(2000);
        View tab = fragment(main, TaskFragment.class);
        View plan = rowOrNull((ViewGroup) tab.findViewById(R.id.near_task), PLAN_210);
        AppDriver.tap(plan != null ? plan : AppDriver.row((ViewGroup) tab.findViewById(R.id.list_view), PLAN_210));
        TrainDetailsActivity detail = AppDriver.next(TrainDetailsActivity.class);
        return (ViewGroup) fragment(detail, TrainMissionFragment.class).findViewById(R.id.train_course_listview);
    }

    static View fragment(FragmentActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The page shown by the pager of a paper screen. */
    static View page(FragmentActivity a) {
        int current = ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("position", -1) == current) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + current);
    }

    /** Taps the options with these labels (A, B, ...) on the question shown. */
    static void choose(FragmentActivity a, String labels) {
        ListView options = page(a).findViewById(R.id.option_list);
        for (char c : labels.toCharArray()) {
            int pos = c - 'A';
            options.performItemClick(options.getAdapter().getView(pos, null, options), pos, pos);
            AppDriver.settle();
        }
    }

    /** Types the answer of a question answered in words, and waits as a user would. */
    static void write(FragmentActivity a, String answer) {
        ((EditText) page(a).findViewById(R.id.answer_edit)).setText(answer);
        AppDriver.advance(1000);
    }

    /** The user's newest record of the paper (null if none). */
    static JsonObject record(int userId, int paperId) {
        JsonObject best = null;
        for (JsonObject r : AppDriver.server().rows("paperRecords")) {
            if (r.get("userId").getAsInt() == userId && r.get("paperId").getAsInt() == paperId
                    && (best == null || r.get("id").getAsInt() > best.get("id").getAsInt())) {
                best = r;
            }
        }
        return best;
    }

    /** The user's newest submitted record of the paper (null if none). */
    static JsonObject submitted(int userId, int paperId) {
        JsonObject best = null;
        for (JsonObject r : AppDriver.server().rows("paperRecords")) {
            if (r.get("userId").getAsInt() == userId && r.get("paperId").getAsInt() == paperId
                    && r.get("status").getAsInt() == 1 && (best == null || r.get("id").getAsInt() > best.get("id").getAsInt())) {
                best = r;
            }
        }
        return best;
    }

    static String answer(JsonObject record, int qstId) {
        JsonObject answers = record.getAsJsonObject("answers");
        return answers.has(String.valueOf(qstId)) ? answers.get(String.valueOf(qstId)).getAsString() : null;
    }

    static View rowOrNull(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
