/*
 * Robolectric tests that sign in, open the achievement, credit ranking, credit detail and
 * certificate pages, and check what they show against rows from AppDriver.server(). Expected
 * values are recomputed from the same tables by the helpers below, so most checks follow the data
 * rather than fixed numbers; one test pins user 1 at second place by credit. The paging test adds
 * rows to the server state and removes them again in finally.
 */
package com.solnozo.app;

import static com.solnozo.app.AppDriver.next;
import static com.solnozo.app.AppDriver.settle;
import static com.solnozo.app.AppDriver.tap;
import static com.solnozo.app.MineTestSupport.mine;
import static com.solnozo.app.MineTestSupport.myTab;
import static com.solnozo.app.MineTestSupport.open;
import static com.solnozo.app.MineTestSupport.rows;
import static com.solnozo.app.AppDriver.text;
import static com.solnozo.app.AppDriver.texts;
import static com.solnozo.app.MineTestSupport.texts;
import static com.solnozo.app.AppDriver.toast;
import static com.solnozo.app.MineTestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.solnozo.course.CourseTestSupport;
import com.solnozo.fragment.GradeDetailFragment;
import com.solnozo.fragment.GradeRankFragment;
import com.solnozo.standin.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Achievements, the credit ranking and details, and certificates with the enlarged view. */
@RunWith(RobolectricTestRunner.class)
public class AchievementJobTest {

    @Before
    public void setUp() {
        // Runs before every test, so each page is opened as the signed-in user, whom the checks
        // treat as user id 1.
        AppDriver.begin();
        AppDriver.signIn();
    }

    /** The stand-in's users, highest first by key (points or credit). */
    private static List<JsonObject> ranked(final String key) {
        // Copies the rows into a new list so sorting leaves the server's table order alone.
        List<JsonObject> users = new ArrayList<>(AppDriver.server().rows("users"));
        Collections.sort(users, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                // Descending by the key, with ties broken by ascending id, e.g. two users with 50
                // points and ids 3 and 2 sort as 2, then 3.
                int d = b.get(key).getAsInt() - a.get(key).getAsInt();
                return d != 0 ? d : a.get("id").getAsInt() - b.get("id").getAsInt();
            }
        });
        return users;
    }

    private static String s(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    /** Real names as the credit lists show them. */
    private static List<String> realnames(List<JsonObject> users) {
        List<String> out = new ArrayList<>();
        for (JsonObject u : users) {
            // An empty real name is expected to appear as the lists' fixed placeholder text.
            out.add(s(u, "realname").isEmpty() ? "暂无名字" : s(u, "realname"));
        }
        return out;
    }

    /**
     * One-based position of user 1 in the credit order; the test fails if user 1 is absent.
     */
    private static int creditRank() {
        List<JsonObject> users = ranked("credit");
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).get("id").getAsInt() == 1) {
                return i + 1;
            }
        }
        throw new AssertionError();
    }

    private static List<JsonObject> creditRecordsNewestFirst() {
        List<JsonObject> records = mine("creditRecords");
        Collections.sort(records, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                // Compares createTime text; in the yyyy-MM-dd HH:mm:ss form the rows use, text
                // order equals time order, so comparing b to a puts the newest first.
                return s(b, "createTime").compareTo(s(a, "createTime"));
            }
        });
        return records;
    }

    @Test
    public void achievementsShowMyCountsRankingsAndGifts() {
        ChengJiuActivity page = open(myTab(), R.id.my_row_chengjiu, ChengJiuActivity.class);
        JsonObject me = user(1);
        int yearCredit = 0;
        // The yearly figure counts only records whose createTime starts with the current year.
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        for (JsonObject c : mine("creditRecords")) {
            yearCredit += s(c, "createTime").startsWith(year) ? c.get("score").getAsInt() : 0;
        }
        // Expected format is year credit, then total credit, each with its own suffix.
        assertEquals(yearCredit + "年/" + me.get("credit").getAsInt() + "总", page.textGrade.getText().toString());
        assertEquals(s(me, "points"), page.textJifen.getText().toString());
        assertEquals(String.valueOf(mine("certs").size()), page.textZhengshu.getText().toString());
        List<JsonObject> byPoints = ranked("points");
        // The top three by points have their own fields, and index 2 is third place.
        assertEquals(s(byPoints.get(0), "nickname"), page.jifenFirstName.getText().toString());
        assertEquals(s(byPoints.get(2), "points"), page.jifenThirdCount.getText().toString());
        List<String> rest = new ArrayList<>();
        // Places four onward fill the recycler, so its first row's rank reads 4.
        for (JsonObject u : byPoints.subList(3, byPoints.size())) {
            rest.add(s(u, "nickname"));
        }
        assertEquals(rest, texts(page.jifenRecycler, R.id.name));
        assertEquals("4", text(rows(page.jifenRecycler).get(0), R.id.rank));
        List<JsonObject> byCredit = ranked("credit");
        assertEquals(s(byCredit.get(0), "realname"), page.xuefenFirstName.getText().toString());
        // Likewise, the credit recycler holds everyone after the top three.
        assertEquals(byCredit.size() - 3, page.xuefenRecycler.getAdapter().getItemCount());
        assertEquals(AppDriver.server().rows("gifts").size(), page.changeRecycler.getAdapter().getItemCount());
    }

    @Test
    public void creditRankingOpensFromTheHomeTab() {
        // setup() takes the activity through create, start and resume, and settle() runs pending
        // work before the tap.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        tap(main.findViewById(R.id.score_rank));
        // next() returns the activity the tap started.
        GuideRanking ranking = next(GuideRanking.class);
        JsonObject me = user(1);
        assertEquals(String.valueOf(creditRank()), ranking.rank.getText().toString());
        assertEquals(s(me, "credit"), ranking.grade.getText().toString());
        assertEquals(s(me, "realname"), ranking.nameText.getText().toString());
        assertEquals(realnames(ranked("credit")), texts(ranking.listView, R.id.name));
    }

    @Test
    public void myCreditShowsMyRankAndMyCreditDetails() {
        GradeActivity page = open(myTab(), R.id.my_row_grade, GradeActivity.class);
        View rank = null;
        View detail = null;
        // Finds the two tabs' views by fragment type rather than by position.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof GradeRankFragment) {
                rank = f.getView();
            } else if (f instanceof GradeDetailFragment) {
                detail = f.getView();
            }
        }
        JsonObject me = user(1);
        assertEquals(s(me, "realname"), text(rank, R.id.name));
        assertEquals(s(me, "credit"), text(rank, R.id.score));
        assertEquals(s(me, "groupName"), text(rank, R.id.post));
        int place = creditRank();
        // The numeric rank text is visible only below third place.
        assertEquals(place > 3, rank.findViewById(R.id.rank_text).getVisibility() == View.VISIBLE);
        // second place shows the second-place image, in my row and in the list
        assertEquals(2, place);
        assertEquals(R.drawable.grade_second, rankImage(rank));
        List<JsonObject> users = ranked("credit");
        RecyclerView ranking = (RecyclerView) rank.findViewById(R.id.list_view);
        // The ranking list shows at most the top ten.
        assertEquals(realnames(users.subList(0, Math.min(10, users.size()))), texts(ranking, R.id.name));
        // Rows 1 and 2, second and third place, show their place images.
        assertEquals(R.drawable.grade_second, rankImage(AppDriver.row(ranking, 1)));
        assertEquals(R.drawable.grade_third, rankImage(AppDriver.row(ranking, 2)));
        List<String> names = new ArrayList<>();
        for (JsonObject c : creditRecordsNewestFirst()) {
            names.add(s(c, "name"));
        }
        RecyclerView details = (RecyclerView) detail.findViewById(R.id.list_view);
        assertEquals(names, texts(details, R.id.name));
        // The newest record's score is shown with a plus sign.
        assertEquals("+" + creditRecordsNewestFirst().get(0).get("score").getAsInt(), texts(details, R.id.core).get(0));
    }

    @Test
    public void myCreditDetailsLoadPageByPage() {
        State state = AppDriver.server().state();
        List<JsonObject> extra = new ArrayList<>();
        // Nine extra records dated 2000 sort after the current ones and add nothing to this year's
        // credit.
        for (int i = 0; i < 9; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("id", 9001 + i);
            c.addProperty("userId", 1);
            c.addProperty("name", "往年学分" + i);
            c.addProperty("type", "COURSE");
            c.addProperty("score", 1);
            c.addProperty("createTime", "2000-01-01 00:00:00");
            extra.add(c);
        }
        // Edits the table under the state's lock, the same lock used when removing the rows.
        synchronized (state) {
            state.table("creditRecords").addAll(extra);
        }
        try {
            GradeActivity page = open(myTab(), R.id.my_row_grade, GradeActivity.class);
            View detail = CourseTestSupport.fragmentView(page, GradeDetailFragment.class);
            RecyclerView details = (RecyclerView) detail.findViewById(R.id.list_view);
            // The first page holds ten records; after loadMore every record of user 1 is listed.
            assertEquals(10, details.getAdapter().getItemCount());
            CourseTestSupport.loadMore(detail);
            assertEquals(mine("creditRecords").size(), details.getAdapter().getItemCount());
        } finally {
            // Removed in finally so later tests see the original table even when an assertion
            // fails.
            synchronized (state) {
                state.table("creditRecords").removeAll(extra);
            }
        }
    }

    private static int rankImage(View root) {
        // Uses Robolectric's drawable shadow to read the resource id the rank image was created
        // from.
        return shadowOf(((ImageView) root.findViewById(R.id.rank_img)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void certificatesListAndEnlarge() {
        CertificateActivity page = open(myTab(), R.id.my_row_certificate, CertificateActivity.class);
        List<JsonObject> certs = mine("certs");
        assertEquals(certs.size(), rows(page.listView).size());
        assertEquals(s(certs.get(0), "name"), texts(page.listView, R.id.title).get(0));
        // The empty-state view stays hidden while certificates exist.
        assertEquals(View.GONE, page.none.getVisibility());
        tap(rows(page.listView).get(0));
        // Takes the popup the application shadow recorded as the most recent one.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // the enlarged view's share is not there yet
        tap(pop.getContentView().findViewById(R.id.exit));
        // Exit both shows the toast and dismisses the popup.
        assertEquals("分享功能正在开发中", toast());
        assertFalse(pop.isShowing());
        tap(rows(page.listView).get(0));
        pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Tapping the item view in the enlarged popup also dismisses it.
        tap(pop.getContentView().findViewById(R.id.item));
        assertFalse(pop.isShowing());
    }
}
