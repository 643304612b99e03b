// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator.ViewPagerHelper), which no
// registry serves: ties a MagicIndicator to a support ViewPager.
package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

/** 让指示器跟随 ViewPager 的滚动与选中。 */
public class ViewPagerHelper {

    private ViewPagerHelper() {
    }

    /**
     * Unlike the library's bind, which only adds the listener, this also selects the pager's
     * current item at once.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        // 绑定时同步当前页
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
