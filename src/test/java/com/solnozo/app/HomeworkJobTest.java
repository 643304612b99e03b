/*
 * Drives user 3 through a homework of plan 209 and then checks what the plan screen does with the
 * submitted homework. submit() does the shared part. It opens the plan from the task tab and taps
 * a homework row, then checks the details shown. It proves that an empty answer is refused and
 * submits the real answer. Last, it resumes the plan screen so the screen reloads. Each test then
 * taps the same row again and checks the branch that the server's record calls for: a reviewed
 * record opens the report, and an unreviewed one only shows a toast.
 */
package com.solnozo.app;

import static com.solnozo.app.AppDriver.next;
import static com.solnozo.app.AppDriver.tap;
import static com.solnozo.train.PlanTestSupport.USER3;
import static com.solnozo.train.PlanTestSupport.USER3_MOBILE;
import static com.solnozo.train.PlanTestSupport.fragmentView;
import static com.solnozo.train.PlanTestSupport.nextController;
import static com.solnozo.train.PlanTestSupport.scrollTo;
import static com.solnozo.train.PlanTestSupport.taskTab;
import static com.solnozo.app.AppDriver.row;
import static com.solnozo.app.AppDriver.tapLater;
import static com.solnozo.app.AppDriver.text;
import static com.solnozo.app.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.solnozo.train.TrainDetailsActivity;
import com.solnozo.train.fragment.TrainMissionFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Homework of a plan (HomeWorkActivity, HomeWorkReportActivity), opened from the plan's mission tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkJobTest {

    @Before
    public void setUp() {
        // begin() runs before signIn so that signing in starts from a fresh driver state; record()
        // filters rows by USER3, so the signed-in account has to own the rows it looks for.
        AppDriver.begin();
        AppDriver.signIn(USER3_MOBILE);
    }

    private static RecyclerView homework(TrainDetailsActivity detail) {
        // The homework list sits inside the plan screen's TrainMissionFragment, so it can only be
        // found once that fragment has built its view.
        return (RecyclerView) fragmentView(detail, TrainMissionFragment.class).findViewById(R.id.homework_listview);
    }

    /** Opens the homework from plan 209, writes the answer and submits it; the plan screen is then resumed. */
    private static ActivityController<TrainDetailsActivity> submit(String name, String task, String answer) {
        // Scrolls the near-task list to the named plan and taps it; nextController hands back a
        // controller so that the plan screen can be paused and resumed later.
        tap(scrollTo((RecyclerView) taskTab().findViewById(R.id.near_task), "岗位技能复训"));
        ActivityController<TrainDetailsActivity> plan = nextController(TrainDetailsActivity.class);
        tap(row(homework(plan.get()), name));
        HomeWorkActivity work = next(HomeWorkActivity.class);
        android.view.View root = work.getWindow().getDecorView();
        // A missing planId extra reads as 0, so a screen opened without it fails here instead of
        // throwing.
        assertEquals(209, work.getIntent().getIntExtra("planId", 0));
        assertEquals(name, text(root, R.id.work_name));
        assertEquals(task, text(root, R.id.work_description));
        assertTrue(text(root, R.id.work_time).startsWith("截止时间："));
        // an empty answer is refused before anything is sent
        tapLater(work.findViewById(R.id.work_submit));
        assertEquals("请填写作业内容", toast());
        // num() reads the screen's id extra; null here shows that the refused empty answer created
        // no record for this homework.
        assertNull(record(num(work)));
        ((EditText) work.findViewById(R.id.work_content)).setText(answer);
        tapLater(work.findViewById(R.id.work_submit));
        assertEquals("作业提交成功", toast());
        // A successful submit finishes the homework screen and returns to the plan.
        assertTrue(work.isFinishing());
        // Pausing, resuming and settling make the plan screen fetch its homework list again, so
        // the next tap sees the state after submission.
        plan.pause().resume();
        AppDriver.settle();
        return plan;
    }

    @Test
    public void submittedHomeworkShowsItsReport() {
        String answer = "复训要点：沟通、复盘与改进。";
        ActivityController<TrainDetailsActivity> plan = submit("复训总结", "请总结本次复训的要点。", answer);
        // The record for homework 2102 must hold the answer just typed, which ties this row to
        // that record.
        JsonObject record = record(2102);
        assertEquals(answer, record.get("content").getAsString());

        tap(row(homework(plan.get()), "复训总结"));
        HomeWorkReportActivity report = next(HomeWorkReportActivity.class);
        // The report screen is opened with the record's own id, not with the homework id.
        assertEquals(record.get("id").getAsInt(), report.getIntent().getIntExtra("id", 0));
        android.view.View root = report.getWindow().getDecorView();
        assertEquals("复训总结", text(root, R.id.report_name));
        // Score and remark are read from the server record, so the check follows whatever the seed
        // holds.
        assertEquals("得分：" + record.get("score").getAsInt(), text(root, R.id.report_score));
        assertEquals("评语：" + record.get("remark").getAsString(), text(root, R.id.report_remark));
        assertEquals(answer, text(root, R.id.report_content));
    }

    @Test
    public void unreviewedHomeworkWaitsForItsComment() {
        ActivityController<TrainDetailsActivity> plan = submit("复训心得", "请写下复训后的改进计划。", "改进计划：每周复盘一次。");
        // isFinish 0 marks the record as not yet reviewed, so tapping the row should not open the
        // report.
        assertEquals(0, record(2103).get("isFinish").getAsInt());
        // Clearing the activities already started (plan, homework) means the null check below
        // proves that this tap started nothing.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(row(homework(plan.get()), "复训心得"));
        assertEquals("该作业未到查看评语时间，请等待", toast());
        assertNull(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static int num(HomeWorkActivity work) {
        // Returns 0 when the extra is absent.
        return work.getIntent().getIntExtra("id", 0);
    }

    /** User 3's submitted record of the homework, or null. */
    private static JsonObject record(int homeworkId) {
        // Scans the table in order and returns the first row matching both user and homework;
        // later duplicates are ignored.
        for (JsonObject r : AppDriver.server().rows("homeworkRecords")) {
            if (r.get("userId").getAsInt() == USER3 && r.get("homeworkId").getAsInt() == homeworkId) {
                return r;
            }
        }
        return null;
    }
}
