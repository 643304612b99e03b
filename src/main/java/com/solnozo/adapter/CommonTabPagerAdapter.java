/*
 * Adapts a fixed number of ViewPager pages whose fragments are fetched from a listener and whose
 * tab titles come from a string list. The count is given once at construction and never changes.
 * Titles are looked up by position and fall back to an empty string.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标题的 fragment 适配器：页数固定，标题给 TabLayout.setupWithViewPager 用，
 * 每页的 fragment 由 {@link TabPagerListener#getFragment(int)} 提供。
 */
public class CommonTabPagerAdapter extends FragmentPagerAdapter {
    /**
     * Page count reported to the pager; it may differ from the number of titles.
     */
    private int count;
    private List<String> titles;
    private Context context;
    /**
     * Supplies each page's fragment; it stays null until setListener is called.
     */
    private TabPagerListener listener;

    public interface TabPagerListener {
        Fragment getFragment(int position);
    }

    public CommonTabPagerAdapter(FragmentManager fm, int count, List<String> titles, Context context) {
        super(fm);
        this.count = count;
        this.titles = titles;
        this.context = context;
    }

    /**
     * 必须在 ViewPager.setAdapter 之前设置，getItem 直接调用它。
     */
    public void setListener(TabPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        // The adapter keeps no fragments of its own; each one comes from the listener.
        return listener.getFragment(position);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles shorter than count are padded with "": for example, count 3 and two titles gives
        // the third tab an empty label instead of an IndexOutOfBoundsException.
        if (titles == null || position >= titles.size()) {
            return "";
        }
        return titles.get(position);
    }
}
