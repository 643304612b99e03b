/*
 * Drives training sign-up and offline activity sign-up from the home tab of one MainActivity per
 * test, checking the screens against the server's plans and enrolments tables. home() builds the
 * main screen once and reuses it. signUpTab() opens the sign-up screen on a titled tab and returns
 * that page's fragment view, and openSignUp() taps a plan there to reach its detail. The helpers
 * at the end read plans and enrolments, so tests can tell a joined user from one who is only
 * enrolled. Screens are laid out at w360dp-h640dp through the Config qualifiers.
 */
package com.solnozo.app;

import static com.solnozo.app.AppDriver.next;
import static com.solnozo.app.AppDriver.settle;
import static com.solnozo.app.AppDriver.tap;
import static com.solnozo.train.PlanTestSupport.USER2;
import static com.solnozo.train.PlanTestSupport.USER2_MOBILE;
import static com.solnozo.train.PlanTestSupport.USER3_MOBILE;
import static com.solnozo.app.AppDriver.find;
import static com.solnozo.train.PlanTestSupport.fragmentView;
import static com.solnozo.app.AppDriver.row;
import static com.solnozo.train.PlanTestSupport.scrollTo;
import static com.solnozo.app.AppDriver.started;
import static com.solnozo.app.AppDriver.tapLater;
import static com.solnozo.app.AppDriver.text;
import static com.solnozo.app.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solnozo.adapter.ViewPagerAdapter;
import com.solnozo.course.CourseDetailsActivity;
import com.solnozo.fragment.SignUpMissionFragment;
import com.solnozo.train.TrainDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Training sign-up (ZhuangTiSignUpActivity, SignUpDetailActivity) and offline activities (ActivitySignUp*). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SignUpJobTest {

    @Before
    public void setUp() {
        AppDriver.begin();
    }

    /**
     * Built on first use by home(). A test may open many screens, but all of them start from this
     * one main activity.
     */
    private MainActivity main;

    /** The home tab of the one main screen of the test. */
    private MainActivity home() {
        // Builds and sets up MainActivity and settles pending work only on the first call. Later
        // calls return the same screen instead of building another.
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle();
        }
        return main;
    }

    /** The training sign-up screen from the home tab, showing the tab of that title. */
    private View signUpTab(String title) {
        // Taps the home tab's sign-up entry, takes the started screen, then taps the indicator
        // entry whose text is the wanted title.
        tapLater(home().findViewById(R.id.zhuanti_sign_up));
        ZhuangTiSignUpActivity screen = next(ZhuangTiSignUpActivity.class);
        tap(find(screen.findViewById(R.id.magic_indicator), title));
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // The returned view belongs to the fragment the adapter holds at the pager's current item,
        // which is the page the tapped title selected.
        return ((ViewPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private SignUpDetailActivity openSignUp(String tab, String plan) {
        // Finds the plan's row by its text in the tab's list and returns the SignUpDetailActivity
        // that the tap starts.
        tapLater(row((RecyclerView) signUpTab(tab).findViewById(R.id.list_view), plan));
        return next(SignUpDetailActivity.class);
    }

    private static RecyclerView signUpItems(SignUpDetailActivity detail) {
        // The task list lives in the detail's SignUpMissionFragment, so the RecyclerView is looked
        // up in that fragment's view.
        return (RecyclerView) fragmentView(detail, SignUpMissionFragment.class).findViewById(R.id.train_course_listview);
    }

    private static String shown(SignUpDetailActivity detail, int id) {
        // Searches from the window's decor view, so views inside the detail's fragments are found
        // as well as those in its own layout.
        return text(detail.getWindow().getDecorView(), id);
    }

    @Test
    public void onlineSignUpListsThePlanAsSignedUp() {
        AppDriver.signIn(USER2_MOBILE);
        SignUpDetailActivity detail = openSignUp("可报名", "领导力训练营");
        // Figures come from plan 204 on the server: the count shows the size of its users array,
        // and the total reads " / 30".
        JsonObject plan = plan(204);
        assertEquals("报名", shown(detail, R.id.sign_up));
        assertEquals(String.valueOf(plan.getAsJsonArray("users").size()), shown(detail, R.id.count));
        assertEquals(" / 30", shown(detail, R.id.all_count));
        assertEquals("1", shown(detail, R.id.course_count));
        assertEquals("1", shown(detail, R.id.juan_count));
        assertTrue(shown(detail, R.id.web_view).contains("面向基层管理者的领导力提升项目。"));
        tap(find(detail.findViewById(R.id.magic_indicator), "培训资料"));
        // row() is called only to find the manual in the materials list; its result is not used.
        row((RecyclerView) detail.findViewById(R.id.recyclerview), "训练营手册.pdf");
        // items are for those who signed up: the server refuses and its message shows
        tap(find(detail.findViewById(R.id.magic_indicator), "培训任务"));
        tap(scrollTo(signUpItems(detail), "团队领导力"));
        assertEquals("请先报名参加该任务", toast());

        // This plan joins at once: the detail finishes and user 2 appears in the plan's users
        // array.
        tapLater(detail.findViewById(R.id.sign_up));
        assertEquals("报名成功", toast());
        assertTrue(detail.isFinishing());
        assertTrue(joined(204, USER2));

        // Reopened from the signed-up tab, the button shows signed up and is not clickable. The
        // same task item now starts CourseDetailsActivity with courseId 104.
        detail = openSignUp("已报名", "领导力训练营");
        assertEquals("已报名", shown(detail, R.id.sign_up));
        assertFalse(detail.findViewById(R.id.sign_up).isClickable());
        tap(find(detail.findViewById(R.id.magic_indicator), "培训任务"));
        tap(scrollTo(signUpItems(detail), "团队领导力"));
        assertEquals(104, started(CourseDetailsActivity.class).getIntExtra("courseId", 0));
    }

    @Test
    public void approvedSignUpWaitsForTheAdministratorAndCanBeCancelled() {
        AppDriver.signIn(USER2_MOBILE);
        // Plan 205 needs approval, so signing up shows a waiting toast instead of joining.
        SignUpDetailActivity detail = openSignUp("可报名", "产品专家认证");
        tapLater(detail.findViewById(R.id.sign_up));
        assertEquals("报名成功，请等待审核", toast());

        detail = openSignUp("已报名", "产品专家认证");
        // While the sign-up is pending, the button shows the reviewing text and a cancel button is
        // visible. Cancelling removes the enrolment altogether.
        assertEquals("审核中", shown(detail, R.id.sign_up));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cancel_sign_up).getVisibility());
        tap(detail.findViewById(R.id.cancel_sign_up));
        assertEquals("已取消报名", toast());
        assertFalse(enrolled(205, USER2));

        detail = openSignUp("可报名", "产品专家认证");
        tapLater(detail.findViewById(R.id.sign_up));
        // After signing up again, the server approves the request directly. The detail then shows
        // signed up, hides cancel, and lists user 2 among the plan's users.
        assertTrue(AppDriver.server().approveSignUp(205, USER2));
        detail = openSignUp("已报名", "产品专家认证");
        assertEquals("已报名", shown(detail, R.id.sign_up));
        assertEquals(View.GONE, detail.findViewById(R.id.cancel_sign_up).getVisibility());
        assertTrue(joined(205, USER2));
    }

    @Test
    public void endedPlansAndStaleLinksCannotBeSignedUpFor() {
        AppDriver.signIn(USER3_MOBILE);
        // An ended plan keeps its ended text on the button and leaves it unclickable.
        SignUpDetailActivity detail = openSignUp("已结束", "上季度沟通训练");
        assertEquals("已结束", shown(detail, R.id.sign_up));
        assertFalse(detail.findViewById(R.id.sign_up).isClickable());
        // a pushed sign-up whose plan is gone: the screen shows the server's message
        com.solnozo.base.DemoApplication.getInstance().iSharedPreferences.putInt("xs_id", 999);
        Robolectric.buildActivity(SignUpDetailActivity.class).setup();
        settle();
        assertEquals("任务不存在", toast());
    }

    // ---------------------------------------------------------------- offline activities

    private ActivitySignUpDetailActivity openActivity(String name) {
        // The activity list is a ListView, so the row is clicked through performItemClick with its
        // position and item id. settle() runs the click's work before the detail is taken.
        tapLater(home().findViewById(R.id.more_sign_up));
        ActivitySignUpListActivity list = next(ActivitySignUpListActivity.class);
        ListView rows = list.findViewById(R.id.list_view);
        View r = row(rows, name);
        int pos = rows.getPositionForView(r);
        rows.performItemClick(r, pos, rows.getItemIdAtPosition(pos));
        settle();
        return next(ActivitySignUpDetailActivity.class);
    }

    private static EditText field(RecyclerView form, String name) {
        // Scrolls the form to the row whose label matches and returns that row's EditText. Tests
        // look fields up again on each use rather than keeping them.
        return (EditText) scrollTo(form, name).findViewById(R.id.edit);
    }

    @Test
    public void offlineActivitySignUpByTheFormThenCancel() {
        AppDriver.signIn(USER2_MOBILE);
        ActivitySignUpDetailActivity detail = openActivity("线下沙龙：客户沟通");
        View root = detail.getWindow().getDecorView();
        assertEquals("上海市浦东新区示例路1号", text(root, R.id.address));
        assertEquals("限 40 人", text(root, R.id.count));
        assertEquals("立即报名", text(root, R.id.sign_up));

        tapLater(detail.findViewById(R.id.sign_up));
        ActivitySignUpActivity form = next(ActivitySignUpActivity.class);
        RecyclerView fields = form.findViewById(R.id.recyclerview);
        // The form opens already filled with user 2's name and mobile.
        assertEquals("李四", field(fields, "姓名").getText().toString());
        assertEquals("13800000001", field(fields, "手机").getText().toString());
        // the form's own checks: a required field left empty, a wrong mobile, a wrong sex
        field(fields, "姓名").setText("");
        tapLater(form.findViewById(R.id.sign_up));
        assertEquals("请完成必填信息（ * ）", toast());
        field(fields, "姓名").setText("李四");
        field(fields, "手机").setText("1380000");
        tapLater(form.findViewById(R.id.sign_up));
        assertEquals("请输入正确的手机号", toast());
        field(fields, "手机").setText("13800000001");
        field(fields, "性别").setText("未知");
        tapLater(form.findViewById(R.id.sign_up));
        assertEquals("请输入男女", toast());
        // None of the refused submits may reach the server, so plan 207 still has no enrolment.
        assertFalse(enrolled(207, USER2));

        field(fields, "性别").setText("女");
        tapLater(form.findViewById(R.id.sign_up));
        assertEquals("报名成功，请至主页“任务”中查看详情", toast());
        assertTrue(form.isFinishing());
        // The enrolment keeps the form answers as one string, which must contain the name; that
        // string is also the failure message.
        JsonObject en = enrolment(207, USER2);
        assertTrue(en.get("answers").getAsString(), en.get("answers").getAsString().contains("李四"));

        ShadowActivity shadow = shadowOf(form);
        // The form's result is handed to the detail through receiveResult. After settling, the
        // detail must show the reviewing text and a cancel button.
        shadowOf(detail).receiveResult(form.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        settle();
        assertEquals("审核中", text(root, R.id.sign_up));
        assertEquals(View.VISIBLE, root.findViewById(R.id.cancel_sign_up).getVisibility());
        tap(root.findViewById(R.id.cancel_sign_up));
        assertEquals("已取消报名", toast());
        assertFalse(enrolled(207, USER2));
    }

    @Test
    public void joinedActivityEntersItsTask() {
        // The default signed-in user has already joined this activity, so its button enters plan
        // 208's task instead of signing up.
        AppDriver.signIn();
        ActivitySignUpDetailActivity detail = openActivity("户外拓展活动");
        assertEquals("进入任务", text(detail.getWindow().getDecorView(), R.id.sign_up));
        tapLater(detail.findViewById(R.id.sign_up));
        TrainDetailsActivity task = next(TrainDetailsActivity.class);
        assertEquals(208, task.getIntent().getIntExtra("planId", 0));
        assertEquals("户外拓展活动", text(task.getWindow().getDecorView(), R.id.task_title));
    }

    // ---------------------------------------------------------------- stand-in state

    private static JsonObject plan(int id) {
        // Returns the plans row with this id, or fails the test when there is none.
        for (JsonObject p : AppDriver.server().rows("plans")) {
            if (p.get("id").getAsInt() == id) {
                return p;
            }
        }
        throw new AssertionError("no plan " + id);
    }

    /**
     * True when userId is in the plan's users array, meaning the user is a member and not only
     * enrolled.
     */
    private static boolean joined(int planId, int userId) {
        for (JsonElement u : plan(planId).getAsJsonArray("users")) {
            if (u.getAsInt() == userId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first enrolments row for this plan and user, or null when there is none;
     * enrolled() just tests for that null.
     */
    private static JsonObject enrolment(int planId, int userId) {
        for (JsonObject e : AppDriver.server().rows("enrolments")) {
            if (e.get("planId").getAsInt() == planId && e.get("userId").getAsInt() == userId) {
                return e;
            }
        }
        return null;
    }

    private static boolean enrolled(int planId, int userId) {
        return enrolment(planId, userId) != null;
    }
}
