/*
 * Each step builds the activity that the previous step started, lets the main looper run, then
 * prints the screen and writes its screenshot, so a failure shows how far the run got. Steps must
 * run in this order: the dialog only exists after the start screen's delay has run, and the guide
 * is started only once the dialog is accepted.
 */
package com.solnozo.app;

import static com.solnozo.app.AppDriver.advance;
import static com.solnozo.app.AppDriver.next;
import static com.solnozo.app.AppDriver.screenshot;
import static com.solnozo.app.AppDriver.settle;
import static com.solnozo.app.AppDriver.tap;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test (no *Test suffix, surefire skips it): the app as its users start it, driven by {@link RunApp}.
 * Starts from the launcher activity the manifest declares, accepts the first-run privacy dialog, goes
 * through the guide to the main screen and shows each of the five tabs, with a screenshot of each.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // Calling server() before any activity is built sets the host system property that the app
        // reads.
        System.out.println("Server stand-in at " + AppDriver.server().baseUrl());
        // The launcher is looked up through the package manager rather than named, so the run
        // follows whatever the manifest declares; if none is declared the intent is null and the
        // next line fails.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity start = Robolectric.buildActivity(launcher, launch).setup().get();
        show(start, "1-start");

        // One second on the looper lets the start screen's delayed work run; the latest dialog is
        // then taken as the privacy dialog.
        advance(1000);
        Dialog privacy = ShadowDialog.getLatestDialog();
        System.out.println("Shows the privacy dialog: " + privacy.isShowing());
        System.out.println("Screenshot: " + screenshot(privacy.getWindow().getDecorView(), "2-privacy-dialog"));
        tap(privacy.findViewById(R.id.permission));
        // The extra half second lets the delayed start of the guide happen before next() looks for
        // it.
        advance(500);

        // next() throws an AssertionError if the activity started last is not GuideActivity.
        GuideActivity guide = next(GuideActivity.class);
        ViewPager pages = guide.findViewById(R.id.guide_pager);
        // Pages are numbered from 1 in the file names, so page index 0 is written as 3-guide-1.
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            pages.setCurrentItem(i);
            show(guide, "3-guide-" + (i + 1));
        }
        tap(guide.findViewById(R.id.guide_start));
        

        MainActivity main = next(MainActivity.class);
        // names and buttons are parallel arrays: index 3 taps comm_button and writes
        // 4-main-4-community.
        String[] names = {"home", "task", "course", "community", "my"};
        int[] buttons = {R.id.home_button, R.id.task_button, R.id.course_button, R.id.comm_button, R.id.my_button};
        for (int i = 0; i < buttons.length; i++) {
            tap(main.findViewById(buttons[i]));
            settle();
            show(main, "4-main-" + (i + 1) + "-" + names[i]);
        }
    }

    /**
     * Lists the visible support fragments, so the printed line names the tab shown; other
     * activities print only their class name.
     */
    private static void show(Activity activity, String name) throws Exception {
        String fragments = "";
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    fragments += " " + f.getClass().getSimpleName();
                }
            }
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName()
                + (fragments.isEmpty() ? "" : " showing" + fragments));
        System.out.println("Screenshot: " + screenshot(activity.getWindow().getDecorView(), name).getAbsolutePath());
    }
}
