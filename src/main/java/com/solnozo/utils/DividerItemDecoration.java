/*
 * Draws a divider drawable after every laid-out child of a RecyclerView and reserves the same
 * thickness in each item's offsets: below items for VERTICAL, to the right for HORIZONTAL. The
 * constructor settles orientation and thickness once. onDraw and getItemOffsets both read those
 * values, so the drawn line fills exactly the gap that was reserved.
 */
package com.solnozo.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 分割线。
 * orientation：VERTICAL（=LinearLayoutManager.VERTICAL，纵向列表，条目之间画横线）或 HORIZONTAL（横向列表，画竖线）。
 * drawableId：分割线图形；dividerSize：线的粗细（px），0 表示用图形自身尺寸（无尺寸时 1dp）。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL_LIST = HORIZONTAL;
    public static final int VERTICAL_LIST = VERTICAL;

    private final Drawable divider;
    private final int orientation;
    private final int size;

    public DividerItemDecoration(Context context, int orientation, int drawableId, int dividerSize) {
        // Any value other than HORIZONTAL (0) is treated as VERTICAL.
        this.orientation = orientation == HORIZONTAL ? HORIZONTAL : VERTICAL;
        Drawable d = null;
        try {
            d = ContextCompat.getDrawable(context, drawableId);
        } catch (Exception e) {
            d = null;
        }
        this.divider = d;
        int s = dividerSize;
        if (s <= 0 && d != null) {
            s = this.orientation == VERTICAL ? d.getIntrinsicHeight() : d.getIntrinsicWidth();
        }
        if (s <= 0) {
            // Falls back to 1 dp rounded to pixels and never less than 1, so density 2.75 gives 3
            // px and density 0.75 gives 1 px.
            s = Math.max(1, (int) (context.getResources().getDisplayMetrics().density + 0.5f));
        }
        this.size = s;
    }

    public DividerItemDecoration(Context context, int orientation, int drawableId) {
        this(context, orientation, drawableId, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        if (orientation == VERTICAL) {
            drawHorizontalLines(c, parent);
        } else {
            drawVerticalLines(c, parent);
        }
    }

    private void drawHorizontalLines(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        // The line spans the parent's width inside its left and right padding.
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getChildCount();
        // The loop includes the last child, so a line and a gap also follow the final item.
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts right under the child's bottom margin and adds its translation, so the line
            // moves with item animations.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            divider.setBounds(left, top, right, top + size);
            divider.draw(c);
        }
    }

    private void drawVerticalLines(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts right after the child's right margin and follows its horizontal translation.
            int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
            divider.setBounds(left, top, left + size, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }
}
