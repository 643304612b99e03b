/*
 * Robolectric tests for topic detail and topic creation reached from the community tab. They cover
 * posting a comment and a reply, liking from the detail or from the list, refusing empty input,
 * sending signed-out users to login, and adding a topic to a group or choosing another group. Most
 * tests sign in, open the tab through CommunityJobTest.communityTab(), act through the views, then
 * read stored rows from AppDriver.server() with row() and likedBy(). Likes are checked for user id
 * 1, the signed-in user. New comment and topic texts carry System.nanoTime(), so row() finds the
 * new row by its content.
 */
package com.solnozo.community;

import static com.solnozo.app.AppDriver.next;
import static com.solnozo.app.AppDriver.settle;
import static com.solnozo.app.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solnozo.app.AppDriver;
import com.solnozo.app.R;
import com.solnozo.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Topic detail with comments, replies and likes, and a new topic in a group. */
@RunWith(RobolectricTestRunner.class)
public class TopicJobTest {

    @Before
    public void setUp() {
        AppDriver.begin();
    }

    /**
     * Returns the first row whose value for key, read as a string, equals value; rows lacking the
     * key are skipped, and null is returned when none matches, so callers that dereference it then
     * fail.
     */
    private static JsonObject row(String table, String key, String value) {
        for (JsonObject o : AppDriver.server().rows(table)) {
            if (o.has(key) && value.equals(o.get(key).getAsString())) {
                return o;
            }
        }
        return null;
    }

    /**
     * True when userId is one of the ids in the topic's likes array.
     */
    private static boolean likedBy(JsonObject topic, int userId) {
        for (JsonElement e : topic.getAsJsonArray("likes")) {
            if (e.getAsInt() == userId) {
                return true;
            }
        }
        return false;
    }

    /** A topic the demo user has not liked, among those the community tab shows. */
    private static JsonObject unlikedOnTheTab(View tab) {
        // A topic qualifies only if user 1 has not liked it and its title is among the rows
        // currently laid out, so openTopic() and rowWith() can then find it on screen.
        List<String> shown = CommunityJobTest.titles((RecyclerView) tab.findViewById(R.id.list_view));
        for (JsonObject t : AppDriver.server().rows("topics")) {
            if (!likedBy(t, 1) && shown.contains(t.get("title").getAsString())) {
                return t;
            }
        }
        throw new AssertionError("every topic shown is liked");
    }

    /** The row of a list (RecyclerView or ListView) whose TextView textId shows text. */
    static View rowWith(ViewGroup list, int textId, String text) {
        // Rows without a TextView of that id are skipped; only attached children are searched, and
        // when two rows show the same text the first one wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (t != null && t.getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Opens a topic from the community tab's list, as a user taps its row. */
    private static TopicDetailAcivity openTopic(View tab, String title) {
        tap(rowWith((RecyclerView) tab.findViewById(R.id.list_view), R.id.topic_title, title));
        return next(TopicDetailAcivity.class);
    }

    private static void send(Activity screen, String text) {
        // The text is sent through the editor action fired by the keyboard's send key, not through
        // a button, and settle() runs before the caller reads the server.
        EditText box = screen.findViewById(R.id.comment_edit);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        settle();
    }

    private static String customToast() {
        // The detail screen's refusal appears in a toast with its own layout, so its text is read
        // from toast_msg in that view rather than with getTextOfLatestToast().
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_msg)).getText().toString();
    }

    @Test
    public void commentReplyAndLikeShowOnTheNextRead() {
        AppDriver.signIn();
        View tab = CommunityJobTest.communityTab();
        JsonObject topic = unlikedOnTheTab(tab);
        int topicId = topic.get("id").getAsInt();
        String title = topic.get("title").getAsString();
        TopicDetailAcivity detail = openTopic(tab, title);
        assertEquals(title, ((TextView) detail.findViewById(R.id.topic_title)).getText().toString());

        // The nanoTime suffix makes the text unique, so row() finds this comment and not an
        // earlier one with the same words.
        String comment = "说得好 " + System.nanoTime();
        send(detail, comment);
        JsonObject stored = row("topicComments", "content", comment);
        assertEquals(topicId, stored.get("topicId").getAsInt());
        // A top-level comment is stored with parentId 0; the reply below must carry this comment's
        // id as its parentId.
        assertEquals(0, stored.get("parentId").getAsInt());
        ListView comments = detail.findViewById(R.id.comment_listview);
        // Tapping the comment's reply control makes the next send a reply to that comment rather
        // than a new top-level one.
        tap(rowWith(comments, R.id.comment_content, comment).findViewById(R.id.comment_to_reply));
        String reply = "同意 " + System.nanoTime();
        send(detail, reply);
        assertEquals(stored.get("id").getAsInt(), row("topicComments", "content", reply).get("parentId").getAsInt());
        TextView replies = rowWith(comments, R.id.comment_content, comment).findViewById(R.id.comment_reply_list);
        assertTrue(replies.getText().toString().contains(reply));

        tap(detail.findViewById(R.id.topic_zan));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        JsonObject now = row("topics", "title", title);
        assertTrue(likedBy(now, 1));

        // Reopening the topic must show the stored like count (for example 4 likes give 点赞4次), and
        // a second like is refused.
        TopicDetailAcivity again = openTopic(tab, title);
        assertEquals("点赞" + now.getAsJsonArray("likes").size() + "次",
                ((TextView) again.findViewById(R.id.zan_count)).getText().toString());
        tap(again.findViewById(R.id.topic_zan));
        assertEquals("不能取消话题点赞哦", customToast());
    }

    @Test
    public void emptyCommentIsRefused() {
        AppDriver.signIn();
        // Uses the first topic row; rowWith() fails the test if that title is not laid out on the
        // tab.
        String title = AppDriver.server().rows("topics").get(0).get("title").getAsString();
        TopicDetailAcivity detail = openTopic(CommunityJobTest.communityTab(), title);
        int before = AppDriver.server().rows("topicComments").size();
        send(detail, "   ");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, AppDriver.server().rows("topicComments").size());
    }

    @Test
    public void signedOutUsersAreSentToLogin() {
        // No signIn here: search, like and send-topic must each open LoginActivity. Opening a
        // topic still works, but its comment box is disabled and shows a hint.
        View tab = CommunityJobTest.communityTab();
        tap(tab.findViewById(R.id.community_search));
        next(LoginActivity.class);
        RecyclerView topics = tab.findViewById(R.id.list_view);
        tap(topics.getChildAt(0));
        TopicDetailAcivity detail = next(TopicDetailAcivity.class);
        EditText box = detail.findViewById(R.id.comment_edit);
        assertFalse(box.isEnabled());
        assertEquals("未登录...", box.getHint().toString());
        tap(detail.findViewById(R.id.topic_zan));
        next(LoginActivity.class);
        tap(((RecyclerView) tab.findViewById(R.id.hot_group_ry)).getChildAt(0));
        GroupDetailActivity group = next(GroupDetailActivity.class);
        tap(group.findViewById(R.id.send_topic));
        next(LoginActivity.class);
    }

    @Test
    public void likeFromTheListCountsOnce() {
        AppDriver.signIn();
        View tab = CommunityJobTest.communityTab();
        RecyclerView topics = tab.findViewById(R.id.list_view);
        JsonObject topic = unlikedOnTheTab(tab);
        String title = topic.get("title").getAsString();
        int likes = topic.getAsJsonArray("likes").size();
        tap(rowWith(topics, R.id.topic_title, title).findViewById(R.id.topic_zan_image));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // advance(2000) gives the list time to show the new count, and the row is looked up again
        // by title instead of reusing the tapped view.
        AppDriver.advance(2000);
        View shown = rowWith(topics, R.id.topic_title, title);
        assertEquals(String.valueOf(likes + 1), ((TextView) shown.findViewById(R.id.topic_zan_count)).getText().toString());
        tap(shown.findViewById(R.id.topic_zan_image));
        assertEquals("不能取消话题点赞哦", ShadowToast.getTextOfLatestToast());
        // The refused second tap must leave the stored likes at likes + 1; for example 5 before
        // gives 6.
        assertEquals(likes + 1, row("topics", "title", title).getAsJsonArray("likes").size());
    }

    @Test
    public void likeOnTheDetailCountsOnce() {
        AppDriver.signIn();
        View tab = CommunityJobTest.communityTab();
        JsonObject topic = unlikedOnTheTab(tab);
        int likes = topic.getAsJsonArray("likes").size();
        TopicDetailAcivity detail = openTopic(tab, topic.get("title").getAsString());
        tap(detail.findViewById(R.id.topic_zan));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals("点赞" + (likes + 1) + "次", ((TextView) detail.findViewById(R.id.zan_count)).getText().toString());
        tap(detail.findViewById(R.id.topic_zan));
        assertEquals("不能取消话题点赞哦", customToast());
    }

    @Test
    public void newTopicIsListedInItsGroup() {
        AppDriver.signIn();
        View tab = CommunityJobTest.communityTab();
        tap(((RecyclerView) tab.findViewById(R.id.hot_group_ry)).getChildAt(0));
        GroupDetailActivity group = next(GroupDetailActivity.class);
        int groupId = group.getIntent().getIntExtra("groupId", 0);
        tap(group.findViewById(R.id.send_topic));
        AddTopicActivity add = next(AddTopicActivity.class);
        assertEquals(((TextView) group.findViewById(R.id.group_name)).getText().toString(),
                ((TextView) add.findViewById(R.id.group_name)).getText().toString());

        String title = "新话题 " + System.nanoTime();
        ((EditText) add.findViewById(R.id.topic_title)).setText(title);
        ((EditText) add.findViewById(R.id.topic_content)).setText("大家来讨论");
        // right_layout submits; a topic with a title must finish the add screen and be stored
        // under the group it was opened from.
        tap(add.findViewById(R.id.right_layout));
        assertTrue(add.isFinishing());
        assertEquals(groupId, row("topics", "title", title).get("groupId").getAsInt());
        // receiveResult hands the group screen an OK result for the add screen's intent; the new
        // title must then be laid out in the group's list, or rowWith() fails.
        shadowOf(group).receiveResult(add.getIntent(), Activity.RESULT_OK, null);
        settle();
        rowWith((RecyclerView) group.findViewById(R.id.list_view), R.id.topic_title, title);
    }

    @Test
    public void newTopicNeedsATitleAndTakesTheChosenGroup() {
        AppDriver.signIn();
        View tab = CommunityJobTest.communityTab();
        tap(((RecyclerView) tab.findViewById(R.id.hot_group_ry)).getChildAt(0));
        GroupDetailActivity group = next(GroupDetailActivity.class);
        tap(group.findViewById(R.id.send_topic));
        AddTopicActivity add = next(AddTopicActivity.class);
        // Content without a title must be refused with a toast and add no topic row.
        int before = AppDriver.server().rows("topics").size();
        ((EditText) add.findViewById(R.id.topic_content)).setText("只有内容");
        tap(add.findViewById(R.id.right_layout));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertEquals(before, AppDriver.server().rows("topics").size());

        tap(add.findViewById(R.id.choose_group));
        CommunityMoreGroupActivity choose = next(CommunityMoreGroupActivity.class);
        ListView groups = choose.findViewById(R.id.list_view);
        // The name at position 1 is read before the click; the chooser must then finish and the
        // add screen must show that group's name.
        String picked = ((TextView) groups.getChildAt(1).findViewById(R.id.group_name)).getText().toString();
        groups.performItemClick(groups.getChildAt(1), 1, 0);
        settle();
        assertTrue(choose.isFinishing());
        assertEquals(picked, ((TextView) add.findViewById(R.id.group_name)).getText().toString());
    }
}
