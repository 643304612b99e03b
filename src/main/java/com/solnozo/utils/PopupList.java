/*
 * Builds a fresh horizontal PopupWindow of text items on each call and places it at raw touch
 * coordinates. The listener can veto the popup before anything is built. An item click first hides
 * the popup, then reports the anchor, its list position and the item index. mPopupWindow holds the
 * popup most recently shown, so hidePopupListWindow can dismiss it.
 */
package com.solnozo.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * 长按弹出的横排菜单（如“查看 / 删除”），显示在手指按下的位置上方。
 */
public class PopupList {

    public interface PopupListListener {
        /** 返回 false 则不弹出。 */
        boolean showPopupList(View adapterView, View contextView, int contextPosition);

        /** 点击了第 position 项。 */
        void onPopupListClick(View contextView, int contextPosition, int position);
    }

    private final Context mContext;
    private PopupWindow mPopupWindow;

    public PopupList(Context context) {
        mContext = context;
    }

    public void showPopupListWindow(final View anchorView, final int contextPosition, float rawX, float rawY,
                                    List<String> popupItemList, final PopupListListener listener) {
        // A missing anchor or an empty item list shows nothing and never calls the listener.
        if (anchorView == null || popupItemList == null || popupItemList.isEmpty()) {
            return;
        }
        // The anchor is passed as both the adapter view and the context view.
        if (listener != null && !listener.showPopupList(anchorView, anchorView, contextPosition)) {
            return;
        }
        float density = mContext.getResources().getDisplayMetrics().density;
        LinearLayout container = new LinearLayout(mContext);
        container.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable bg = new GradientDrawable();
        // The background is black with alpha 0xCC, which is about 80 percent opaque.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(4 * density);
        container.setBackground(bg);
        int padH = (int) (14 * density);
        int padV = (int) (8 * density);
        for (int i = 0; i < popupItemList.size(); i++) {
            final int position = i;
            TextView item = new TextView(mContext);
            item.setText(popupItemList.get(i));
            item.setTextColor(Color.WHITE);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padH, padV, padH, padV);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hidePopupListWindow();
                    if (listener != null) {
                        listener.onPopupListClick(anchorView, contextPosition, position);
                    }
                }
            });
            container.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Measured without constraints so that w and h are known for placement before the popup is
        // shown.
        container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = container.getMeasuredWidth();
        int h = container.getMeasuredHeight();
        // The popup is focusable and has a background, so an outside touch or the back key
        // dismisses it.
        mPopupWindow = new PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        int screenW = mContext.getResources().getDisplayMetrics().widthPixels;
        // Centred on the touch and clamped to the screen. For example, rawX 1060 with w 200 on a
        // 1080 px screen gives 960, which is clamped to 880; rawX 20 gives -80, which is clamped
        // to 0.
        int x = (int) rawX - w / 2;
        x = Math.max(0, Math.min(x, screenW - w));
        // Placed 8 dp above the touch. If that would go past the top edge, it moves to 8 dp below
        // the touch instead.
        int y = (int) rawY - h - (int) (8 * density);
        if (y < 0) {
            y = (int) rawY + (int) (8 * density);
        }
        try {
            mPopupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.START, x, y);
        } catch (Exception e) {
            // If the show fails, no popup is kept, so a later hide has nothing to dismiss.
            mPopupWindow = null;
        }
    }

    public void hidePopupListWindow() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            try {
                mPopupWindow.dismiss();
            } catch (Exception e) {
                // ignore
            }
        }
        // Cleared even when the popup was not showing, so a second hide is a no-op.
        mPopupWindow = null;
    }
}
