// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), which no registry serves:
// what a MagicIndicator hands the pager's events to.
package net.lucode.hackware.magicindicator.abs;

/** 指示器的导航器：接收 ViewPager 的滚动与选中事件。 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** 被放进 MagicIndicator 时调用。 */
    void onAttachToMagicIndicator();

    /** 从 MagicIndicator 移除时调用。 */
    void onDetachFromMagicIndicator();

    /** 数据变化时重建。 */
    void notifyDataSetChanged();
}
