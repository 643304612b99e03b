/*
 * Sends the broadcast that the push SDK delivers for a tapped notification straight to
 * MyMessageReceiver, with the payload JSON in the extra map, and checks which screen opens. The
 * type field picks the screen, and oId names the plan it shows. Each kind is paired with the first
 * plan of the matching applyType in the server rows. A type with no screen, or an empty map, must
 * start nothing.
 */
package com.solnozo.course.service;

import static com.solnozo.app.AppDriver.next;
import static com.solnozo.app.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.google.gson.JsonObject;
import com.solnozo.app.ActivitySignUpDetailActivity;
import com.solnozo.app.AppDriver;
import com.solnozo.app.R;
import com.solnozo.app.SignUpDetailActivity;
import com.solnozo.train.TrainDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tapped push notification opens the plan or sign-up it names (MyMessageReceiver through the push stand-in). */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    @Before
    public void setUp() {
        AppDriver.begin();
        // Signs in before each test so the screens a push opens can load the user's plan data.
        AppDriver.signIn();
    }

    /** The push service hands the tapped notification to the app's receiver. */
    private static void open(String extraMap) {
        // Targets MyMessageReceiver by class. Title and summary are fixed, so only extraMap varies
        // between calls.
        Intent push = new Intent(MessageReceiver.ACTION_NOTIFICATION_OPENED);
        push.setClass(RuntimeEnvironment.getApplication(), MyMessageReceiver.class);
        push.putExtra(MessageReceiver.EXTRA_TITLE, "培训通知");
        push.putExtra(MessageReceiver.EXTRA_SUMMARY, "点击查看");
        push.putExtra(MessageReceiver.EXTRA_MAP, extraMap);
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        // Lets the receiver's work finish before the test looks for a started activity.
        settle();
    }

    /**
     * Finds a plan row by id, failing the test instead of returning null.
     */
    private static JsonObject plan(int id) {
        for (JsonObject p : AppDriver.server().rows("plans")) {
            if (p.get("id").getAsInt() == id) {
                return p;
            }
        }
        throw new AssertionError("no plan " + id);
    }

    /**
     * Returns the id of the first plan with the given applyType; the test fails if the data has
     * none.
     */
    private static int firstPlan(String applyType) {
        for (JsonObject p : AppDriver.server().rows("plans")) {
            if (applyType.equals(p.get("applyType").getAsString())) {
                return p.get("id").getAsInt();
            }
        }
        throw new AssertionError("no " + applyType + " plan");
    }

    @Test
    public void eachKindOfPushOpensWhatItNames() {
        int assigned = firstPlan("ASSIGN");
        // oId is sent as a JSON string; for plan 5 the map reads {"type":"PLAN_NORMAL","oId":"5"}.
        open("{\"type\":\"PLAN_NORMAL\",\"oId\":\"" + assigned + "\"}");
        TrainDetailsActivity train = next(TrainDetailsActivity.class);
        assertEquals(plan(assigned).get("name").getAsString(),
                ((TextView) train.findViewById(R.id.task_title)).getText().toString());

        int online = firstPlan("ONLINE");
        open("{\"type\":\"PLAN_SIGN_ONLINE\",\"oId\":\"" + online + "\"}");
        SignUpDetailActivity signUp = next(SignUpDetailActivity.class);
        // The sign-up screen's time text must begin with the plan's endTime.
        assertTrue(((TextView) signUp.findViewById(R.id.time)).getText().toString()
                .startsWith(plan(online).get("endTime").getAsString()));

        int offline = firstPlan("OFFLINE");
        open("{\"type\":\"PLAN_SIGN_OFFLINE\",\"oId\":\"" + offline + "\"}");
        ActivitySignUpDetailActivity activity = next(ActivitySignUpDetailActivity.class);
        assertEquals(plan(offline).get("name").getAsString(),
                ((TextView) activity.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aPushOfAnotherKindOpensNothing() {
        // A SYSTEM type and an empty map are each checked on their own; the started-activity queue
        // must stay empty after each one.
        open("{\"type\":\"SYSTEM\",\"oId\":\"0\"}");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        open("");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
