// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), which no registry serves:
// a line drawn under the selected tab title, following the pager's scroll.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 直线指示器。 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /** 线宽等于整个标题的宽度 */
    public static final int MODE_MATCH_EDGE = 0;
    /** 线宽等于标题文字的宽度 */
    public static final int MODE_WRAP_CONTENT = 1;
    /** 线宽固定为 lineWidth */
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private float xOffset;
    private float yOffset;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private List<Integer> colors = new ArrayList<Integer>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private List<PositionData> positions = new ArrayList<PositionData>();
    private int currentPosition;
    private float currentOffset;

    public LinePagerIndicator(Context context) {
        this(context, null);
    }

    public LinePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        lineHeight = UIUtil.dip2px(context, 3);
        lineWidth = UIUtil.dip2px(context, 10);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPosition = position;
        currentOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // This stub redraws at the given page with zero offset, while the library's onPageSelected
        // does nothing and leaves the line where the last scroll left it.
        currentPosition = position;
        currentOffset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList == null ? new ArrayList<PositionData>() : dataList;
        invalidate();
    }

    private float leftOf(PositionData p) {
        switch (mode) {
            case MODE_WRAP_CONTENT:
                return p.contentLeft + xOffset;
            case MODE_EXACTLY:
                return p.horizontalCenter() - lineWidth / 2f;
            default:
                return p.left + xOffset;
        }
    }

    private float rightOf(PositionData p) {
        switch (mode) {
            case MODE_WRAP_CONTENT:
                return p.contentRight - xOffset;
            case MODE_EXACTLY:
                return p.horizontalCenter() + lineWidth / 2f;
            default:
                return p.right - xOffset;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (positions.isEmpty()) {
            return;
        }
        // Out-of-range positions are clamped here, so page 5 with three titles draws under title
        // 2, whereas the library extrapolates an imitated position beyond the last title.
        int index = Math.max(0, Math.min(currentPosition, positions.size() - 1));
        int next = Math.min(index + 1, positions.size() - 1);
        PositionData current = positions.get(index);
        PositionData following = positions.get(next);
        float left = leftOf(current) + (leftOf(following) - leftOf(current)) * currentOffset;
        float right = rightOf(current) + (rightOf(following) - rightOf(current)) * currentOffset;
        float bottom = getHeight() - yOffset;
        lineRect.set(left, bottom - lineHeight, right, bottom);
        if (!colors.isEmpty()) {
            // The colour is picked per page as colors[index % size], with no blending, while the
            // library blends from this page's colour to the next one's as the offset grows.
            paint.setColor(colors.get(index % colors.size()));
        }
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        this.mode = mode;
        invalidate();
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
        invalidate();
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
        invalidate();
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(Integer... colors) {
        this.colors = new ArrayList<Integer>(Arrays.asList(colors));
        invalidate();
    }
}
