/*
 * Draws a drawable line after every visible child of a RecyclerView and reserves matching space
 * for it. For a vertical list getItemOffsets adds the line's thickness below each item; in the
 * other orientation it adds it to the item's right. onDraw places the drawable in that gap across
 * the parent's padded extent, minus the inset at each end. A null drawable turns off both the
 * drawing and the spacing.
 */
package com.solnozo.community;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 分割线：每项后画一条 drawable。orientation 为 LinearLayoutManager 的方向
 * （1 竖直：项下方画横线；0 水平：项右侧画竖线），inset 为分割线两端缩进的像素。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private Drawable mDivider;
    private int mOrientation;
    private int mInset;

    public DividerItemDecoration(Context context, int orientation, int drawableId, int inset) {
        mDivider = ContextCompat.getDrawable(context, drawableId);
        mOrientation = orientation;
        mInset = inset;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example for a vertical list 1080 px wide, with no padding, inset 20, child bottom
            // 300, no margin and a shape with no height: the line spans x 20 to 1060 and y 300 to
            // 301.
            if (mOrientation == VERTICAL) {
                int left = parent.getPaddingLeft() + mInset;
                int right = parent.getWidth() - parent.getPaddingRight() - mInset;
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + size(mDivider.getIntrinsicHeight());
                mDivider.setBounds(left, top, right, bottom);
            } else {
                int top = parent.getPaddingTop() + mInset;
                int bottom = parent.getHeight() - parent.getPaddingBottom() - mInset;
                // Any orientation other than VERTICAL takes this side-by-side branch.
                int left = child.getRight() + params.rightMargin;
                int right = left + size(mDivider.getIntrinsicWidth());
                mDivider.setBounds(left, top, right, bottom);
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == VERTICAL) {
            // The offset equals the drawn thickness, so the line fills the gap and does not
            // overlap the next item.
            outRect.set(0, 0, 0, size(mDivider.getIntrinsicHeight()));
        } else {
            outRect.set(0, 0, size(mDivider.getIntrinsicWidth()), 0);
        }
    }

    /**
     * 没有固有尺寸的 drawable（如未写 size 的纯色 shape）按 1 像素画。
     */
    private static int size(int intrinsic) {
        return intrinsic > 0 ? intrinsic : 1;
    }
}
