package com.solnozo.app;

import static com.solnozo.app.AppDriver.next;
import static com.solnozo.app.AppDriver.pause;
import static com.solnozo.app.AppDriver.settle;
import static com.solnozo.app.AppDriver.tap;
import static com.solnozo.app.AppDriver.text;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solnozo.fragment.MyFragment;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Test helpers: the My tab, its rows, list rows and the demo user's stand-in state. */
public final class MineTestSupport {

    private MineTestSupport() {
    }

    /** The main screen on its My tab; returns the tab's view. */
    public static View myTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        tap(main.findViewById(R.id.my_button));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no My tab");
    }

    /** Taps a row of the My tab (after the app's fast-click guard has passed) and opens its screen. */
    public static <T extends Activity> T open(View tab, int rowId, Class<T> screen) {
        pause();
        tap(tab.findViewById(rowId));
        return next(screen);
    }

    /** Every row of a list, each bound by the list's own adapter as the list would show it. */
    @SuppressWarnings("unchecked")
    public static List<View> rows(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = list.getAdapter();
        List<View> out = new ArrayList<>();
        for (int i = 0; i < a.getItemCount(); i++) {
            RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            out.add(h.itemView);
        }
        return out;
    }

    /** The texts of one view id over every row of a list. */
    public static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) {
            out.add(text(row, id));
        }
        return out;
    }

    /** A user row of the stand-in, as it is now. */
    public static JsonObject user(int id) {
        for (JsonObject u : AppDriver.server().rows("users")) {
            if (u.get("id").getAsInt() == id) {
                return u;
            }
        }
        throw new AssertionError("no user " + id);
    }

    public static int points() {
        return user(1).get("points").getAsInt();
    }

    /** Rows of a stand-in table that belong to the demo user. */
    public static List<JsonObject> mine(String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : AppDriver.server().rows(table)) {
            if (o.has("userId") && o.get("userId").getAsInt() == 1) {
                out.add(o);
            }
        }
        return out;
    }
}
