/*
 * A horizontally scrolling row whose single LinearLayout holds a content view as wide as the row
 * plus a menu to its right, so scrolling right by the menu's width reveals the menu. The open flag
 * tracks the intended state: touch-up snaps open or shut, touch-down asks the enclosing TListView
 * to close the other rows, and a tap on the content either closes the menu or forwards the tap to
 * the enclosing AdapterView as an item click. addItemAndMenu must run before the row is used,
 * since content and menu stay null until then.
 */
package com.solnozo.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 左滑出菜单的列表行：addItemAndMenu(内容, 菜单)。内容占满本控件宽度，菜单在其右侧，
 * 左滑超过菜单一半宽度松手即展开，否则收回。展开时点内容收回菜单；未展开时点内容等同点击列表行。
 * pos：当前行在列表中的位置（由适配器设置）。
 */
public class TSlidLayout extends HorizontalScrollView {

    /**
     * Not read in this class; the adapter writes it.
     */
    public int pos;

    private final LinearLayout container;
    private View content;
    private View menu;
    private boolean open;

    public TSlidLayout(Context context) {
        this(context, null);
    }

    public TSlidLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TSlidLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // HorizontalScrollView takes one child, so the container goes in through super and content
        // and menu are added to it instead.
        super.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** 放入行内容和右侧菜单。 */
    public void addItemAndMenu(View content, View menu) {
        // Clears the previous pair so a recycled row holds only the new views.
        container.removeAllViews();
        this.content = content;
        this.menu = menu;
        // Before the first layout getWidth() is 0, so the screen width is used; onMeasure later
        // replaces it with the measured width.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        container.addView(content, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (menu != null) {
            container.addView(menu, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (open) {
                    closeMenu();
                    return;
                }
                performRowClick();
            }
        });
        // Resets the row to closed without animation, so a recycled row never shows the menu of
        // the row it held before.
        open = false;
        scrollTo(0, 0);
    }

    /**
     * Walks up to the nearest AdapterView, keeping in child the ancestor just below it, the list
     * item view that performItemClick expects; with no AdapterView ancestor, or a position the
     * adapter cannot resolve, the tap does nothing.
     */
    private void performRowClick() {
        ViewParent parent = getParent();
        View child = this;
        while (parent != null && !(parent instanceof AdapterView)) {
            if (parent instanceof View) {
                child = (View) parent;
            }
            parent = parent.getParent();
        }
        if (parent instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) parent;
            int position = adapterView.getPositionForView(this);
            if (position != AdapterView.INVALID_POSITION) {
                adapterView.performItemClick(child, position, adapterView.getItemIdAtPosition(position));
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (content != null && width > 0) {
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            // Keeps the content exactly as wide as this view so the menu starts just past the
            // visible edge; params are reset only when the width changed, avoiding a relayout on
            // every pass.
            if (lp != null && lp.width != width) {
                lp.width = width;
                content.setLayoutParams(lp);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before the touch reaches any child, so even a tap inside this row collapses the
        // menus of other rows.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            closeOthers();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        boolean handled = super.onTouchEvent(ev);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            int menuWidth = getMenuWidth();
            // Snaps at the halfway point: with a 200px menu, releasing at scrollX 120 opens (120 >
            // 100), while 100 or less closes; with no menu, or one of zero width, it always
            // closes.
            if (menuWidth > 0 && getScrollX() > menuWidth / 2) {
                openMenu();
            } else {
                closeMenu();
            }
            // Consumes up and cancel so the snap scroll replaces the scroll view's own result for
            // them.
            return true;
        }
        return handled;
    }

    private int getMenuWidth() {
        return menu == null ? 0 : menu.getWidth();
    }

    public boolean isOpen() {
        return open;
    }

    public void openMenu() {
        open = true;
        smoothScrollTo(getMenuWidth(), 0);
    }

    public void closeMenu() {
        open = false;
        smoothScrollTo(0, 0);
    }

    /** 立即收回（不带动画）。 */
    public void hideMenu() {
        open = false;
        scrollTo(0, 0);
    }

    /**
     * Finds the nearest TListView ancestor; with none, no other row is closed.
     */
    private void closeOthers() {
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof TListView)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            ((TListView) parent).hideAllMenuView(this);
        }
    }
}
