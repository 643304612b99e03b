/*
 * Covers the task tab, the filtered plan list, the plan detail with its items, and the screen each
 * item type opens. It also covers ordered-plan refusal, exam retake and deep links to plans the
 * user is not in. Each test signs in a seeded user with AppDriver.signIn and moves through the
 * screens using the PlanTestSupport helpers. Expected ids, counts and text come from the seed rows
 * (plans, paperRecords) read through AppDriver.server(), so the assertions follow the server's
 * data rather than fixed totals.
 */
package com.solnozo.train;

import static com.solnozo.app.AppDriver.next;
import static com.solnozo.app.AppDriver.settle;
import static com.solnozo.app.AppDriver.tap;
import static com.solnozo.train.PlanTestSupport.USER2_MOBILE;
import static com.solnozo.train.PlanTestSupport.USER3;
import static com.solnozo.train.PlanTestSupport.USER3_MOBILE;
import static com.solnozo.train.PlanTestSupport.items;
import static com.solnozo.train.PlanTestSupport.openPlan;
import static com.solnozo.train.PlanTestSupport.taskTab;
import static com.solnozo.train.PlanTestSupport.fragmentView;
import static com.solnozo.app.AppDriver.row;
import static com.solnozo.train.PlanTestSupport.scrollTo;
import static com.solnozo.app.AppDriver.started;
import static com.solnozo.app.AppDriver.tapLater;
import static com.solnozo.app.AppDriver.text;
import static com.solnozo.app.AppDriver.texts;
import static com.solnozo.app.AppDriver.toast;
import static com.solnozo.train.PlanTestSupport.webData;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.solnozo.app.AppDriver;
import com.solnozo.app.LivePlayActivity;
import com.solnozo.app.MainActivity;
import com.solnozo.app.PDFDetailsActivity;
import com.solnozo.app.R;
import com.solnozo.app.TaskJoinActivity;
import com.solnozo.course.CourseDetailsActivity;
import com.solnozo.exam.ExamReportActivity;
import com.solnozo.exam.ExamStartActivity;
import com.solnozo.exam.QAStartActivity;
import com.solnozo.fragment.MyFragment;
import com.solnozo.login.LoginActivity;
import com.solnozo.train.fragment.TrainMissionFragment;
import com.solnozo.train.fragment.TrainProfileFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The task tab, the plan list, the plan detail with its items in order, retake and participants. */
@RunWith(RobolectricTestRunner.class)
public class TrainPlanJobTest {

    /** Plan 209 (user 3): unordered, one item of each type, an exam already taken. */
    private static final String PLAN_209 = "岗位技能复训";

    /**
     * Each test starts from AppDriver.begin().
     */
    @Before
    public void setUp() {
        // Called before every test, as in the other job tests.
        AppDriver.begin();
    }

    @Test
    public void taskTabShowsUnfinishedAndFinishedPlans() {
        AppDriver.signIn(USER2_MOBILE);
        // taskTab() builds a new main screen, opens the task tab and waits for both lists to load.
        View tab = taskTab();
        assertTrue(text(tab, R.id.name).endsWith("小李"));
        scrollTo((RecyclerView) tab.findViewById(R.id.near_task), "销售技能提升");
        // The text is the failure message, so a wrong prefix shows the full text.
        assertTrue(text(tab, R.id.task_count), text(tab, R.id.task_count).startsWith("距离过期的最近的任务还有："));
        // plan 206 ended: it is listed with the finished ones and opens its detail
        tap(row(finished(tab), "上季度沟通训练"));
        TrainDetailsActivity detail = next(TrainDetailsActivity.class);
        // The detail screen takes the plan from the planId extra, which must match the tapped
        // row's plan.
        assertEquals(206, detail.getIntent().getIntExtra("planId", 0));
        assertEquals("上季度沟通训练", text(detail.getWindow().getDecorView(), R.id.task_title));
    }

    /** The finished list (the unfinished cards hold avatar lists of the same id). */
    private static RecyclerView finished(View tab) {
        // Only direct children of data_linear are scanned. findViewById would return the first
        // descendant with the list_view id, which can be an avatar list inside an unfinished card.
        ViewGroup data = (ViewGroup) tab.findViewById(R.id.data_linear);
        for (int i = 0; i < data.getChildCount(); i++) {
            if (data.getChildAt(i).getId() == R.id.list_view) {
                return (RecyclerView) data.getChildAt(i);
            }
        }
        // Fails the test if the layout has no finished list at that level.
        throw new AssertionError("no finished list");
    }

    @Test
    public void taskTabSignedOutAsksToSignIn() {
        // No sign-in here, so the lists are requested without a token.
        View tab = taskTab();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.data_linear).getVisibility());
        // the server refuses the lists without a token, and the app turns that into its sign-in screen
        started(LoginActivity.class);
        tapLater(tab.findViewById(R.id.login));
        // A second sign-in screen must be started, this time by the tab's own sign-in button.
        started(LoginActivity.class);
    }

    @Test
    public void planListFiltersByStatus() {
        TrainActivity plans = openPlanList();
        RecyclerView list = (RecyclerView) plans.findViewById(R.id.list_view);
        // Unfiltered, the list holds plans of every status.
        String all = texts(list, R.id.title).toString();
        assertTrue(all, all.contains("新员工入职培训") && all.contains("销售技能提升") && all.contains("上季度沟通训练"));

        menu(plans, "已过期");
        // Only the ended plan is left under this filter.
        assertEquals("[上季度沟通训练]", texts(list, R.id.title).toString());
        menu(plans, "进行中");
        // The order is the list's order, so this also checks the sort.
        assertEquals("[销售技能提升, 新员工入职培训]", texts(list, R.id.title).toString());
        // The returned row is discarded; the call serves only as a lookup of that row.
        row(list, "销售技能提升");
        // nothing the user has finished: the empty text in place of the list
        menu(plans, "已完成");
        // With no finished plan, the list is hidden and the empty text takes its place.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("目前暂无任务哟，去其他地方逛逛吧~", text(plans.getWindow().getDecorView(), R.id.none));
    }

    @Test
    public void planListShowsOnlyTheLastFilterPicked() {
        // Unlike menu, pick does not settle after each click, so the first filter's load is still
        // pending when the second is picked.
        TrainActivity plans = openPlanList();
        // a second filter is picked while the first one's list is still on its way
        pick(plans, "进行中");
        pick(plans, "已过期");
        settle();
        // Only the last pick's result may show, even though an earlier load also finishes during
        // settle().
        assertEquals("[上季度沟通训练]", texts((RecyclerView) plans.findViewById(R.id.list_view), R.id.title).toString());
    }

    /** Signs user 2 in and opens the plan list from the My tab. */
    private static TrainActivity openPlanList() {
        // User 2 is the one with plans of all three statuses.
        AppDriver.signIn(USER2_MOBILE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        tap(main.findViewById(R.id.my_button));
        // My tab's training row opens the plan list.
        tapLater(fragmentView(main, MyFragment.class).findViewById(R.id.my_row_train));
        return next(TrainActivity.class);
    }

    private static void pick(TrainActivity plans, String label) {
        // performClick runs the click with nothing settled afterwards, which is what leaves two
        // picks in flight in the test above.
        plans.findViewById(R.id.right_layout).performClick();
        // The filter menu is a popup, reached through the application shadow's latest popup
        // window.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppDriver.labelled(pop.getContentView(), label).performClick();
    }

    private static void menu(TrainActivity plans, String label) {
        // Goes through AppDriver.tap, unlike pick.
        tap(plans.findViewById(R.id.right_layout));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The entry is found by its label within the popup's content view.
        tap(AppDriver.labelled(pop.getContentView(), label));
    }

    @Test
    public void planDetailShowsHeaderItemsProfileAndParticipants() {
        AppDriver.signIn(USER3_MOBILE);
        View tab = taskTab();
        // user 3 has finished no plan: the empty text in place of the finished list
        assertEquals(View.VISIBLE, tab.findViewById(R.id.none).getVisibility());
        // Plan 209 is found by scrolling the unfinished list.
        tap(scrollTo((RecyclerView) tab.findViewById(R.id.near_task), PLAN_209));
        TrainDetailsActivity detail = next(TrainDetailsActivity.class);
        View root = detail.getWindow().getDecorView();
        // Expected counts and the description come from the seed row of plan 209.
        JsonObject plan = plan(209);
        assertEquals(PLAN_209, text(root, R.id.task_title));
        // The participant count shown equals the size of the plan's users array.
        assertEquals(String.valueOf(plan.getAsJsonArray("users").size()), text(root, R.id.all_count));
        assertTrue(text(root, R.id.last_day).startsWith("剩余天数："));
        RecyclerView items = items(detail);
        assertEquals(plan.getAsJsonArray("items").size(), items.getAdapter().getItemCount());
        // Scrolls until a row showing the data item's type label appears, failing if none does.
        scrollTo(items, "类型：资料");
        RecyclerView homework = (RecyclerView) fragmentView(detail, TrainMissionFragment.class).findViewById(R.id.homework_listview);
        row(homework, "复训总结");

        TabLayout tabs = detail.findViewById(R.id.tabLayout);
        // Tab 1 is the profile; settle lets its fragment attach before it is looked up.
        tabs.getTabAt(1).select();
        settle();
        View profile = fragmentView(detail, TrainProfileFragment.class);
        // The profile shows the plan's description loaded as data into the web view.
        assertEquals(plan.get("description").getAsString(), webData(profile.findViewById(R.id.web_view)));

        tap(root.findViewById(R.id.all_count));
        TaskJoinActivity people = next(TaskJoinActivity.class);
        // Tapping the count opens the participant list, which must include user 3's row.
        row((RecyclerView) people.findViewById(R.id.list_view), "王五");
    }

    @Test
    public void eachItemOpensItsScreen() {
        AppDriver.signIn(USER3_MOBILE);
        RecyclerView items = items(openPlan(PLAN_209));
        // Clears any earlier intents so that started() only sees those from the taps below.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        tap(scrollTo(items, "Excel 数据处理"));
        Intent course = started(CourseDetailsActivity.class);
        // The course item opens the course detail screen with the item's course id.
        assertEquals(103, course.getIntExtra("courseId", 0));

        tap(scrollTo(items, "员工满意度测评"));
        Intent survey = started(QAStartActivity.class);
        assertEquals(401, survey.getIntExtra("paperId", 0));
        // A survey opens with both the paper and the plan, so an answer is tied to this plan.
        assertEquals(209, survey.getIntExtra("planId", 0));

        tap(scrollTo(items, "直播：新员工答疑"));
        started(LivePlayActivity.class);

        tap(scrollTo(items, "复训现场签到"));
        // The check-in item cannot be done in the app: it shows a toast and starts nothing.
        assertEquals("请扫码签到", toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        tap(scrollTo(items, "产品白皮书"));
        Intent pdf = started(PDFDetailsActivity.class);
        assertEquals("产品白皮书", pdf.getStringExtra("name"));
        assertEquals("online", pdf.getStringExtra("type"));
        // The PDF address is built from the server's base URL plus the file path.
        assertEquals(AppDriver.server().baseUrl() + "/pdf/lib/1302.pdf", pdf.getStringExtra("url"));
    }

    @Test
    public void orderedPlanRefusesAnItemBeforeItsTurn() {
        AppDriver.signIn(USER3_MOBILE);
        // This plan is ordered, so items must be done in sequence.
        RecyclerView items = items(openPlan("新员工入职培训"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(scrollTo(items, "员工满意度测评"));
        // The refusal names the item that must be finished first.
        assertEquals("请按顺序学习，先完成“高效沟通的艺术”", toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // the first item's turn has come
        tap(scrollTo(items, "高效沟通的艺术"));
        // The first item is always allowed and opens its course.
        assertEquals(101, started(CourseDetailsActivity.class).getIntExtra("courseId", 0));
    }

    @Test
    public void retakeReopensATakenExam() {
        AppDriver.signIn(USER3_MOBILE);
        TrainDetailsActivity detail = openPlan(PLAN_209);
        RecyclerView items = items(detail);
        // User 3's submitted record for paper 301, or 0 if there is none.
        int recordId = record(301);
        // A record of 0 would mean the seed has no taken exam, so the test would prove nothing.
        assertTrue("the seed has user 3's exam record", recordId != 0);
        // taken: the exam opens its report and offers a retake
        View exam = scrollTo(items, "入职知识考试");
        tap(exam);
        assertEquals(recordId, started(ExamReportActivity.class).getIntExtra("recordId", 0));
        // A taken exam shows the retake button.
        assertEquals(View.VISIBLE, exam.findViewById(R.id.kao_again).getVisibility());

        tap(exam.findViewById(R.id.kao_again));
        // After a retake, no submitted record of the paper is left for user 3.
        assertEquals(0, record(301));
        // The row is looked up again rather than reusing exam, since the list may have rebound its
        // rows after the retake.
        exam = scrollTo(items, "入职知识考试");
        assertEquals(View.GONE, exam.findViewById(R.id.kao_again).getVisibility());
        tap(exam);
        // With no submitted record, the exam opens its start screen rather than the report.
        Intent start = started(ExamStartActivity.class);
        assertEquals(301, start.getIntExtra("paperId", 0));
        assertEquals(209, start.getIntExtra("planId", 0));
    }

    @Test
    public void aPlanTheUserIsNotInShowsTheServerMessage() {
        AppDriver.signIn(USER3_MOBILE);
        Intent link = new Intent(RuntimeEnvironment.getApplication(), TrainDetailsActivity.class);
        // Plan 202 belongs to user 2, not to the signed-in user 3.
        link.putExtra("planId", 202);
        Robolectric.buildActivity(TrainDetailsActivity.class, link).setup();
        settle();
        // The detail screen shows the server's refusal as a toast.
        assertEquals("您未参加该任务", toast());
    }

    private static JsonObject plan(int id) {
        // Linear scan of the seeded plans by id.
        for (JsonObject p : AppDriver.server().rows("plans")) {
            if (p.get("id").getAsInt() == id) {
                return p;
            }
        }
        // Fails the test rather than returning null, so a missing seed row is reported by id.
        throw new AssertionError("no plan " + id);
    }

    /** User 3's submitted record of the paper, or 0. */
    private static int record(int paperId) {
        for (JsonObject r : AppDriver.server().rows("paperRecords")) {
            // Status 1 marks a submitted record; the first matching row wins.
            if (r.get("userId").getAsInt() == USER3 && r.get("paperId").getAsInt() == paperId
                    && r.get("status").getAsInt() == 1) {
                return r.get("id").getAsInt();
            }
        }
        // 0 means none, which assumes no real record has id 0.
        return 0;
    }
}
