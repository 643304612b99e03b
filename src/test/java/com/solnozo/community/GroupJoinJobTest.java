/*
 * Robolectric test in which a newly registered user opens the first hot group from the community
 * tab, joins it and then leaves it. After each tap it checks the button text, the toast, and
 * whether the user id sits in that group's members array in AppDriver.server(). It reaches the tab
 * through LoginJobTest.register and signIn and CommunityJobTest.communityTab().
 */
package com.solnozo.community;

import static com.solnozo.app.AppDriver.next;
import static com.solnozo.app.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solnozo.app.AppDriver;
import com.solnozo.app.R;
import com.solnozo.login.LoginJobTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Group detail: a new user joins a hot group from the community tab, then leaves it. */
@RunWith(RobolectricTestRunner.class)
public class GroupJoinJobTest {

    @Before
    public void setUp() {
        AppDriver.begin();
    }

    /**
     * Scans every group row with this id and its members ids; returns false when the group or the
     * user is absent.
     */
    private static boolean member(int groupId, int userId) {
        for (JsonObject g : AppDriver.server().rows("groups")) {
            if (g.get("id").getAsInt() == groupId) {
                for (JsonElement m : g.getAsJsonArray("members")) {
                    if (m.getAsInt() == userId) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Test
    public void joinAndLeaveAHotGroup() {
        String mobile = LoginJobTest.register("123456");
        LoginJobTest.signIn(mobile, "123456");
        // The new user's id is found by mobile; it stays 0 if no row matches, and member() would
        // then look for user 0.
        int userId = 0;
        for (JsonObject u : AppDriver.server().rows("users")) {
            if (mobile.equals(u.get("mobile").getAsString())) {
                userId = u.get("id").getAsInt();
            }
        }
        View tab = CommunityJobTest.communityTab();
        tap(((RecyclerView) tab.findViewById(R.id.hot_group_ry)).getChildAt(0));
        GroupDetailActivity detail = next(GroupDetailActivity.class);
        int groupId = detail.getIntent().getIntExtra("groupId", 0);
        TextView join = detail.findViewById(R.id.join_group);
        assertEquals("加入小组", join.getText().toString());

        tap(join);
        // The latest toast is the failure message, so a failed join reports what the app showed.
        assertTrue(AppDriver.toast(), member(groupId, userId));
        assertEquals("加入成功", AppDriver.toast());
        assertEquals("退出小组", join.getText().toString());

        tap(join);
        assertFalse(member(groupId, userId));
        assertEquals("已退出小组", AppDriver.toast());
        assertEquals("加入小组", join.getText().toString());
    }
}
