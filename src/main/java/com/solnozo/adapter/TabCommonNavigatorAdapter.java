/*
 * Supplies MagicIndicator's CommonNavigator with one text tab per title, plus a line indicator
 * under the selected tab. Tapping a tab moves the shared ViewPager to that tab's index, so the
 * titles must follow the same order as the pager's pages. A null title list gives a count of 0,
 * and so no tabs.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.solnozo.app.R;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class TabCommonNavigatorAdapter extends CommonNavigatorAdapter {
    private List<String> titleList;
    private ViewPager viewPager;
    private Context context;

    /**
     * The title list and the pager are kept by reference; a tab at index i switches the pager to
     * page i.
     */
    public TabCommonNavigatorAdapter(Context context, List<String> titleList, ViewPager vp) {
        this.context = context;
        this.titleList = titleList;
        this.viewPager = vp;
    }

    @Override
    public int getCount() {
        // The null check keeps getCount usable when no titles were supplied.
        return titleList == null ? 0 : titleList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // Builds the view with the context passed in by the navigator, not the stored field.
        SimplePagerTitleView titleView = new SimplePagerTitleView(context);
        titleView.setText(titleList.get(index));
        // Unselected tabs use a fixed dark grey, while the selected tab and the indicator both use
        // the color_main resource.
        titleView.setNormalColor(Color.parseColor("#333333"));
        titleView.setSelectedColor(context.getResources().getColor(R.color.color_main));
        // The value 13 is in TextView's default unit, scaled pixels.
        titleView.setTextSize(13);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is captured when the view is built, so each tab always selects its own
                // page.
                viewPager.setCurrentItem(index);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_WRAP_CONTENT sizes the line to the title's content width rather than the whole tab.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        // dip2px converts dp to pixels: at a density of 2.0, the 3dp offset becomes 6px and the
        // 2dp line height becomes 4px.
        indicator.setYOffset(UIUtil.dip2px(context, 3));
        indicator.setLineHeight(UIUtil.dip2px(context, 2));
        indicator.setColors(context.getResources().getColor(R.color.color_main));
        return indicator;
    }
}
