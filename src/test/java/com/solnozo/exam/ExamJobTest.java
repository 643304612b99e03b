/*
 * Takes formal exams as USER4 and checks the stored answer records, the report, the record list,
 * the answer review, the countdown and the plan's exam item against server rows. start() builds
 * ExamStartActivity for a paperId, askToHandIn() taps hand-in and returns the confirm dialog, and
 * press() clicks a dialog button and settles. handInQuiz() chains these for the QUIZ paper to
 * reach its report. The expected answers, records and scores follow the paper data behind these
 * ids.
 */
package com.solnozo.exam;

import static com.solnozo.app.AppDriver.next;
import static com.solnozo.app.AppDriver.settle;
import static com.solnozo.app.AppDriver.tap;
import static com.solnozo.exam.ExamTestSupport.QUIZ;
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
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.solnozo.app.AppDriver;
import com.solnozo.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Formal exams, their report, their records and the review. */
@RunWith(RobolectricTestRunner.class)
public class ExamJobTest {

    @Before
    public void setUp() {
        AppDriver.begin();
        // Records are looked up for USER4, so that user signs in with USER4_MOBILE.
        AppDriver.signIn(USER4_MOBILE);
    }

    /** Opens the exam with the extra a sign-up plan's exam item passes. */
    static ExamStartActivity start(int paperId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamStartActivity.class);
        // Only paperId is passed here; the plan's exam item also passes planId, as the last test
        // checks.
        intent.putExtra("paperId", paperId);
        ExamStartActivity exam = Robolectric.buildActivity(ExamStartActivity.class, intent).setup().get();
        settle();
        return exam;
    }

    /** Taps 交卷 and returns the dialog asking to confirm. */
    static AlertDialog askToHandIn(ExamStartActivity exam) {
        tap(exam.findViewById(R.id.right_layout));
        // The latest alert dialog is the one the hand-in tap has just opened.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(AlertDialog dialog, int button) {
        // Settling after the click lets the hand-in or cancel finish before anything is read.
        dialog.getButton(button).performClick();
        settle();
    }

    /** Answers the quiz (302): 1 right, 2 wrong, 3 in words; hands it in and opens the report. */
    static ExamReportActivity handInQuiz() {
        // The quiz is answered in order: choose B, next, choose A, next, write 协作. The positive
        // button then hands it in.
        ExamStartActivity exam = start(QUIZ);
        choose(exam, "B");
        tap(exam.findViewById(R.id.choose_next));
        choose(exam, "A");
        tap(exam.findViewById(R.id.choose_next));
        write(exam, "协作");
        press(askToHandIn(exam), DialogInterface.BUTTON_POSITIVE);
        return next(ExamReportActivity.class);
    }

    @Test
    public void takeExamOfEveryTypeHandInAndSeeTheReportAndRecords() {
        ExamStartActivity exam = start(301);
        assertEquals("入职知识考试", text(exam, R.id.title_text));
        // labels, given and ids line up by index: question i+1 has type labels[i], receives
        // given[i], and is stored under ids[i].
        String[] labels = {"单选题 (", "多选题 (", "判断题 (", "主观题 (", "不定项选择题 (", "主观题 ("};
        String[] given = {"B", "ABD", "A", "倾听", "AB", "团队协作"};
        int[] ids = {3001, 3002, 3003, 3004, 3005, 3006};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(labels[i], text(exam, R.id.question_type));
            assertEquals((i + 1) + "", text(exam, R.id.current_questions_position));
            // Positions 3 and 5 are the two subjective questions, so their answers are typed; the
            // others are chosen.
            if (i == 3 || i == 5) {
                write(exam, given[i]);
            } else {
                choose(exam, given[i]);
            }
            // Each answer is already in the in-progress record as soon as it is given, before next
            // is tapped.
            assertEquals(given[i], answer(record(USER4, 301), ids[i]));
            tap(exam.findViewById(R.id.choose_next));
        }
        AlertDialog ask = askToHandIn(exam);
        assertEquals("是否交卷？", shadowOf(ask).getMessage().toString());
        press(ask, DialogInterface.BUTTON_POSITIVE);

        // the score is the stand-in's, computed from the stored answers
        JsonObject rec = submitted(USER4, 301);
        // 20 + 20 + 0 (A is wrong) + 10 + 10 (part of an indefinite choice) + 0 (one key word of two)
        assertEquals(60, rec.get("score").getAsInt());
        // The report opens for the submitted record, identified by its recordId extra.
        ExamReportActivity report = next(ExamReportActivity.class);
        assertEquals(rec.get("id").getAsInt(), report.getIntent().getIntExtra("recordId", 0));
        assertEquals("入职知识考试", text(report, R.id.paper_name));
        assertEquals("60", text(report, R.id.score));
        assertEquals("答对 3 题，答错 3 题", text(report, R.id.right_count));
        // The grid has one cell per question, six for this paper.
        assertEquals(6, ((GridView) report.findViewById(R.id.report_grid_view)).getAdapter().getCount());

        // the exam's records, newest last, with their scores
        ListView records = report.findViewById(R.id.record_list_view);
        // The list holds one row for each handed-in record (status 1) of USER4 on paper 301, so
        // earlier runs add rows. The last row must be the one just handed in, with 60.
        int n = records.getAdapter().getCount();
        int taken = 0;
        for (JsonObject r : AppDriver.server().rows("paperRecords")) {
            taken += r.get("userId").getAsInt() == USER4 && r.get("paperId").getAsInt() == 301 && r.get("status").getAsInt() == 1 ? 1 : 0;
        }
        assertEquals(taken, n);
        android.view.View last = records.getAdapter().getView(n - 1, null, records);
        assertEquals("入职知识考试", text(last, R.id.exam_name));
        assertEquals("60", text(last, R.id.code));
    }

    @Test
    public void answerReviewGoesQuestionByQuestionFromTheCellTapped() {
        ExamReportActivity report = handInQuiz();
        GridView cells = report.findViewById(R.id.report_grid_view);
        // The quiz report has three cells. Cell 1 is question 2, which was answered A where B is
        // right.
        assertEquals(3, cells.getAdapter().getCount());
        cells.performItemClick(cells.getAdapter().getView(1, null, cells), 1, 1);
        settle();
        LookParserActivity review = next(LookParserActivity.class);
        assertEquals("判断题 (", text(review, R.id.question_type));
        assertEquals("2", text(review, R.id.current_questions_position));
        assertEquals("你的答案：A", text(ExamTestSupport.page(review), R.id.user_answer));
        assertEquals("正确答案：B", text(ExamTestSupport.page(review), R.id.right_answer));

        // Next on question 3 stays there and shows a toast. Going back twice reaches question 1,
        // and one more step back shows the first-question toast.
        tap(review.findViewById(R.id.choose_next));
        assertEquals("3", text(review, R.id.current_questions_position));
        assertEquals("你的答案：协作", text(ExamTestSupport.page(review), R.id.user_answer));
        tap(review.findViewById(R.id.choose_next));
        assertEquals("已经是最后一题了", ShadowToast.getTextOfLatestToast());
        tap(review.findViewById(R.id.choose_pervious));
        tap(review.findViewById(R.id.choose_pervious));
        assertEquals("1", text(review, R.id.current_questions_position));
        tap(review.findViewById(R.id.choose_pervious));
        assertEquals("现在是第一题", ShadowToast.getTextOfLatestToast());

        // a record not handed in: the server's message shows
        Intent none = new Intent(RuntimeEnvironment.getApplication(), LookParserActivity.class);
        // recordId 0 names no record, so the review shows the server's message instead of
        // questions.
        none.putExtra("recordId", 0);
        Robolectric.buildActivity(LookParserActivity.class, none).setup();
        settle();
        assertEquals("答题记录不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void countdownUnansweredWarningTimeUpAndAPaperThatIsNotThere() {
        ExamStartActivity exam = start(QUIZ);
        // The exam starts a timer service with totalTime 10 for the quiz. A tick of currentTime 5
        // leaves 09:55, which shows totalTime is in minutes and currentTime in seconds: 600 − 5 =
        // 595 s.
        Intent timer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(10, timer.getIntExtra("totalTime", -1));
        JsonObject rec = record(USER4, QUIZ);
        // Counts the quiz questions still empty in the stored record, so the warning's number
        // matches whatever the record holds now.
        int open = 0;
        for (int id : new int[] {3001, 3003, 3006}) {
            open += answer(rec, id) == null || answer(rec, id).isEmpty() ? 1 : 0;
        }
        AlertDialog ask = askToHandIn(exam);
        assertEquals("还有 " + open + " 题未作答，是否交卷？", shadowOf(ask).getMessage().toString());
        // Cancelling leaves the record in progress, with status 0.
        press(ask, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, record(USER4, QUIZ).get("status").getAsInt());

        // Sends the update action the exam listens for, with the elapsed time in currentTime.
        Intent tick = new Intent("update");
        tick.putExtra("currentTime", 5);
        RuntimeEnvironment.getApplication().sendBroadcast(tick);
        settle();
        assertEquals("剩余 09:55", text(exam, R.id.time_text));

        // time up: the paper is handed in by itself
        choose(exam, "B");
        // The complete broadcast hands in the same record with status 1 and answerTime 600 (the
        // full 10 minutes in seconds), then opens its report.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("complete"));
        settle();
        assertEquals("考试时间到，自动交卷", ShadowToast.getTextOfLatestToast());
        JsonObject done = record(USER4, QUIZ);
        assertEquals(rec.get("id").getAsInt(), done.get("id").getAsInt());
        assertEquals(1, done.get("status").getAsInt());
        assertEquals(600, done.get("answerTime").getAsInt());
        assertEquals(done.get("id").getAsInt(), next(ExamReportActivity.class).getIntent().getIntExtra("recordId", 0));

        // Paper 0 does not exist, so only the 试卷不存在 toast is checked.
        start(0);
        assertEquals("试卷不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePlanExamItemOpensTheExamOrItsReport() {
        // Which screen opens depends on whether USER4 has already handed in the quiz. With no such
        // record, the exam opens with the quiz's paperId and planId 210; with one, that record's
        // report opens with its score.
        JsonObject taken = submitted(USER4, QUIZ);
        tap(AppDriver.row(ExamTestSupport.planItems(), "安全知识小测验"));
        if (taken == null) {
            ExamStartActivity exam = next(ExamStartActivity.class);
            assertEquals(QUIZ, exam.getIntent().getIntExtra("paperId", 0));
            assertEquals(210, exam.getIntent().getIntExtra("planId", 0));
            assertEquals("安全知识小测验", text(exam, R.id.title_text));
        } else {
            ExamReportActivity report = next(ExamReportActivity.class);
            assertEquals(taken.get("id").getAsInt(), report.getIntent().getIntExtra("recordId", 0));
            assertEquals(String.valueOf(taken.get("score").getAsInt()), text(report, R.id.score));
        }
    }
}
