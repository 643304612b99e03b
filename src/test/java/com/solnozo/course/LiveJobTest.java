/*
 * Drives the app's live-course screens under Robolectric and checks what they show against the
 * rows AppDriver.server() returns. Each test starts from AppDriver.begin() and reaches the live
 * list through the home screen's live entry. Small helpers then read the list back as the names in
 * its rows, find a row by name, look up the matching LIVE course row, and pick a status from the
 * popup filter menu. The tests cover the list and its three status filters, the detail screen's
 * intro and comment fragments, and joining a class from the list or from a training plan's live
 * item. A final test covers a join that fails because no user is signed in.
 */
package com.solnozo.course;

import static com.solnozo.app.AppDriver.advance;
import static com.solnozo.app.AppDriver.next;
import static com.solnozo.app.AppDriver.row;
import static com.solnozo.app.AppDriver.settle;
import static com.solnozo.app.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solnozo.app.AppDriver;
import com.solnozo.app.LiveDetailActivity;
import com.solnozo.app.LivePlayActivity;
import com.solnozo.app.MainActivity;
import com.solnozo.app.R;
import com.solnozo.fragment.LiveCommentFragment;
import com.solnozo.fragment.LiveIntroduceFragment;
import com.solnozo.login.LoginActivity;
import com.solnozo.train.TrainDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** The live list by status, the live detail with its intro and comments, joining a live class. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one starts from the state AppDriver.begin() sets up;
        // tests that need a user sign in themselves after this.
        AppDriver.begin();
    }

    /** The live list as the home tab's live entry opens it. */
    private static LiveListActivity openLiveList() {
        // setup() takes MainActivity through create, start and resume, so its views exist before
        // the live entry is tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // settle() lets the home screen finish its pending work before AppDriver.pause() and the
        // tap; next() then returns the LiveListActivity the tap started.
        settle();
        AppDriver.pause();
        tap(main.findViewById(R.id.live));
        return next(LiveListActivity.class);
    }

    /**
     * Reads the live_name text of each adapter position in order. The visibility check is part of
     * the loop condition, so a hidden list yields an empty list rather than rows it still holds.
     */
    private static List<String> shownNames(LiveListActivity screen) {
        RecyclerView list = screen.findViewById(R.id.list_view);
        List<String> names = new ArrayList<String>();
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(list, i).findViewById(R.id.live_name)).getText().toString());
        }
        return names;
    }

    /**
     * The name must be among the currently shown rows; its index in shownNames is the position
     * handed to row().
     */
    private static View rowOf(LiveListActivity screen, String name) {
        RecyclerView list = screen.findViewById(R.id.list_view);
        return row(list, shownNames(screen).indexOf(name));
    }

    /** The stand-in's live course (sellType LIVE) with this name. */
    private static JsonObject liveCourse(String name) {
        // Returns the first course row whose sellType is LIVE and whose name matches, or null when
        // none matches.
        for (JsonObject c : AppDriver.server().rows("courses")) {
            if ("LIVE".equals(c.get("sellType").getAsString()) && c.get("name").getAsString().equals(name)) {
                return c;
            }
        }
        return null;
    }

    /** The first row (a live class on now) of the "直播中" filter. */
    private static String liveNow(LiveListActivity screen) {
        // Opens the filter popup from the title bar's right area, then picks the 直播中 entry from
        // the content of the most recently shown popup window.
        tap(screen.findViewById(R.id.right_layout));
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(AppDriver.labelled(menu, "直播中"));
        // The clock is advanced by 2500 before reading, as in the status test, so the list has
        // been reloaded under the new filter; get(0) needs at least one row in that filter.
        advance(2500);
        return shownNames(screen).get(0);
    }

    /**
     * Returns the resource id that the state icon's drawable was created from; the status test
     * compares it with the three live_* drawables.
     */
    private static int stateImage(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.state)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void liveListByStatus() {
        LiveListActivity screen = openLiveList();
        // With no filter chosen, the list must hold every LIVE course. The comparison is by set,
        // so the order of the rows is not checked.
        List<String> all = shownNames(screen);
        List<String> expected = new ArrayList<String>();
        for (JsonObject c : AppDriver.server().rows("courses")) {
            if ("LIVE".equals(c.get("sellType").getAsString())) {
                expected.add(c.get("name").getAsString());
            }
        }
        assertEquals(new HashSet<String>(expected), new HashSet<String>(all));

        // Each status filter shows only its rows; together they make up the whole list.
        String[] menus = {"直播中", "未开始", "已结束"};
        // states[m] is the icon expected for menus[m], so the two arrays must stay in the same
        // order.
        int[] states = {R.drawable.live_ing, R.drawable.live_no_start, R.drawable.live_huigu};
        List<String> seen = new ArrayList<String>();
        // Each pass reopens the popup and picks menus[m]. Every row then shown must carry
        // states[m], and its name is added to seen.
        for (int m = 0; m < menus.length; m++) {
            tap(screen.findViewById(R.id.right_layout));
            tap(AppDriver.labelled(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), menus[m]));
            advance(2500);
            for (String name : shownNames(screen)) {
                assertEquals(name, states[m], stateImage(rowOf(screen, name)));
                seen.add(name);
            }
        }
        // With distinct names, equal size and equal sets mean each course sits under exactly one
        // filter. For example, 5 courses split as 2, 1 and 2 give seen.size() 5; a course shown
        // under two filters would make it 6.
        assertEquals(all.size(), seen.size());
        assertEquals(new HashSet<String>(all), new HashSet<String>(seen));
    }

    @Test
    public void liveDetailWithItsIntroAndComments() {
        // The stored comment is checked below for userId 1, so the signed-in user is expected to
        // have that id.
        AppDriver.signIn();
        LiveListActivity screen = openLiveList();
        String name = shownNames(screen).get(0);
        JsonObject course = liveCourse(name);
        // Tapping the row's image opens LiveDetailActivity, while tapping the whole row joins the
        // class, as joinALiveClassFromTheList does.
        tap(rowOf(screen, name).findViewById(R.id.img));
        LiveDetailActivity detail = next(LiveDetailActivity.class);

        LiveIntroduceFragment intro = null;
        LiveCommentFragment comments = null;
        // Finds the intro and comment fragments by type, whatever their order in the manager. If
        // either is missing, the later getView() call throws.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveIntroduceFragment) {
                intro = (LiveIntroduceFragment) f;
            } else if (f instanceof LiveCommentFragment) {
                comments = (LiveCommentFragment) f;
            }
        }
        assertEquals(name, ((TextView) intro.getView().findViewById(R.id.course_title)).getText().toString());
        // The learn count is the course's watchpersoncount followed by 人已学习; for example, 12 gives
        // "12人已学习".
        assertEquals(course.get("watchpersoncount").getAsInt() + "人已学习",
                ((TextView) intro.getView().findViewById(R.id.learn_count)).getText().toString());

        EditText edit = comments.getView().findViewById(R.id.comment_edit_text);
        // Sending while the box is still empty must produce the 请输入内容 toast.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        // System.nanoTime() makes the text unique, so the lookups below cannot match a comment
        // left by an earlier run or already in the data.
        String text = "直播评论 " + System.nanoTime();
        edit.setText(text);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        settle();
        assertEquals("评论发表成功", ShadowToast.getTextOfLatestToast());
        // Counts every assess row for this course, the new one included, and sets stored when one
        // of them has the sent text from user 1. That count must then equal the comment_num shown
        // after the send.
        int count = 0;
        boolean stored = false;
        for (JsonObject a : AppDriver.server().rows("assess")) {
            if (a.get("courseId").getAsInt() == course.get("id").getAsInt()) {
                count++;
                stored |= text.equals(a.get("content").getAsString()) && a.get("userId").getAsInt() == 1;
            }
        }
        assertTrue(stored);
        assertEquals(String.valueOf(count), ((TextView) comments.getView().findViewById(R.id.comment_num)).getText().toString());
        // The new comment must already be in the comment list without reopening the screen.
        assertNotNull(AppDriver.find(comments.getView().findViewById(R.id.comment_list_view), text));
    }

    @Test
    public void joinALiveClassFromTheList() {
        AppDriver.signIn();
        LiveListActivity screen = openLiveList();
        // liveNow picks a class that is on now; AppDriver.pause() comes before the row tap, as it
        // does in openLiveList.
        String name = liveNow(screen);
        AppDriver.pause();
        tap(rowOf(screen, name));
        LivePlayActivity play = next(LivePlayActivity.class);
        // The room label must show the signed-in viewer after the 观众： prefix.
        assertEquals("观众：张三", ((TextView) play.findViewById(R.id.live_room)).getText().toString());
        // The room id the live SDK joined must equal the course's freeurl.
        assertEquals(liveCourse(name).get("freeurl").getAsString(), DWLive.getInstance().getRoomInfo().getId());
    }

    @Test
    public void joinALiveClassFromAPlansLiveItem() {
        // A plan whose live item is open at once (the plan is not ordered), and one of its users.
        JsonObject plan = null;
        // Keeps the last match over all plans and items: a LIVE item in a plan that is not ordered
        // and has at least one user. A missing ordered field counts as not ordered.
        int liveId = 0;
        for (JsonObject p : AppDriver.server().rows("plans")) {
            boolean ordered = p.has("ordered") && p.get("ordered").getAsBoolean();
            for (JsonElement it : p.getAsJsonArray("items")) {
                if (!ordered && "LIVE".equals(it.getAsJsonObject().get("type").getAsString()) && p.getAsJsonArray("users").size() > 0) {
                    plan = p;
                    liveId = it.getAsJsonObject().get("dataId").getAsInt();
                }
            }
        }
        assertNotNull("the seed has a plan with a live item", plan);
        // The plan's first user signs in through the login form, using that user's mobile and
        // AppDriver.DEMO_PASSWORD rather than AppDriver.signIn().
        int userId = plan.getAsJsonArray("users").get(0).getAsInt();
        String mobile = null;
        for (JsonObject u : AppDriver.server().rows("users")) {
            if (u.get("id").getAsInt() == userId) {
                mobile = u.get("mobile").getAsString();
            }
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.userName_edit)).setText(mobile);
        ((EditText) login.findViewById(R.id.user_password_edit)).setText(AppDriver.DEMO_PASSWORD);
        tap(login.findViewById(R.id.loging_text));
        // Dropping whatever the login started means next() below sees only what the item tap
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // TrainDetailsActivity is built directly, with the plan's id in the planId extra.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TrainDetailsActivity.class).putExtra("planId", plan.get("id").getAsInt());
        TrainDetailsActivity detail = Robolectric.buildActivity(TrainDetailsActivity.class, open).setup().get();
        settle();
        String liveName = null;
        for (JsonObject c : AppDriver.server().rows("courses")) {
            if (c.get("id").getAsInt() == liveId) {
                liveName = c.get("name").getAsString();
            }
        }
        RecyclerView items = detail.findViewById(R.id.train_course_listview);
        View item = null;
        // Keeps the last row of the plan's course list that contains the live course's name.
        for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
            View r = row(items, i);
            if (AppDriver.find(r, liveName) != null) {
                item = r;
            }
        }
        AppDriver.pause();
        tap(item);
        next(LivePlayActivity.class);
        boolean visited = false;
        // The tap must also store a plan visit matching this user, this plan, type LIVE and this
        // course id.
        for (JsonObject v : AppDriver.server().rows("planVisits")) {
            visited |= v.get("userId").getAsInt() == userId && v.get("planId").getAsInt() == plan.get("id").getAsInt()
                    && "LIVE".equals(v.get("type").getAsString()) && v.get("dataId").getAsInt() == liveId;
        }
        assertTrue(visited);
    }

    @Test
    public void aFailedLiveLoginShowsItsMessageAndOpensNoPlayer() {
        // Not signed in, the app has no live user id to log in with.
        LiveListActivity screen = openLiveList();
        String name = liveNow(screen);
        // Clearing earlier started activities makes the null check below see only what the row tap
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppDriver.pause();
        tap(rowOf(screen, name));
        // The failed live login shows only as this toast and as the absence of any newly started
        // activity.
        assertEquals("用户ID为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
