/*
 * Each test resets the app's static state, opens the articles from a new MainActivity, selects a
 * subject tab by its visible title, and reads the page's RecyclerView after forcing a layout.
 * Expected counts and contents come from the server's own tables, so the tests follow the seeded
 * data rather than fixed numbers. Where a test needs a particular article, it adds or removes rows
 * in the server's State under its lock before the app requests them, then checks what the screen
 * shows.
 */
package com.solnozo.app;

import static com.solnozo.app.AppDriver.advance;
import static com.solnozo.app.AppDriver.next;
import static com.solnozo.app.AppDriver.settle;
import static com.solnozo.app.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnozo.fragment.AdviceFragment;
import com.solnozo.fragment.InformationChildFragment;
import com.solnozo.standin.State;
import com.tencent.smtt.sdk.WebView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Articles from the home tab: subject tabs (INFOR_TYPE), lists (INFORMA_LIST, paged), detail (INFOR_DETAIL). */
@RunWith(RobolectricTestRunner.class)
public class ArticleJobTest {

    @Before
    public void setUp() {
        AppDriver.begin();
    }

    /**
     * Without a measure and layout the RecyclerView creates no view holders, so
     * findViewHolderForAdapterPosition would return null; the fixed 480 by 4000 size gives room
     * for the rows these tests read, and settle() then runs whatever loading the layout started.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
        settle();
    }

    /** Opens the articles the way a user does: home tab, “更多资讯”. */
    private static InformationActivity openArticles() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        AppDriver.pause(); // the home entries ignore taps within 500 ms of the last one
        tap(main.findViewById(R.id.more_zixun));
        InformationActivity articles = next(InformationActivity.class);
        // The window is laid out once here so the tab strip and pager have sizes before a tab is
        // tapped.
        layout(articles.getWindow().getDecorView());
        return articles;
    }

    /**
     * Finds the tab whose text equals title, taps it, lays the window out again and returns the
     * adapter's item at that index; title must be non-null, and an unknown title ends in an
     * AssertionError.
     */
    private static Fragment page(InformationActivity articles, String title) {
        CommonNavigator tabs = (CommonNavigator) ((MagicIndicator) articles.findViewById(R.id.magic_indicator)).getNavigator();
        ViewPager pager = articles.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            TextView tab = (TextView) tabs.getPagerTitleView(i);
            if (title.equals(tab.getText().toString())) {
                tap(tab);
                layout(articles.getWindow().getDecorView());
                return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            }
        }
        throw new AssertionError("no tab " + title);
    }

    private static RecyclerView list(Fragment page) {
        RecyclerView list = page.getView().findViewById(R.id.list_view);
        layout(list);
        return list;
    }

    /**
     * Counts the server's articles in one subject, with 0 meaning every subject: for subject ids
     * 1, 1 and 2, articlesOf(1) is 2 and articlesOf(0) is 3.
     */
    private static int articlesOf(int subjectId) {
        int n = 0;
        for (JsonObject a : AppDriver.server().rows("articles")) {
            n += subjectId == 0 || a.get("subjectId").getAsInt() == subjectId ? 1 : 0;
        }
        return n;
    }

    /**
     * A static counter: each added article takes the next id, so ids stay distinct across every
     * test in the same run.
     */
    private static int nextId = 5900000;

    /** An article only these tests add (in subject 2). */
    private static JsonObject article(String title, String time) {
        JsonObject a = new JsonObject();
        a.addProperty("id", nextId++);
        a.addProperty("subjectId", 2);
        a.addProperty("title", title);
        a.addProperty("description", title);
        a.addProperty("picture", "/images/article/x.png");
        a.addProperty("content", "<p>" + title + "</p>");
        a.addProperty("createTime", time);
        a.addProperty("clickTimes", 0);
        return a;
    }

    @Test
    public void subjectTabsListArticlesAndARowOpensItsDetail() {
        InformationActivity articles = openArticles();
        List<String> titles = new ArrayList<String>();
        titles.add("全部");
        for (JsonObject t : AppDriver.server().rows("articleTypes")) {
            titles.add(t.get("subjectName").getAsString());
        }
        ViewPager pager = articles.findViewById(R.id.view_pager);
        // One tab for the fixed all-articles title plus one per articleTypes row: three types give
        // four pages.
        assertEquals(titles.size(), pager.getAdapter().getCount());

        Fragment news = page(articles, "公司新闻");
        assertTrue(news instanceof InformationChildFragment);
        RecyclerView rows = list(news);
        // The test takes the tab titled 公司新闻 to be subject 1; the first request shows at most 10
        // rows, so 14 articles in that subject give 10.
        assertEquals(Math.min(10, articlesOf(1)), rows.getAdapter().getItemCount());

        String title = ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.article_title)).getText().toString();
        // If several articles share the title, the last one in the table is kept.
        JsonObject before = null;
        for (JsonObject a : AppDriver.server().rows("articles")) {
            before = title.equals(a.get("title").getAsString()) ? a : before;
        }
        tap(rows.findViewHolderForAdapterPosition(0).itemView);
        InfoDetailActivity detail = next(InfoDetailActivity.class);
        assertEquals(title, ((TextView) detail.findViewById(R.id.info_title)).getText().toString());
        WebView web = detail.findViewById(R.id.web_view);
        // The detail page hands the article's HTML to the web view through loadDataWithBaseURL, so
        // the loaded data must equal the server's content field.
        assertEquals(before.get("content").getAsString(), shadowOf(web.getView()).getLastLoadDataWithBaseURL().data);
        for (JsonObject a : AppDriver.server().rows("articles")) {
            if (a.get("id").getAsInt() == before.get("id").getAsInt()) {
                // Opening the detail must raise that article's clickTimes on the server by exactly
                // one.
                assertEquals(before.get("clickTimes").getAsInt() + 1, a.get("clickTimes").getAsInt());
            }
        }
    }

    @Test
    public void theAllTabPagesThroughEveryArticle() {
        State state = AppDriver.server().state();
        synchronized (state) {
            // Tops the table up to 11 articles, more than one page of 10: with 7 seeded it adds i
            // = 7 to 10. The seconds digit wraps through i % 10, so i = 10 gives 2000-01-01
            // 00:00:00.
            for (int i = state.table("articles").size(); i <= 10; i++) {
                state.table("articles").add(article("往期资讯" + i, "2000-01-01 00:00:0" + (i % 10)));
            }
        }
        Fragment all = page(openArticles(), "全部");
        assertTrue(all instanceof AdviceFragment);
        RecyclerView rows = list(all);
        assertEquals(10, rows.getAdapter().getItemCount());
        SmartRefreshLayout refresh = all.getView().findViewById(R.id.refreshLayout);
        // autoLoadMore() starts the next page request; the two seconds let its delay and the
        // request finish.
        assertTrue(refresh.autoLoadMore());
        advance(2000);
        int total = articlesOf(0);
        // After one more page the list holds min(20, total), and another load is possible only
        // when more than 20 articles exist: 11 articles give 11 rows and false.
        assertEquals(Math.min(20, total), rows.getAdapter().getItemCount());
        assertEquals(total > 20, refresh.autoLoadMore());
    }

    @Test
    public void anEmptySubjectAndAVanishedArticleAreShown() {
        String title = "即将撤下的资讯";
        // Its far-future createTime is what the test relies on to make it the first row of the
        // all-articles list.
        JsonObject gone = article(title, "2099-01-01 00:00:00");
        State state = AppDriver.server().state();
        synchronized (state) {
            state.table("articles").add(gone);
        }
        InformationActivity articles = openArticles();
        RecyclerView rows = list(page(articles, "全部"));
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(title, ((TextView) first.findViewById(R.id.article_title)).getText().toString());
        // The row is removed after the list shows it but before the tap, so the detail request
        // finds no article; the screen must still show the row's title along with the server's
        // message.
        synchronized (state) {
            state.table("articles").remove(gone);
        }
        tap(first);
        InfoDetailActivity detail = next(InfoDetailActivity.class);
        assertEquals("文章不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(title, ((TextView) detail.findViewById(R.id.info_title)).getText().toString());

        // 没有文章的分类显示空提示
        String empty = null;
        // empty ends as the last subject with no articles, or null if every subject has some.
        for (JsonObject t : AppDriver.server().rows("articleTypes")) {
            empty = articlesOf(t.get("subjectId").getAsInt()) == 0 ? t.get("subjectName").getAsString() : empty;
        }
        Fragment none = page(articles, empty);
        assertEquals(View.VISIBLE, none.getView().findViewById(R.id.none).getVisibility());
        // Only requires the list not to be visible, so either GONE or INVISIBLE passes.
        assertFalse(none.getView().findViewById(R.id.list_view).getVisibility() == View.VISIBLE);
    }
}
