/*
 * Covers the Q&A screens opened from the My tab: the all and my question lists, asking a question,
 * and, on a question's detail screen, answering, replying to an answer and liking. openQa builds
 * MainActivity and taps through to MyCommunityActivity, and list finds a page's ListView by its
 * fragment class. row, count and position match server rows and shown rows against the values a
 * test typed. Typed texts include System.nanoTime, so row finds the test's own entry by its
 * content.
 */
package com.solnozo.app;

import static com.solnozo.app.AppDriver.next;
import static com.solnozo.app.AppDriver.settle;
import static com.solnozo.app.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solnozo.fragment.AllQuestionFragment;
import com.solnozo.fragment.MyFragment;
import com.solnozo.fragment.MyQuestionFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Q&A — all and my questions, ask, and a question's answers, replies and likes. */
@RunWith(RobolectricTestRunner.class)
public class QuestionJobTest {

    @Before
    public void setUp() {
        AppDriver.begin();
        AppDriver.signIn();
    }

    /** Opens 社区问答 from the My tab, as a user taps it. */
    private static MyCommunityActivity openQa() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        tap(main.findViewById(R.id.my_button));
        // If no MyFragment is attached after the tab tap, my stays null and the findViewById below
        // throws.
        View my = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                my = f.getView();
            }
        }
        tap(my.findViewById(R.id.my_row_community));
        return next(MyCommunityActivity.class);
    }

    /**
     * Returns the list_view of the first attached fragment of the given class. When there is none,
     * the test fails with the class name.
     */
    private static ListView list(MyCommunityActivity qa, Class<?> page) {
        for (Fragment f : qa.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.list_view);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /**
     * Number of rows whose key field, read as an int, equals value.
     */
    private static int count(String table, String key, int value) {
        int n = 0;
        for (JsonObject o : AppDriver.server().rows(table)) {
            if (o.get(key).getAsInt() == value) {
                n++;
            }
        }
        return n;
    }

    /**
     * First row whose key field, read as a string, equals value. The test fails when none matches,
     * so callers need no null check.
     */
    private static JsonObject row(String table, String key, String value) {
        for (JsonObject o : AppDriver.server().rows(table)) {
            if (value.equals(o.get(key).getAsString())) {
                return o;
            }
        }
        throw new AssertionError("no " + table + " row with " + value);
    }

    /**
     * Searches the ListView's current children, not its adapter, so only rows laid out on screen
     * can be found. The index is a child index.
     */
    private static int position(ListView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(textId)).getText().toString().equals(text)) {
                return i;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Submits by firing the IME send action on the comment box. The app's empty-input check is
     * reached the same way.
     */
    private static void send(QAADetailActivity detail, String text) {
        EditText box = detail.findViewById(R.id.comment_edit);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        settle();
    }

    private static ToQuestionActivity ask(MyCommunityActivity qa, String title, String content) {
        // right_layout on the Q&A screen opens the ask screen. sub submits whatever title and
        // content were set, even empty ones.
        tap(qa.findViewById(R.id.right_layout));
        ToQuestionActivity to = next(ToQuestionActivity.class);
        ((EditText) to.findViewById(R.id.ed_title)).setText(title);
        ((EditText) to.findViewById(R.id.ed_content)).setText(content);
        tap(to.findViewById(R.id.sub));
        return to;
    }

    @Test
    public void allAndMyQuestionsAreListed() {
        MyCommunityActivity qa = openQa();
        int all = AppDriver.server().rows("qaQuestions").size();
        // The lists show at most ten rows, so the expected count is capped. With 14 questions it
        // is 10, with 3 it is 3.
        assertEquals(Math.min(10, all), list(qa, AllQuestionFragment.class).getAdapter().getCount());
        // The my page counts only questions whose userId is 1.
        assertEquals(Math.min(10, count("qaQuestions", "userId", 1)), list(qa, MyQuestionFragment.class).getAdapter().getCount());
    }

    @Test
    public void askedQuestionIsListedInBothPages() {
        MyCommunityActivity qa = openQa();
        String content = "问题内容 " + System.nanoTime();
        ToQuestionActivity to = ask(qa, "我的新问题", content);
        assertTrue(to.isFinishing());
        assertEquals(1, row("qaQuestions", "content", content).get("userId").getAsInt());
        // Both pages are read after two seconds have been advanced. position fails the test if the
        // new question is missing from either list.
        AppDriver.advance(2000);
        ListView all = list(qa, AllQuestionFragment.class);
        ListView mine = list(qa, MyQuestionFragment.class);
        position(all, R.id.question, content);
        position(mine, R.id.question, content);
    }

    @Test
    public void answerReplyAndLikeShowOnTheNextRead() {
        MyCommunityActivity qa = openQa();
        String content = "请教 " + System.nanoTime();
        ask(qa, "怎样提问", content);
        AppDriver.advance(2000);
        ListView all = list(qa, AllQuestionFragment.class);
        // Clicks the all list's item at the new question's position.
        all.performItemClick(null, position(all, R.id.question, content), 0);
        QAADetailActivity detail = next(QAADetailActivity.class);
        int id = row("qaQuestions", "content", content).get("id").getAsInt();
        assertEquals("怎样提问", ((TextView) detail.findViewById(R.id.question_title)).getText().toString());

        String answer = "回答 " + System.nanoTime();
        send(detail, answer);
        JsonObject stored = row("qaReplies", "content", answer);
        assertEquals(id, stored.get("questionId").getAsInt());
        // The answer count shows 1, since the question was created in this test.
        assertEquals("1", ((TextView) detail.findViewById(R.id.compent_count)).getText().toString());
        ListView answers = detail.findViewById(R.id.comment_listview);
        // to_comment on the answer's row targets that answer, so the next send stores a reply
        // whose parentId is the answer's id.
        tap(answers.getChildAt(position(answers, R.id.answer, answer)).findViewById(R.id.to_comment));
        String reply = "追问 " + System.nanoTime();
        send(detail, reply);
        assertEquals(stored.get("id").getAsInt(), row("qaReplies", "content", reply).get("parentId").getAsInt());
        // The reply must appear in the answer row's own second-level list as its only entry.
        ListView second = answers.getChildAt(position(answers, R.id.answer, answer)).findViewById(R.id.comment_second_listview);
        assertEquals(1, second.getAdapter().getCount());

        tap(detail.findViewById(R.id.zan));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        JsonElement praise = row("qaQuestions", "content", content).get("praise");
        // A like adds user 1 to the praise array, shown as [1], and the count reads 1. Liking
        // again empties it to [], and the count returns to 0.
        assertEquals("[1]", praise.toString());
        assertEquals("1", ((TextView) detail.findViewById(R.id.look_count)).getText().toString());
        tap(detail.findViewById(R.id.zan));
        assertEquals("取消赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", row("qaQuestions", "content", content).get("praise").toString());
        assertEquals("0", ((TextView) detail.findViewById(R.id.look_count)).getText().toString());
    }

    @Test
    public void emptyTitleContentOrAnswerIsRefused() {
        MyCommunityActivity qa = openQa();
        int before = AppDriver.server().rows("qaQuestions").size();
        ToQuestionActivity to = ask(qa, "", "只有内容");
        assertEquals("请输入提问标题", ShadowToast.getTextOfLatestToast());
        ((EditText) to.findViewById(R.id.ed_title)).setText("只有标题");
        ((EditText) to.findViewById(R.id.ed_content)).setText("");
        tap(to.findViewById(R.id.sub));
        assertEquals("请输入提问内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, AppDriver.server().rows("qaQuestions").size());

        ListView all = list(qa, AllQuestionFragment.class);
        // Any question will do for the blank-answer check, so the first row is opened.
        all.performItemClick(null, 0, 0);
        QAADetailActivity detail = next(QAADetailActivity.class);
        int replies = AppDriver.server().rows("qaReplies").size();
        // A single space counts as empty and must not add a reply.
        send(detail, " ");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(replies, AppDriver.server().rows("qaReplies").size());
    }
}
