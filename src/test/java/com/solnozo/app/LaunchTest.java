/*
 * Covers the three ways StartActivity can end. On a first run a privacy dialog appears: accepting
 * leads through GuideActivity to MainActivity, and declining finishes with nothing started. On a
 * later run, marked by the isFirst preference set to false, there is no dialog and MainActivity
 * starts at once. launch() builds the splash and moves the clock 1000 ms on so its delayed step
 * has run before any check.
 */
package com.solnozo.app;

import static com.solnozo.app.AppDriver.advance;
import static com.solnozo.app.AppDriver.next;
import static com.solnozo.app.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.view.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Splash, first-run privacy dialog, guide, and later launches. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        AppDriver.begin();
    }

    private StartActivity launch() {
        // setup() takes the activity through create, start and resume; advance(1000) then runs the
        // splash's delayed work.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        advance(1000);
        return start;
    }

    @Test
    public void firstRunAcceptLeadsThroughTheGuideToMain() {
        StartActivity start = launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        tap(privacy.findViewById(R.id.permission));
        // The 500 ms let the dialog's dismissal and the start of the next screen run.
        advance(500);
        assertFalse(privacy.isShowing());
        assertTrue(start.isFinishing());

        GuideActivity guide = next(GuideActivity.class);
        ViewPager pages = guide.findViewById(R.id.guide_pager);
        // Moves to the last guide page before tapping the start button that the test uses there.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        tap(guide.findViewById(R.id.guide_start));
        next(MainActivity.class);
    }

    @Test
    public void firstRunDeclineExits() {
        StartActivity start = launch();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.no_permission));
        advance(500);
        assertTrue(start.isFinishing());
        // Declining must leave no started activity behind.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void laterRunGoesStraightToMain() {
        // commit() writes at once, so the flag is stored before launch() reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("isFirst", 0).edit().putBoolean("isFirst", false).commit();
        StartActivity start = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(start.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
