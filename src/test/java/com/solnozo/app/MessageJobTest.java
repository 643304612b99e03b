/*
 * Follows one user's notices and watches the unread badge drop as each list is opened. count()
 * works out the expected figures from the server's letters table by kind and read state. badge()
 * pauses and resumes the main screen so that it fetches the count again. The first test opens
 * system notices from the home screen, then training notices from the My tab. The second test
 * plants a bad token and expects both notice screens to show the server's failure message.
 */
package com.solnozo.app;

import static com.solnozo.app.AppDriver.tapLater;

import static com.solnozo.app.AppDriver.next;
import static com.solnozo.app.AppDriver.settle;
import static com.solnozo.app.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solnozo.base.DemoApplication;
import com.solnozo.train.TrainDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** System notices (USER_LETTER) and training notices (PEIXUN_MESSAGE); the unread count falls as they are read. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobTest {

    /** A user whose letters only these tests read. */
    static final String MOBILE = "13800000004";
    /**
     * count() filters letters by this id, so it has to be the id of the MOBILE account.
     */
    static final int USER_ID = 5;

    @Before
    public void setUp() {
        AppDriver.begin();
    }



    /**
     * A null kind counts every kind; unreadOnly skips letters whose read field is true. For
     * example, 3 system letters with 1 read and 2 unread plan letters give count(null, true) = 4
     * and count("plan", true) = 2.
     */
    private static int count(String kind, boolean unreadOnly) {
        int n = 0;
        for (JsonObject l : AppDriver.server().rows("letters")) {
            boolean read = l.has("read") && l.get("read").getAsBoolean();
            if (l.get("userId").getAsInt() == USER_ID && (kind == null || kind.equals(l.get("kind").getAsString()))
                    && !(unreadOnly && read)) {
                n++;
            }
        }
        return n;
    }

    private static String badge(ActivityController<MainActivity> main) {
        main.pause().resume();
        settle();
        TextView badge = main.get().messageCount;
        // A hidden badge stands for zero unread.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "0";
    }

    @Test
    public void readingNoticesLowersTheUnreadCount() {
        AppDriver.signIn(MOBILE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        int unread = count(null, true);
        // Needs unread plan letters plus at least one unread system letter, so that both later
        // drops can be seen.
        assertTrue(count("plan", true) > 0 && unread > count("plan", true));
        assertEquals(String.valueOf(unread), badge(main));

        // 首页消息入口：系统通知
        tapLater(main.get().findViewById(R.id.home_message));
        MessageActivity system = next(MessageActivity.class);
        RecyclerView list = system.findViewById(R.id.list_view);
        assertEquals(count("system", false), list.getAdapter().getItemCount());
        // Once the system list is open, only the unread plan letters remain, so opening it marked
        // the system letters read.
        assertEquals(String.valueOf(count("plan", true)), badge(main));
        // 培训任务的通知点开是它的培训计划
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        // Measuring and laying out the list creates its rows as view holders; without this,
        // findViewHolderForAdapterPosition would find none.
        list.layout(0, 0, 480, 2000);
        for (JsonObject l : AppDriver.server().rows("letters")) {
            // A system letter of type PLAN_NORMAL must open TrainDetailsActivity with the letter's
            // typeId as its planId.
            if (l.get("userId").getAsInt() == USER_ID && "PLAN_NORMAL".equals(l.get("type").getAsString())
                    && "system".equals(l.get("kind").getAsString())) {
                for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                    View row = list.findViewHolderForAdapterPosition(i).itemView;
                    // Rows are matched to letters by their content text.
                    if (((TextView) row.findViewById(R.id.content)).getText().toString().equals(l.get("content").getAsString())) {
                        tap(row.findViewById(R.id.item));
                    }
                }
                // getNextStartedActivity takes the started intent off the queue, so each pass
                // reads the activity that its own tap started.
                Intent opened = shadowOf(system).getNextStartedActivity();
                assertEquals(TrainDetailsActivity.class.getName(), opened.getComponent().getClassName());
                assertEquals(l.get("typeId").getAsInt(), opened.getIntExtra("planId", 0));
            }
        }

        // 我的 → 培训通知
        tap(main.get().findViewById(R.id.my_button));
        tapLater(main.get().findViewById(R.id.my_row_sign_message));
        SignMessageActivity plan = next(SignMessageActivity.class);
        assertEquals(count("plan", false), ((RecyclerView) plan.findViewById(R.id.list_view)).getAdapter().getItemCount());
        // After the training list opens, no unread letters remain for this user.
        assertEquals("0", badge(main));
    }

    @Test
    public void anExpiredSignInShowsTheServersMessage() {
        // An unknown token makes the server refuse, and each screen shows the server's message as
        // a toast.
        DemoApplication.getInstance().iSharedPreferences.putString("token", "expired");
        Robolectric.buildActivity(MessageActivity.class).setup();
        settle();
        assertEquals("token失效！", ShadowToast.getTextOfLatestToast());
        // Clearing the toast keeps the second check from passing on the first screen's toast.
        ShadowToast.reset();
        Robolectric.buildActivity(SignMessageActivity.class).setup();
        settle();
        assertEquals("token失效！", ShadowToast.getTextOfLatestToast());
    }
}
