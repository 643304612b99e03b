/*
 * Drives the survey screens as user 4 and checks each step against the paper records on
 * AppDriver's server. The start helper opens QAStartActivity with a paper id and plan 210, handIn
 * goes through the confirm dialog to the score dialog, and the record lookups from ExamTestSupport
 * read back what the server stored. The tests cover answering every question type, the answer
 * sheet, the timer service, paging limits, leaving without handing in, the report, and the survey
 * tabs of a sign-up plan. Tests share the server's records: surveyHandedIn and the tab test first
 * check whether survey 402 is already submitted, and only take it when it is not.
 */
package com.solnozo.exam;

import static com.solnozo.app.AppDriver.next;
import static com.solnozo.app.AppDriver.settle;
import static com.solnozo.app.AppDriver.tap;
import static com.solnozo.exam.ExamTestSupport.SURVEY;
import static com.solnozo.exam.ExamTestSupport.USER4;
import static com.solnozo.exam.ExamTestSupport.USER4_MOBILE;
import static com.solnozo.exam.ExamTestSupport.answer;
import static com.solnozo.exam.ExamTestSupport.choose;
import static com.solnozo.exam.ExamTestSupport.record;
import static com.solnozo.exam.ExamTestSupport.submitted;
import static com.solnozo.app.AppDriver.text;
import static com.solnozo.exam.ExamTestSupport.text;
import static com.solnozo.exam.ExamTestSupport.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.solnozo.app.AppDriver;
import com.solnozo.app.MainActivity;
import com.solnozo.app.R;
import com.solnozo.app.SignUpDetailActivity;
import com.solnozo.app.ZhuangTiSignUpActivity;
import com.solnozo.exam.fragment.QAFragment;
import com.solnozo.fragment.SignUpZhuanTiFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Take a survey (QAStartActivity, TestFragment, TimeIntentService), its report, and the survey tabs. */
@RunWith(RobolectricTestRunner.class)
public class SurveyJobTest {

    /**
     * Runs before each test; the sign-in comes after begin, so every screen opened later acts as
     * user 4, whose records the assertions look up.
     */
    @Before
    public void setUp() {
        AppDriver.begin();
        AppDriver.signIn(USER4_MOBILE);
    }

    /** Opens the survey with the extras plan 210's survey item passes. */
    static QAStartActivity start(int paperId) {
        // The same intent serves start(0) in the paging test, where paper id 0 names no paper and
        // the server's message is expected instead.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QAStartActivity.class);
        intent.putExtra("paperId", paperId);
        intent.putExtra("planId", 210);
        // setup() takes the activity through create, start and resume; settle runs before the
        // caller reads any view.
        QAStartActivity qa = Robolectric.buildActivity(QAStartActivity.class, intent).setup().get();
        settle();
        return qa;
    }

    /** Hands in the paper shown through the app's dialogs; returns the score dialog. */
    static Dialog handIn(QAStartActivity qa) {
        // The first dialog must be the "是否交卷" confirmation, so the assertion fails at once if
        // another dialog shows up. After confirming, the latest dialog is the score dialog;
        // callers tap its confirm button to close the screen.
        tap(qa.findViewById(R.id.right_layout));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否交卷", text(ask, R.id.dialog_title));
        tap(ask.findViewById(R.id.dialog_confirm));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void takeSurveyOfEveryTypeSavesEachAnswerAndShowsTheScore() throws Exception {
        // Survey 402 opens on its first question, a single choice, out of 5.
        QAStartActivity qa = start(SURVEY);
        assertEquals("岗位能力测评", text(qa, R.id.title_text));
        assertEquals("单选题 (", text(qa, R.id.question_type));
        assertEquals("/5", text(qa, R.id.total_questions_position));

        // each answer is stored as soon as it is given
        choose(qa, "B");
        // record() returns the newest record, so each check reads the server's copy right after
        // the tap. Answers are keyed by question id as a string, and a multiple choice comes back
        // as one string: taps A, B, D give "ABD".
        assertEquals("B", answer(record(USER4, SURVEY), 3001));
        tap(qa.findViewById(R.id.choose_next));
        assertEquals("多选题 (", text(qa, R.id.question_type));
        choose(qa, "ABD");
        assertEquals("ABD", answer(record(USER4, SURVEY), 3002));
        tap(qa.findViewById(R.id.choose_next));
        assertEquals("判断题 (", text(qa, R.id.question_type));
        choose(qa, "B");
        assertEquals("B", answer(record(USER4, SURVEY), 3003));
        tap(qa.findViewById(R.id.choose_next));
        // The fourth question has id 3005, not 3004, in line with the types 1, 2, 3, 5 and 6 that
        // SURVEY names.
        assertEquals("不定项选择题 (", text(qa, R.id.question_type));
        choose(qa, "AB");
        assertEquals("AB", answer(record(USER4, SURVEY), 3005));
        tap(qa.findViewById(R.id.choose_next));
        // The position is shown from 1, so the last of 5 questions reads "5".
        assertEquals("5", text(qa, R.id.current_questions_position));
        assertEquals("主观题 (", text(qa, R.id.question_type));
        write(qa, "目标一致，分工协作");
        assertEquals("目标一致，分工协作", answer(record(USER4, SURVEY), 3006));

        // the answer sheet: one cell a question; a cell goes to its question
        tap(qa.findViewById(R.id.look_progress));
        View sheet = qa.findViewById(R.id.sheet_layout);
        assertEquals(View.VISIBLE, sheet.getVisibility());
        GridView cells = qa.findViewById(R.id.sheet_grid_view);
        assertEquals(5, cells.getAdapter().getCount());
        // Clicking cell 0 moves the pager to item 0 and hides the sheet again, as the next two
        // checks expect.
        cells.performItemClick(cells.getAdapter().getView(0, null, cells), 0, 0);
        settle();
        assertEquals(0, ((ViewPager) qa.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(View.GONE, sheet.getVisibility());

        // the timer counts up the seconds spent
        Intent timer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // getNextStartedService takes the first service started since setup; it must be
        // TimeIntentService, and totalTime 0 means the count starts from no time spent.
        assertEquals(TimeIntentService.class.getName(), timer.getComponent().getClassName());
        assertEquals(0, timer.getIntExtra("totalTime", -1));
        // The service is run by hand from the captured intent, with flags 0 and start id 1.
        ServiceController<TimeIntentService> service = Robolectric.buildService(TimeIntentService.class, timer).create().startCommand(0, 1);
        try {
            // 1600 ms of real time lets at least one full second pass, which is why answerTime is
            // expected to be at least 1 after hand-in.
            Thread.sleep(1600);
            settle();
            Dialog score = handIn(qa);
            JsonObject rec = record(USER4, SURVEY);
            // Status 1 marks a handed-in record; submitted() selects on the same value.
            assertEquals(1, rec.get("status").getAsInt());
            assertTrue(rec.get("answerTime").getAsInt() >= 1);
            // 20 + 20 + 10 + 10 (part of an indefinite choice) + 20 (both key words)
            assertEquals(80, rec.get("score").getAsInt());
            // The score dialog's title carries the same 80 that the record holds.
            assertEquals("您的评分为80分", text(score, R.id.dialog_title));
            tap(score.findViewById(R.id.dialog_confirm));
            assertTrue(qa.isFinishing());
        } finally {
            // Destroyed in finally, so the service is stopped even when an assertion above fails.
            service.destroy();
        }
    }

    @Test
    public void pagingLeavingAndAPaperThatIsNotThere() {
        QAStartActivity qa = start(SURVEY);
        // On the first question, "previous" only shows a toast and stays put.
        tap(qa.findViewById(R.id.choose_pervious));
        assertEquals("现在是第一题", ShadowToast.getTextOfLatestToast());
        // Four taps go from question 1 to question 5; the fifth tap below finds no next question
        // and only shows a toast.
        for (int i = 0; i < 4; i++) {
            tap(qa.findViewById(R.id.choose_next));
        }
        tap(qa.findViewById(R.id.choose_next));
        assertEquals("已经是最后一题了", ShadowToast.getTextOfLatestToast());

        // leaving asks first, and does not hand the paper in
        tap(qa.findViewById(R.id.back_layout));
        Dialog leave = ShadowDialog.getLatestDialog();
        assertEquals("是否退出交卷", text(leave, R.id.dialog_title));
        tap(leave.findViewById(R.id.dialog_cancel));
        assertFalse(qa.isFinishing());
        // Back is pressed first, then the confirm button of the dialog captured above is tapped,
        // and the screen must then be finishing.
        qa.onBackPressed();
        tap(leave.findViewById(R.id.dialog_confirm));
        assertTrue(qa.isFinishing());
        // Leaving keeps the record open: status stays 0, not the 1 of a handed-in paper.
        assertEquals(0, record(USER4, SURVEY).get("status").getAsInt());

        // an item that names no paper: the server's message shows
        start(0);
        // The toast text comes from the server's reply to paper id 0.
        assertEquals("试卷不存在", ShadowToast.getTextOfLatestToast());
    }

    /** Makes sure user 4 has handed survey 402 in, through the survey screen. */
    static JsonObject surveyHandedIn() {
        // The survey is taken only when no submitted record exists, and one answer is enough. The
        // record is read again afterwards, so the caller gets the newest submitted one either way.
        if (submitted(USER4, SURVEY) == null) {
            QAStartActivity qa = start(SURVEY);
            choose(qa, "B");
            tap(handIn(qa).findViewById(R.id.dialog_confirm));
        }
        return submitted(USER4, SURVEY);
    }

    @Test
    public void reportFromThePlanItemShowsScoreAndRemark() {
        JsonObject rec = surveyHandedIn();
        // the plan's survey item, now done, opens the report
        tap(AppDriver.row(ExamTestSupport.planItems(), "岗位能力测评"));
        QAReportActivity report = next(QAReportActivity.class);
        // The report is opened by record id, which must be that of the newest submitted record.
        assertEquals(rec.get("id").getAsInt(), report.getIntent().getIntExtra("recordId", 0));
        assertEquals("岗位能力测评", text(report, R.id.title_text));
        int score = rec.get("score").getAsInt();
        assertEquals(String.valueOf(score), text(report, R.id.score));
        // The expected remark uses integer math on the score: score times 100 divided by 90,
        // compared with 60. For 80, 8000 / 90 = 88, so "测评结果：良好". The cut is at 54 (5400 / 90 =
        // 60); 53 gives 5300 / 90 = 58, so "测评结果：需要加强".
        assertEquals(score * 100 / 90 >= 60 ? "测评结果：良好" : "测评结果：需要加强", text(report, R.id.remark).trim());

        // a record that is not the user's: the server's message shows
        Intent other = new Intent(RuntimeEnvironment.getApplication(), QAReportActivity.class);
        // recordId 0 matches none of the user's records, so the toast shows the server's message.
        other.putExtra("recordId", 0);
        Robolectric.buildActivity(QAReportActivity.class, other).setup();
        settle();
        assertEquals("答题记录不存在", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Keeps the QAFragments in the order the fragment manager returns them; the tab test reads
     * index 0 as unfinished surveys and index 1 as finished ones.
     */
    private static List<QAFragment> tabs(QAActivity qa) {
        List<QAFragment> out = new ArrayList<QAFragment>();
        for (android.support.v4.app.Fragment f : qa.getSupportFragmentManager().getFragments()) {
            if (f instanceof QAFragment) {
                out.add((QAFragment) f);
            }
        }
        return out;
    }

    private static ListView list(QAFragment tab) {
        return tab.getView().findViewById(R.id.list_view);
    }

    private static void tapRow(ListView list, int pos) {
        // Clicks a row the way ListView does, with the adapter's view for that position and the
        // position used as id too.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        settle();
    }

    @Test
    public void surveyTabsFromASignUpPlanListUnfinishedAndFinished() {
        // home, training sign-ups, a plan with one survey, its survey count
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // The home screen's training sign-up entry opens the sign-up list.
        AppDriver.tapLater(main.findViewById(R.id.zhuanti_sign_up));
        ZhuangTiSignUpActivity signUps = next(ZhuangTiSignUpActivity.class);
        View plans = null;
        for (android.support.v4.app.Fragment f : signUps.getSupportFragmentManager().getFragments()) {
            // The plans == null test keeps the first SignUpZhuanTiFragment that has a view, and
            // ignores any later one.
            if (f instanceof SignUpZhuanTiFragment && f.getView() != null && plans == null) {
                plans = f.getView().findViewById(R.id.list_view);
            }
        }
        AppDriver.tapLater(AppDriver.row((android.view.ViewGroup) plans, "领导力训练营"));
        SignUpDetailActivity plan = next(SignUpDetailActivity.class);
        // juan_count is the plan's survey count, and tapping it opens the survey list.
        assertEquals("1", text(plan, R.id.juan_count));
        tap(plan.findViewById(R.id.juan_count));
        QAActivity qa = next(QAActivity.class);
        assertEquals("问卷调查", text(qa, R.id.title_text));
        List<QAFragment> tabs = tabs(qa);
        // The survey list has two tabs.
        assertEquals(2, tabs.size());

        // user 4's one survey (plan 210) is in one tab or the other
        if (submitted(USER4, SURVEY) == null) {
            // Not yet handed in: the survey is the single row of the unfinished tab, and the
            // finished tab is empty.
            assertEquals(1, list(tabs.get(0)).getAdapter().getCount());
            assertEquals(0, list(tabs.get(1)).getAdapter().getCount());
            // The row opens the survey screen with paper id 402, which is then answered and handed
            // in.
            tapRow(list(tabs.get(0)), 0);
            QAStartActivity take = next(QAStartActivity.class);
            assertEquals(SURVEY, take.getIntent().getIntExtra("paperId", 0));
            choose(take, "B");
            tap(handIn(take).findViewById(R.id.dialog_confirm));
            // handing in refreshes both tabs
            assertEquals(0, list(tabs.get(0)).getAdapter().getCount());
            // With no row left, the unfinished tab shows its empty text.
            assertEquals(View.VISIBLE, tabs.get(0).getView().findViewById(R.id.null_text).getVisibility());
        }
        // Both branches end the same way: the finished tab lists the one submitted survey.
        ListView done = list(tabs.get(1));
        assertEquals(1, done.getAdapter().getCount());
        JsonObject rec = submitted(USER4, SURVEY);
        // The row's code field shows the record's score.
        assertEquals(String.valueOf(rec.get("score").getAsInt()), text(done.getAdapter().getView(0, null, done), R.id.code));
        tapRow(done, 0);
        QAReportActivity report = next(QAReportActivity.class);
        // Tapping the finished row opens the report with the newest submitted record id, the same
        // as the plan item does.
        assertEquals(rec.get("id").getAsInt(), report.getIntent().getIntExtra("recordId", 0));
        assertEquals(String.valueOf(rec.get("score").getAsInt()), text(report, R.id.score));
    }
}
