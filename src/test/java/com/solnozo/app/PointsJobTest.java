/*
 * Checks the points page reached from the My tab. Its tests cover the score and top-ten ranking,
 * the once-a-day sign-in bonus, the rules URL, the points detail list, the full ranking and the
 * message on an expired token. setUp signs in and keeps the My tab view in tab, which open uses to
 * reach MyIntegeActivity. Expected values are built from the server's users, signins and
 * integralRecords rows, sorted the way the pages are expected to list them.
 */
package com.solnozo.app;

import static com.solnozo.app.AppDriver.tap;
import static com.solnozo.app.MineTestSupport.mine;
import static com.solnozo.app.MineTestSupport.myTab;
import static com.solnozo.app.MineTestSupport.open;
import static com.solnozo.app.MineTestSupport.points;
import static com.solnozo.app.AppDriver.texts;
import static com.solnozo.app.MineTestSupport.texts;
import static com.solnozo.app.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.gson.JsonObject;
import com.solnozo.base.DemoApplication;
import com.solnozo.utils.Address;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** My points with ranking and daily sign-in, the points rules, details and full ranking. */
@RunWith(RobolectricTestRunner.class)
public class PointsJobTest {

    /**
     * Set anew in setUp, and every test opens the points page from it.
     */
    private View tab;

    @Before
    public void setUp() {
        AppDriver.begin();
        AppDriver.signIn();
        tab = myTab();
    }

    /** The users' nicknames as the stand-in ranks them: most points first. */
    private static List<String> rankedNicknames() {
        // Sorts a copy, so the list that rows returned keeps its order.
        List<JsonObject> users = new ArrayList<>(AppDriver.server().rows("users"));
        Collections.sort(users, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                // Most points first, then lower id first. With a at 30 points and b at 50, d is
                // 20, so b sorts ahead. With both at 30 and ids 4 and 2, the result is 2, so id 2
                // comes first.
                int d = b.get("points").getAsInt() - a.get("points").getAsInt();
                return d != 0 ? d : a.get("id").getAsInt() - b.get("id").getAsInt();
            }
        });
        List<String> names = new ArrayList<>();
        // Keeps at most the first ten, since the page's list is compared in full. With fewer
        // users, all of them are taken.
        for (JsonObject u : users.subList(0, Math.min(10, users.size()))) {
            names.add(u.get("nickname").getAsString());
        }
        return names;
    }

    private static int signInsToday() {
        // Today is the device clock's date as yyyy-MM-dd text. A sign-in counts only when its day
        // field is that exact string.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        int n = 0;
        for (JsonObject s : mine("signins")) {
            n += today.equals(s.get("day").getAsString()) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void myPointsShowTheScoreAndRanking() {
        MyIntegeActivity page = open(tab, R.id.my_row_integral, MyIntegeActivity.class);
        assertEquals(String.valueOf(points()), page.nowIntegral1.getText().toString());
        assertEquals(rankedNicknames(), texts(page.recycler, R.id.name));
    }

    @Test
    public void dailySignInAddsPointsOnceADay() {
        // The count must start at zero, because the test later asserts exactly one sign-in for
        // today.
        assertEquals("only this test signs the demo user in", 0, signInsToday());
        MyIntegeActivity first = open(tab, R.id.my_row_integral, MyIntegeActivity.class);
        // Both pages are opened before signing in, so second still offers the sign-in after first
        // has used it.
        MyIntegeActivity second = open(tab, R.id.my_row_integral, MyIntegeActivity.class);
        int before = points();
        tap(first.sign);
        assertEquals(1, signInsToday());
        assertEquals(before + 5, points());
        assertEquals("签到成功，积分+5", toast());
        assertEquals(String.valueOf(before + 5), first.nowIntegral1.getText().toString());
        assertTrue(first.day.getText().toString().contains("连续签到 1 天"));
        // the page opened before the sign-in still offers it; the stand-in refuses the second one
        tap(second.sign);
        assertEquals("今天已经签到过了", toast());
        // once the page knows, it refuses by itself
        tap(first.sign);
        assertEquals("今天已经签到过了，明天再来吧～", toast());
        // Neither refusal may add a sign-in or points. The count stays at 1 and the total at
        // before + 5.
        assertEquals(1, signInsToday());
        assertEquals(before + 5, points());
    }

    @Test
    public void rulesPageShowsTheServersRules() {
        MyIntegeActivity page = open(tab, R.id.my_row_integral, MyIntegeActivity.class);
        tap(page.integerRuler);
        IntegerRulerActivity rules = AppDriver.next(IntegerRulerActivity.class);
        // The rules screen's web view must have loaded exactly the Address.INTEGERAL_RULE URL.
        assertEquals(Address.INTEGERAL_RULE, shadowOf(rules.webView).getLastLoadedUrl());
    }

    @Test
    public void detailsListEveryChangeOfPoints() {
        MyIntegeActivity page = open(tab, R.id.my_row_integral, MyIntegeActivity.class);
        tap(page.jifenmingxi);
        IntegerMingXiActivity details = AppDriver.next(IntegerMingXiActivity.class);
        List<JsonObject> records = mine("integralRecords");
        Collections.sort(records, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                // Time fields are compared as strings, newest first. Equal times put the higher id
                // first.
                int d = b.get("time").getAsString().compareTo(a.get("time").getAsString());
                return d != 0 ? d : b.get("id").getAsInt() - a.get("id").getAsInt();
            }
        });
        List<String> expected = new ArrayList<>();
        // At most ten descriptions, because the detail list's names are compared in full.
        for (JsonObject r : records.subList(0, Math.min(10, records.size()))) {
            expected.add(r.get("description").getAsString());
        }
        assertEquals(expected, texts(details.listView, R.id.name));
        // Only the newest row's score is checked. A positive score gets a leading plus, so 5 shows
        // as +5, while -3 stays -3 and 0 stays 0.
        int score = records.get(0).get("score").getAsInt();
        assertEquals((score > 0 ? "+" : "") + score, texts(details.listView, R.id.core).get(0));
    }

    @Test
    public void fullRankingListsUsersByPoints() {
        MyIntegeActivity page = open(tab, R.id.my_row_integral, MyIntegeActivity.class);
        tap(page.jifenpaihang);
        IntegerRankActivity rank = AppDriver.next(IntegerRankActivity.class);
        assertEquals(rankedNicknames(), texts(rank.listView, R.id.name));
    }

    @Test
    public void anExpiredSessionShowsTheServersMessage() {
        MyIntegeActivity page = open(tab, R.id.my_row_integral, MyIntegeActivity.class);
        // The stored token is replaced before the details page opens, so that page's request
        // carries it. The server's message must appear as a toast and the empty-list text must be
        // visible.
        DemoApplication.getInstance().iSharedPreferences.putString("token", "expired");
        tap(page.jifenmingxi);
        IntegerMingXiActivity details = AppDriver.next(IntegerMingXiActivity.class);
        assertEquals("token失效！", toast());
        assertEquals(View.VISIBLE, details.nullText.getVisibility());
    }
}
