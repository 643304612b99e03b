/*
 * A TextSwitcher that cycles through a list of strings, sliding each new line up from below while
 * the old one slides out the top. A self-reposting runnable on a main-looper Handler advances
 * currentIndex every stillTime while running is set. startAutoScroll and stopAutoScroll set and
 * clear that flag, while detaching from and attaching to the window cancel and re-post the
 * runnable without changing it. A click reports the index of the line currently shown.
 */
package com.solnozo.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 垂直滚动的单行文字（首页公告）：setTextList 设置文字并开始每隔 stillTime 毫秒向上切换一条，
 * stopAutoScroll 停止、startAutoScroll 重新开始；点击当前文字回调 OnItemClickListener.onItemClick(位置)。
 */
public class VerticalTextRunView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<String> textList = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * -1 means nothing is shown yet; the first showNext moves it to 0.
     */
    private int currentIndex = -1;
    /**
     * The default delay; setTextStillTime raises later values to at least 500 ms.
     */
    private long stillTime = 3000;
    private long animTime = 300;
    private float textSizeSp = 14;
    private int textColor = Color.parseColor("#333333");
    private int padding = 0;
    private boolean running;
    private OnItemClickListener onItemClickListener;

    /**
     * Re-posts itself after each switch, giving one switch per stillTime; a post that runs after
     * stopAutoScroll or with an empty list returns without re-posting, which ends the loop.
     */
    private final Runnable nextRunnable = new Runnable() {
        @Override
        public void run() {
            if (!running || textList.isEmpty()) {
                return;
            }
            showNext(true);
            handler.postDelayed(this, stillTime);
        }
    };

    public VerticalTextRunView(Context context) {
        this(context, null);
    }

    public VerticalTextRunView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFactory builds the switcher's two TextViews at once through makeView, using the
        // default style fields, which is why setText(float, int, int) restyles existing children.
        setFactory(this);
        // Installs the default slide animations.
        setAnimTime(animTime);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index check ignores clicks made before any text is shown.
                if (onItemClickListener != null && currentIndex >= 0 && currentIndex < textList.size()) {
                    onItemClickListener.onItemClick(currentIndex);
                }
            }
        });
    }

    @Override
    public View makeView() {
        // Called by the switcher, not by this class; each view takes the style fields as they are
        // at creation.
        TextView t = new TextView(getContext());
        t.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        t.setMaxLines(1);
        t.setEllipsize(TextUtils.TruncateAt.END);
        t.setPadding(padding, padding, padding, padding);
        t.setTextColor(textColor);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        t.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        return t;
    }

    /** 文字样式：字号（sp）、内边距（px）、颜色。 */
    public void setText(float textSizeSp, int padding, int textColor) {
        this.textSizeSp = textSizeSp;
        this.padding = padding;
        this.textColor = textColor;
        // Applied to the current children because makeView has already built them; the stored
        // fields cover any views created later.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                TextView t = (TextView) child;
                t.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
                t.setPadding(padding, padding, padding, padding);
                t.setTextColor(textColor);
            }
        }
    }

    /** 每条文字停留时间（毫秒）。 */
    public void setTextStillTime(long time) {
        // Values under 500 are raised to it, e.g. 200 becomes 500, while 3000 stays.
        this.stillTime = Math.max(500, time);
    }

    /** 切换动画时长（毫秒）。 */
    public void setAnimTime(long time) {
        this.animTime = time;
        // The incoming line starts one own height below (1f) and ends in place; the outgoing one
        // moves from place to one height above (-1f), so text scrolls upward.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(time);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        out.setDuration(time);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /** 设置要滚动显示的文字，显示第一条并开始自动滚动（多于一条时）。 */
    public void setTextList(List<String> list) {
        textList.clear();
        if (list != null) {
            textList.addAll(list);
        }
        // Reset so showNext lands on index 0 of the new list.
        currentIndex = -1;
        if (textList.isEmpty()) {
            setCurrentText("");
        } else {
            // The first line appears without animation.
            showNext(false);
        }
        // Called even for zero or one entry; then running is set but nothing is posted.
        startAutoScroll();
    }

    public List<String> getTextList() {
        // Returns the same list the view reads, so edits through it change what is shown next
        // without resetting the index.
        return textList;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private void showNext(boolean animate) {
        if (textList.isEmpty()) {
            return;
        }
        // Wraps around: with three items, index 2 moves to (2 + 1) % 3 = 0.
        currentIndex = (currentIndex + 1) % textList.size();
        if (animate) {
            // setText(CharSequence) swaps with the slide animations, setCurrentText swaps without
            // them.
            setText(textList.get(currentIndex));
        } else {
            setCurrentText(textList.get(currentIndex));
        }
    }

    /** 开始自动滚动（多于一条时才切换）。 */
    public void startAutoScroll() {
        // Removing the pending post first keeps repeated calls from stacking several loops.
        handler.removeCallbacks(nextRunnable);
        running = true;
        if (textList.size() > 1) {
            handler.postDelayed(nextRunnable, stillTime);
        }
    }

    /** 停止自动滚动。 */
    public void stopAutoScroll() {
        running = false;
        handler.removeCallbacks(nextRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the callbacks while detached; running stays set so onAttachedToWindow can resume.
        handler.removeCallbacks(nextRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only if it was running and has more than one line to cycle.
        if (running && textList.size() > 1) {
            handler.removeCallbacks(nextRunnable);
            handler.postDelayed(nextRunnable, stillTime);
        }
    }
}
