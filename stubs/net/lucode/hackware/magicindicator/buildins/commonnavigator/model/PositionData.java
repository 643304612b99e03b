// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), which no registry serves:
// the bounds of one tab title, handed from the navigator to its indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/** 一个标题在导航器中的位置（像素）：整个标题的边界与文字内容的边界。 */
public class PositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentLeft;
    public int contentTop;
    public int contentRight;
    public int contentBottom;

    public int width() {
        return right - left;
    }

    public int horizontalCenter() {
        return left + width() / 2;
    }
}
