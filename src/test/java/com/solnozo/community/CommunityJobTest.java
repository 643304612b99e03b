/*
 * Robolectric tests that drive the community tab of the main screen and the screens it opens:
 * group detail, the full group list, search, and the more-topics and more-groups pages. Each test
 * starts from AppDriver.begin() in setUp, usually signs in, then reaches the tab through
 * communityTab(). Other test classes in this package reuse communityTab(), titles() and name().
 * Expected values are mostly worked out from the rows in AppDriver.server(), such as a first page
 * of min(10, topic count) and the hot order through heat(), so most checks follow the data instead
 * of fixed counts.
 */
package com.solnozo.community;

import static com.solnozo.app.AppDriver.next;
import static com.solnozo.app.AppDriver.settle;
import static com.solnozo.app.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solnozo.app.AppDriver;
import com.solnozo.app.MainActivity;
import com.solnozo.app.R;
import com.solnozo.fragment.CommunityFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The community tab, group detail, more groups, more topics and search. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobTest {

    @Before
    public void setUp() {
        // Runs before every test, so each test starts from AppDriver.begin() rather than from what
        // an earlier test left behind.
        AppDriver.begin();
    }

    /** Opens the community tab of the main screen and returns its root view. */
    static View communityTab() {
        // setup() takes the activity through create, start and resume, so the tab button exists
        // before it is tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        tap(main.findViewById(R.id.comm_button));
        // The tab is found by type among the manager's fragments, not by tag or position; if none
        // is a CommunityFragment, the AssertionError fails the calling test.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommunityFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no community tab");
    }

    /**
     * Reads topic_title from each child the RecyclerView has laid out, in display order, so index
     * 0 is the top row shown and rows that are not attached are absent.
     */
    static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.topic_title)).getText().toString());
        }
        return out;
    }

    /** The order of 最热: likes count three times, comments twice, views once. */
    private static int heat(JsonObject topic) {
        // Comments are counted by scanning every topicComments row for this topic's id; for
        // example 2 likes, 3 comments and 10 views give 2*3 + 3*2 + 10 = 22.
        int comments = 0;
        for (JsonObject c : AppDriver.server().rows("topicComments")) {
            if (c.get("topicId").getAsInt() == topic.get("id").getAsInt()) {
                comments++;
            }
        }
        return topic.getAsJsonArray("likes").size() * 3 + comments * 2 + topic.get("browseCounts").getAsInt();
    }

    /**
     * Returns the name of the row with this id, falling back to title for rows without a name;
     * returns null when no row matches, so an assertEquals against shown text then fails.
     */
    static String name(String table, int id) {
        for (JsonObject o : AppDriver.server().rows(table)) {
            if (o.get("id").getAsInt() == id) {
                return o.has("name") ? o.get("name").getAsString() : o.get("title").getAsString();
            }
        }
        return null;
    }

    /** Types into the search box and presses Enter on the keyboard. */
    static void pressEnter(CommunitySearchActivity search, EditText box) {
        // Focus is set both on the box and on the shadow activity before the Enter key-down is
        // dispatched, so the event is handled as coming from the focused search box; the caller
        // sets the text beforehand.
        box.requestFocus();
        shadowOf(search).setCurrentFocus(box);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settle();
    }

    @Test
    public void tabShowsHotGroupsAndTopicsNewAndHot() {
        AppDriver.signIn();
        View tab = communityTab();
        RecyclerView groups = tab.findViewById(R.id.hot_group_ry);
        // The hot-group row must hold at most six groups and the topic list a first page of at
        // most ten; for example 14 topics give 10.
        assertEquals(Math.min(6, AppDriver.server().rows("groups").size()), groups.getAdapter().getItemCount());
        RecyclerView topics = tab.findViewById(R.id.list_view);
        List<JsonObject> rows = AppDriver.server().rows("topics");
        assertEquals(Math.min(10, rows.size()), topics.getAdapter().getItemCount());
        // newest is the largest createTime by string comparison and hottest the largest heat();
        // because both use a strict >, a tie keeps the earlier row.
        JsonObject newest = rows.get(0);
        JsonObject hottest = rows.get(0);
        for (JsonObject t : rows) {
            if (t.get("createTime").getAsString().compareTo(newest.get("createTime").getAsString()) > 0) {
                newest = t;
            }
            if (heat(t) > heat(hottest)) {
                hottest = t;
            }
        }
        assertEquals(newest.get("title").getAsString(), titles(topics).get(0));
        tap(tab.findViewById(R.id.hot_relate));
        assertEquals(hottest.get("title").getAsString(), titles(topics).get(0));
        ((SmartRefreshLayout) tab.findViewById(R.id.refreshLayout)).autoLoadMore();
        // autoLoadMore() asks for the next page and advance(2000) moves time on so it can arrive;
        // the count must then be min(20, rows), and the check needs more than ten topics to show
        // any growth.
        AppDriver.advance(2000);
        assertTrue(rows.size() > 10);
        assertEquals(Math.min(20, rows.size()), topics.getAdapter().getItemCount());
        // Switching back to 最新 after loading more must again put the newest topic first.
        tap(tab.findViewById(R.id.new_relate));
        assertEquals(newest.get("title").getAsString(), titles(topics).get(0));

        // The first hot group laid out is opened, and its groupId extra is used to look up the
        // expected name and topic count; for example 3 topics in that group give "话题 3" and a list
        // of 3.
        tap(groups.getChildAt(0));
        GroupDetailActivity detail = next(GroupDetailActivity.class);
        String shown = ((TextView) detail.findViewById(R.id.group_name)).getText().toString();
        int groupId = detail.getIntent().getIntExtra("groupId", 0);
        assertEquals(name("groups", groupId), shown);
        int inGroup = 0;
        for (JsonObject t : AppDriver.server().rows("topics")) {
            if (t.get("groupId").getAsInt() == groupId) {
                inGroup++;
            }
        }
        assertEquals("话题 " + inGroup, ((TextView) detail.findViewById(R.id.topic_count)).getText().toString());
        assertEquals(Math.min(10, inGroup), ((RecyclerView) detail.findViewById(R.id.list_view)).getAdapter().getItemCount());
    }

    @Test
    public void signingInAgainListsEachTopicOnce() {
        AppDriver.signIn();
        RecyclerView topics = communityTab().findViewById(R.id.list_view);
        // Signing in a second time while the tab is open must not append a second copy of the
        // first page, so the count stays min(10, topics).
        AppDriver.signIn();
        assertEquals(Math.min(10, AppDriver.server().rows("topics").size()), topics.getAdapter().getItemCount());
    }

    @Test
    public void moreGroupsListsEveryGroupAndOpensOne() {
        AppDriver.signIn();
        View tab = communityTab();
        tap(tab.findViewById(R.id.hot_group_more));
        CommunityMoreGroupActivity more = next(CommunityMoreGroupActivity.class);
        int n = AppDriver.server().rows("groups").size();
        // The header counts every group (共n个板块), while the list holds a first page of min(10, n).
        assertEquals("共" + n + "个板块", ((TextView) more.findViewById(R.id.joined_count)).getText().toString());
        ListView list = more.findViewById(R.id.list_view);
        assertEquals(Math.min(10, n), list.getAdapter().getCount());
        // performItemClick with a null view at position 1 opens the second row, and the screen it
        // opens is recognised as a group detail by its 讨论人数 label.
        list.performItemClick(null, 1, 0);
        GroupDetailActivity detail = next(GroupDetailActivity.class);
        assertTrue(((TextView) detail.findViewById(R.id.focus_count)).getText().toString().startsWith("讨论人数 "));
    }

    @Test
    public void searchFindsGroupsAndTopics() {
        AppDriver.signIn();
        View tab = communityTab();
        tap(tab.findViewById(R.id.community_search));
        CommunitySearchActivity search = next(CommunitySearchActivity.class);
        // Before any search, list_view1 lists every group rather than a first page.
        ListView defaultGroups = search.findViewById(R.id.list_view1);
        assertEquals(AppDriver.server().rows("groups").size(), defaultGroups.getAdapter().getCount());

        EditText box = search.findViewById(R.id.ed_group);
        // The keyword must match exactly one group in the server data for the count and click
        // below to hold.
        box.setText("读书");
        pressEnter(search, box);
        ListView groups = search.findViewById(R.id.list_view3);
        assertEquals(1, groups.getAdapter().getCount());
        groups.performItemClick(null, 0, 0);
        GroupDetailActivity detail = next(GroupDetailActivity.class);
        assertEquals(name("groups", detail.getIntent().getIntExtra("groupId", 0)),
                ((TextView) detail.findViewById(R.id.group_name)).getText().toString());

        // Both links sit on the search screen, and the pages they open must show min(10, all
        // topics) and min(10, all groups), counted over the whole table rather than over matches.
        tap(search.findViewById(R.id.search_more_topic));
        MoreTopicActivity more = next(MoreTopicActivity.class);
        assertEquals(Math.min(10, AppDriver.server().rows("topics").size()),
                ((RecyclerView) more.findViewById(R.id.list_view)).getAdapter().getItemCount());
        tap(search.findViewById(R.id.search_more_group));
        MoreGroupActivity groupsPage = next(MoreGroupActivity.class);
        assertEquals(Math.min(10, AppDriver.server().rows("groups").size()),
                ((ListView) groupsPage.findViewById(R.id.list_view)).getAdapter().getCount());
    }

    @Test
    public void emptySearchIsRefused() {
        AppDriver.signIn();
        View tab = communityTab();
        tap(tab.findViewById(R.id.community_search));
        CommunitySearchActivity search = next(CommunitySearchActivity.class);
        EditText box = search.findViewById(R.id.ed_group);
        // Whitespace alone must count as empty: the search shows the toast and leaves the result
        // area linear2 hidden.
        box.setText("  ");
        pressEnter(search, box);
        assertEquals("输入框为空，请输入", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, search.findViewById(R.id.linear2).getVisibility());
    }
}
