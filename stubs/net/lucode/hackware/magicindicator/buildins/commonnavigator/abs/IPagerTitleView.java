// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), which no registry serves:
// a tab title view that knows when it is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** 标题视图。实现类须是 View。 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
