/*
 * Binds TaskFragment's view fields to views found by id in the inflated layout, and clears them
 * again on unbind. The constructor assigns every field at once; unbind nulls them and may be
 * called only once.
 */
package com.solnozo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnozo.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaskFragment_ViewBinding<T extends TaskFragment> implements Unbinder {
    /**
     * The bound fragment. It becomes null after unbind, and that is how a second unbind is
     * detected.
     */
    protected T target;

    /**
     * Each lookup requires the view to exist with the given id and type, and the quoted field
     * description is used in the error if it does not. A layout missing any of these ids fails
     * here, when the fragment is created.
     */
    @UiThread
    public TaskFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.TV_Name = Utils.findRequiredViewAsType(source, R.id.name, "field 'TV_Name'", TextView.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", ImageView.class);
        target.Pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'Pic'", ImageView.class);
        target.taskCount = Utils.findRequiredViewAsType(source, R.id.task_count, "field 'taskCount'", TextView.class);
        target.recyclerView_task = Utils.findRequiredViewAsType(source, R.id.near_task, "field 'recyclerView_task'", RecyclerView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
        target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", TextView.class);
        target.none0 = Utils.findRequiredViewAsType(source, R.id.none0, "field 'none0'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.dataLinear = Utils.findRequiredViewAsType(source, R.id.data_linear, "field 'dataLinear'", LinearLayout.class);
        target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", TextView.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the null check and the field clearing all work on the same
        // reference.
        T target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.TV_Name = null;
        target.message = null;
        target.Pic = null;
        target.taskCount = null;
        target.recyclerView_task = null;
        target.listView = null;
        target.none = null;
        target.none0 = null;
        target.refreshLayout = null;
        target.dataLinear = null;
        target.login = null;
        target.noData = null;

        // Dropping the reference lets the fragment be released and marks the binding as cleared.
        this.target = null;
    }
}
