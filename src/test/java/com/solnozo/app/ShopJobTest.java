/*
 * Exercises the points gift shop, reached from the My tab's integral page for a signed-in user,
 * and compares the screens with the server's gifts table and the user's points and exchanges.
 * setUp opens the shop and keeps it in the shop field. openGift picks a grid cell by its shown
 * name, and exchange taps the detail's exchange button and confirms. Tests read the figures before
 * an exchange and compare them afterwards to see exactly what it changed.
 */
package com.solnozo.app;

import static com.solnozo.app.AppDriver.next;
import static com.solnozo.app.AppDriver.tap;
import static com.solnozo.app.MineTestSupport.mine;
import static com.solnozo.app.MineTestSupport.myTab;
import static com.solnozo.app.MineTestSupport.open;
import static com.solnozo.app.MineTestSupport.points;
import static com.solnozo.app.MineTestSupport.rows;
import static com.solnozo.app.AppDriver.text;
import static com.solnozo.app.AppDriver.texts;
import static com.solnozo.app.MineTestSupport.texts;
import static com.solnozo.app.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** The gift shop, a gift's detail, exchanging it for points, and my exchanges. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobTest {

    /**
     * The shop screen opened in setUp, used by openGift and by the tests that tap its header.
     */
    private ShopActivity shop;

    @Before
    public void setUp() {
        AppDriver.begin();
        AppDriver.signIn();
        MyIntegeActivity page = open(myTab(), R.id.my_row_integral, MyIntegeActivity.class);
        tap(page.jifenlipin);
        shop = next(ShopActivity.class);
    }

    /**
     * Returns the first gifts row whose name matches. It reads the server on every call, so a
     * changed stock shows, and an unknown name fails the test with an AssertionError.
     */
    private static JsonObject gift(String name) {
        for (JsonObject g : AppDriver.server().rows("gifts")) {
            if (name.equals(g.get("name").getAsString())) {
                return g;
            }
        }
        throw new AssertionError("no gift " + name);
    }

    /** Opens a gift from the shop's grid. */
    private GoodDetailActivity openGift(String name) {
        // Grid rows follow the shown names, so the name's index picks the row to tap. A name not
        // shown gives index -1, and get() then throws.
        List<String> names = texts(shop.listView, R.id.good_name);
        tap(rows(shop.listView).get(names.indexOf(name)));
        return next(GoodDetailActivity.class);
    }

    /** Taps 立即兑换 and confirms. */
    private static void exchange(GoodDetailActivity detail) {
        tap(detail.exchange);
        // The confirmation is taken as the latest dialog and cast to AlertDialog to reach its
        // positive button.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void shopListsTheGifts() {
        List<String> names = new ArrayList<>();
        for (JsonObject g : AppDriver.server().rows("gifts")) {
            names.add(g.get("name").getAsString());
        }
        // The grid must list every gift, in the same order as the server's gifts table.
        assertEquals(names, texts(shop.listView, R.id.good_name));
        GoodDetailActivity detail = openGift("保温杯");
        assertEquals("保温杯", detail.goodName.getText().toString());
        // The score line is the gift's score followed by " 积分", e.g. a score of 200 reads "200
        // 积分".
        assertEquals(gift("保温杯").get("score").getAsInt() + " 积分", detail.goodScore.getText().toString());
    }

    @Test
    public void exchangeSpendsTheGiftsPoints() {
        JsonObject gift = gift("定制笔记本");
        // Points and the exchange count are read first. After the exchange, points must drop by
        // the gift's score, stock by one, and exchanges must rise by one.
        int before = points();
        int exchanges = mine("exchanges").size();
        exchange(openGift("定制笔记本"));
        assertEquals("兑换成功", toast());
        assertEquals(before - gift.get("score").getAsInt(), points());
        assertEquals(gift.get("stock").getAsInt() - 1, gift("定制笔记本").get("stock").getAsInt());
        assertEquals(exchanges + 1, mine("exchanges").size());
    }

    @Test
    public void tooFewPointsAreRefused() {
        JsonObject gift = gift("蓝牙耳机");
        int before = points();
        // Checks the premise: the gift must cost more than the user holds, or the refusal below
        // would not be exercised.
        assertTrue(gift.get("score").getAsInt() > before);
        int exchanges = mine("exchanges").size();
        exchange(openGift("蓝牙耳机"));
        assertEquals("积分不足", toast());
        // A refused exchange must leave both the points and the exchange list as they were.
        assertEquals(before, points());
        assertEquals(exchanges, mine("exchanges").size());
    }

    @Test
    public void myExchangesListWhatIExchangedAndOpenTheGift() {
        exchange(openGift("定制笔记本"));
        // The shop's right header opens my exchanges. Its row count must equal the user's
        // exchanges, and the first row is the gift just exchanged, which opens that gift's detail.
        tap(shop.rightLayout);
        MyExchangeActivity list = next(MyExchangeActivity.class);
        List<View> shown = rows(list.listView);
        assertEquals(mine("exchanges").size(), shown.size());
        assertEquals("定制笔记本", text(shown.get(0), R.id.title));
        tap(shown.get(0));
        GoodDetailActivity detail = next(GoodDetailActivity.class);
        assertEquals("定制笔记本", detail.goodName.getText().toString());
    }
}
