/*
 * Keeps one process-wide controller that switches the visible tab fragment inside a single
 * container. showFragment hides every fragment created so far, then shows the requested one,
 * creating and adding it on first use. Fragments are cached by index, so each index is created
 * once per controller. onDestroy drops the shared instance, so the next getInstance call builds a
 * fresh controller.
 */
package com.solnozo.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Map;

public class FragmentController {

	private static FragmentController controller = null;
	private int containerId;
	private FragmentManager fm;
	private Map<Integer, Fragment> fragments;

	/**
	 * The arguments are used only on the first call. Later calls return the existing controller
	 * whatever activity or container is passed.
	 */
	public static FragmentController getInstance(FragmentActivity activity,
			int containerId) {
		if (controller == null)
			controller = new FragmentController(activity, containerId);
		return controller;
	}

	public static void onDestroy() {
		controller = null;
	}

	private FragmentController(FragmentActivity activity, int containerId) {
		this.containerId = containerId;
		fm = activity.getSupportFragmentManager();
		fragments = new HashMap<Integer, Fragment>();
	}

	/**
	 * Indexes 0 through 4 select the home, task, course list, community and my fragments. Hiding
	 * is committed as its own transaction before this one begins.
	 */
	public void showFragment(int index) {
		hideFragments();
		Fragment fragment;
		FragmentTransaction ft = fm.beginTransaction();

		if (fragments.containsKey(index)) {
			fragment = fragments.get(index);
		} else {
			switch (index) {
				case 0:
					fragments.put(index, new HomeFragment());
					break;
				case 1:
					fragments.put(index, new TaskFragment());
					break;
				case 2:
					fragments.put(index, new CourseListFragment());
					break;
				case 3:
					fragments.put(index, new CommunityFragment());
					break;
				case 4:
					fragments.put(index, new MyFragment());
					break;
			}
			fragment = fragments.get(index);
			ft.add(containerId, fragment);
		}

		ft.show(fragment);
		ft.commit();

	}

	public void hideFragments() {
		FragmentTransaction ft = fm.beginTransaction();
		for (Fragment fragment : fragments.values()) {
			if (fragment != null) {
				ft.hide(fragment);
			}
		}
		ft.commit();
	}

	public Fragment getFragment(int id) {
		return fragments.get(id);
	}

	public void shuaxin(int index) {
		fragments.get(index).onResume();
	}
}
