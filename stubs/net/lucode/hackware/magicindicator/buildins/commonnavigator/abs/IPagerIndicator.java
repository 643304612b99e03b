// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), which no registry serves:
// the indicator drawn under the tab titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/** 指示器。实现类须是 View。 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** 标题布局完成后，导航器提供各标题的位置。 */
    void onPositionDataProvide(List<PositionData> dataList);
}
