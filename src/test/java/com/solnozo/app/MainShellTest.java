/*
 * Builds MainActivity directly and checks its bottom bar, its message badge and the back-key exit.
 * shown() reports the class of the first visible fragment, so each tab tap must leave its own
 * fragment as that one. The badge test counts user 1's unread letters on the server and expects
 * the badge to show the same number. The back test keeps a second activity open to show that exit
 * reaches beyond the main screen.
 */
package com.solnozo.app;

import static com.solnozo.app.AppDriver.settle;
import static com.solnozo.app.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solnozo.fragment.CommunityFragment;
import com.solnozo.fragment.CourseListFragment;
import com.solnozo.fragment.HomeFragment;
import com.solnozo.fragment.MyFragment;
import com.solnozo.fragment.TaskFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main shell's five tabs, the unread badge, and back twice to exit. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    @Before
    public void setUp() {
        AppDriver.begin();
    }

    private static Class<?> shown(MainActivity main) {
        // Hidden tab fragments are skipped; the method returns null if none is visible.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f.getClass();
            }
        }
        return null;
    }

    @Test
    public void eachTabShowsItsFragment() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertEquals(HomeFragment.class, shown(main));
        // The two arrays pair by index; home comes last, so the loop also checks the return to the
        // first tab.
        int[] buttons = {R.id.task_button, R.id.course_button, R.id.comm_button, R.id.my_button, R.id.home_button};
        Class<?>[] fragments = {TaskFragment.class, CourseListFragment.class, CommunityFragment.class, MyFragment.class, HomeFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            tap(main.findViewById(buttons[i]));
            assertEquals(fragments[i], shown(main));
        }
    }

    @Test
    public void unreadCountShowsOnTheBadge() {
        AppDriver.signIn();
        int unread = 0;
        for (JsonObject letter : AppDriver.server().rows("letters")) {
            // A letter with no read field counts as unread.
            if (letter.get("userId").getAsInt() == 1 && !(letter.has("read") && letter.get("read").getAsBoolean())) {
                unread++;
            }
        }
        // Makes sure the seed gives the badge a non-zero number to show.
        assertTrue("the seed has unread letters", unread > 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        TextView badge = main.messageCount;
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(String.valueOf(unread), badge.getText().toString());
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingActivity other = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The first back key leaves the main screen open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        // The second back key also finishes SettingActivity, so the exit closes more than the main
        // screen.
        assertTrue(other.isFinishing());
    }
}
