/*
 * Connects TrainDetailsActivity's view fields to the inflated layout and later clears them. The
 * constructor looks up each view by id in source and casts it to the field's type; a missing view
 * or a wrong type fails the lookup. The all_count view also gets a click listener that forwards to
 * onViewClicked. unbind nulls every field and detaches that listener, and may run only once.
 */
package com.solnozo.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnozo.app.R;

/**
 * 类说明: 任务详情页绑定
 */
public class TrainDetailsActivity_ViewBinding<T extends TrainDetailsActivity> implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as cleared.
     */
    protected T target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View viewAllCount;

    @UiThread
    public TrainDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the view is missing.
        target.taskTitle = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'taskTitle'", TextView.class);
        target.lastDay = Utils.findRequiredViewAsType(source, R.id.last_day, "field 'lastDay'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, com.vivo.push.R.id.time, "field 'time'", TextView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
        // The view is found once as a plain View and then cast, because the same view serves as
        // both the field and the click source.
        View view = Utils.findRequiredView(source, R.id.all_count, "field 'allCount' and method 'onViewClicked'");
        target.allCount = Utils.castView(view, R.id.all_count, "field 'allCount'", TextView.class);
        viewAllCount = view;
        // The debouncing listener ignores further clicks that arrive before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.joinPeoLinear = Utils.findRequiredViewAsType(source, R.id.join_peo_linear, "field 'joinPeoLinear'", LinearLayout.class);
        target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_linear, "field 'headLayout'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are, so any repeat call fails at the check
        // above.
        this.target = null;

        target.taskTitle = null;
        target.lastDay = null;
        target.time = null;
        target.progress = null;
        target.listView = null;
        target.allCount = null;
        target.joinPeoLinear = null;
        target.headLayout = null;
        target.toolbar = null;
        target.collapsingToolbar = null;
        target.tabLayout = null;
        target.appbar = null;
        target.viewpager = null;
        target.linearLayout = null;

        // Removing the listener drops the anonymous listener's reference back to the activity.
        viewAllCount.setOnClickListener(null);
        viewAllCount = null;
    }
}
