package com.solnozo.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnozo.standin.StandInServer;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Drives the app under Robolectric as a user would, against the server stand-in: used by the start and the tests. */
public final class AppDriver {

    public static final String DEMO_MOBILE = "13800000000";
    public static final String DEMO_PASSWORD = "123456";

    private static StandInServer server;

    private AppDriver() {
    }

    /** Starts the stand-in once and points the app at it (before Address is first read). */
    public static synchronized StandInServer server() {
        if (server == null) {
            server = StandInServer.start();
            System.setProperty("solnozo.host", server.baseUrl());
        }
        return server;
    }

    /**
     * Starts each test as a fresh process would: the stand-in running, and the app's static state
     * (the tab controller of the last MainActivity) cleared as a new process has it.
     */
    public static StandInServer begin() {
        com.solnozo.fragment.FragmentController.onDestroy();
        return server();
    }

    /** Signs the demo user in through the app's own sign-in screen, as a user would. */
    public static void signIn() {
        signIn(DEMO_MOBILE);
    }

    /** Signs a seeded user (the demo password) in through the app's own sign-in screen. */
    public static void signIn(String mobile) {
        server();
        com.solnozo.login.LoginActivity login = Robolectric.buildActivity(com.solnozo.login.LoginActivity.class).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.userName_edit)).setText(mobile);
        ((android.widget.EditText) login.findViewById(R.id.user_password_edit)).setText(DEMO_PASSWORD);
        tap(login.findViewById(R.id.loging_text));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Lets the next tap through the app's double-tap guard (ClickUtil), as a pause between taps would. */
    public static void pause() {
        try {
            java.lang.reflect.Field f = com.solnozo.utils.ClickUtil.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0L);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps after the pause a user leaves between taps. */
    public static void tapLater(View view) {
        pause();
        tap(view);
    }

    /** The text of the latest toast: the app's ToastUtil message, or a plain toast's text. */
    public static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        View msg = t.getView() == null ? null : t.getView().findViewById(R.id.toast_msg);
        return msg instanceof android.widget.TextView ? ((android.widget.TextView) msg).getText().toString()
                : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Lets the main looper run until no request is under way and nothing is due now. */
    public static void settle() {
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0;
            quiet = busy ? 0 : quiet + 1;
            sleep(busy ? 10 : 5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass on the main looper, as the app's own delays ask. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    /** Creates and shows the activity the app started last, with its intent. */
    public static <T extends Activity> T next(Class<T> expected) {
        T activity = Robolectric.buildActivity(expected, started(expected)).setup().get();
        settle();
        return activity;
    }

    /** The activity the app started last, as its intent (the screen itself belongs to another job). */
    public static Intent started(Class<?> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started; expected " + expected.getSimpleName());
        }
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return intent;
    }

    public static void tap(View view) {
        view.performClick();
        settle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The first text view under v whose text contains the text, or null. */
    public static TextView find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** The direct child of the list whose views show the text. */
    public static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows \"" + text + "\"; rows: " + texts(list, 0));
    }

    /** Lays a list out so that its rows exist, and returns row i. */
    public static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The text of the view with the id in each row (all texts of the row when id is 0). */
    public static List<String> texts(ViewGroup list, int id) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            if (id != 0) {
                out.add(text(r, id));
            } else {
                StringBuilder sb = new StringBuilder();
                appendTexts(r, sb);
                out.add(sb.toString());
            }
        }
        return out;
    }

    private static void appendTexts(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                appendTexts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** The view under root that shows this label, as the user finds what to tap. */
    public static View labelled(View root, String label) {
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = labelled(((ViewGroup) root).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws the view into target/screens/&lt;name&gt;.png. */
    public static File screenshot(View root, String name) throws Exception {
        settle();
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screens", name + ".png");
        out.getParentFile().mkdirs();
        OutputStream os = new FileOutputStream(out);
        try {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        } finally {
            os.close();
        }
        return out;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
