/*
 * A ListView that collapses the swipe menus of TSlidLayout rows; a TSlidLayout calls
 * hideAllMenuView(this) on touch-down, so at most the touched row keeps its menu out.
 */
package com.solnozo.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * 配合 TSlidLayout 的列表：hideAllMenuView() 收回所有已展开的侧滑菜单。
 */
public class TListView extends ListView {

    public TListView(Context context) {
        super(context);
    }

    public TListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 收回全部侧滑菜单。 */
    public void hideAllMenuView() {
        hideAllMenuView(null);
    }

    /** 收回除 except 以外的侧滑菜单。 */
    public void hideAllMenuView(TSlidLayout except) {
        // Visits only the list's current child views, that is, the rows it has laid out.
        for (int i = 0; i < getChildCount(); i++) {
            hideIn(getChildAt(i), except);
        }
    }

    /**
     * Searches depth first but does not descend into a TSlidLayout once found; a row is closed
     * when it is flagged open or still partly scrolled, such as one left mid-drag.
     */
    private void hideIn(View view, TSlidLayout except) {
        if (view instanceof TSlidLayout) {
            TSlidLayout slid = (TSlidLayout) view;
            if (slid != except && (slid.isOpen() || slid.getScrollX() != 0)) {
                slid.closeMenu();
            }
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                hideIn(group.getChildAt(i), except);
            }
        }
    }
}
