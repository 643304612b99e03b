/*
 * Shows a three-page text guide in a ViewPager whose pages are plain TextViews. Tapping a page
 * moves to the next one, and tapping the last page, "skip" or "start" calls goOn. goOn opens
 * MainActivity unless the "type" extra is "about", then finishes. The "isFirst" preference is set
 * to false as soon as the guide's data step runs, whether or not the user reaches the end.
 */
package com.solnozo.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnozo.base.BaseActivity;

/**
 * 引导页：首次启动同意隐私政策后进入，翻完（或点“跳过”）后记下 isFirst=false 并进入 MainActivity；
 * 从“关于”进入时 extra "type"="about"，看完只关闭本页。点页面进入下一页。
 */
public class GuideActivity extends BaseActivity {

    private ViewPager viewPager;
    private TextView skipText;
    private TextView startText;
    /**
     * "about" means the guide was opened from the about screen and should only close.
     */
    private String type;

    /**
     * String resources, one per page; the array length sets both the page count and the last
     * index.
     */
    private final int[] pages = {R.string.scr_a_guide_1, R.string.scr_a_guide_2, R.string.scr_a_guide_3};

    @Override
    protected int initContentView() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initComponent() {
        viewPager = (ViewPager) findViewById(R.id.guide_pager);
        skipText = (TextView) findViewById(R.id.guide_skip);
        startText = (TextView) findViewById(R.id.guide_start);
        type = getIntent().getStringExtra("type");
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself, so the key and the view are the
                // same object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // Each page is a new centred TextView, and its click listener captures the page's
                // position.
                TextView page = new TextView(GuideActivity.this);
                page.setGravity(Gravity.CENTER);
                page.setTextSize(22);
                page.setText(pages[position]);
                page.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With three pages, tapping page 0 goes to 1 and page 1 goes to 2. Tapping
                        // page 2 (pages.length - 1) leaves the guide.
                        if (position < pages.length - 1) {
                            viewPager.setCurrentItem(position + 1);
                        } else {
                            goOn();
                        }
                    }
                });
                container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view that instantiateItem added for this page.
                container.removeView((View) object);
            }
        });
    }

    @Override
    protected void initData() {
        // 已看过引导：下次启动直接进入首页
        SharedPreferences settings = getSharedPreferences("isFirst", 0);
        // Written when the guide is shown, even when it was opened from the about screen.
        settings.edit().putBoolean("isFirst", false).apply();
    }

    @Override
    protected void addListener() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // "Start" is shown only on the last page, index 2 of 3. onPageSelected is not
                // called for the first page on load, so until a swipe the layout decides whether
                // it is visible.
                startText.setVisibility(position == pages.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        // Skip and start share one listener, which ends the guide.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goOn();
            }
        };
        skipText.setOnClickListener(listener);
        startText.setOnClickListener(listener);
    }

    private void goOn() {
        // Outside the about flow MainActivity is started first; in every case the guide then
        // finishes.
        if (!"about".equals(type)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        finish();
    }
}
