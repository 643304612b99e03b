/*
 * Assigns the three views that InformationChildFragment declares with @BindView, taking them from
 * the inflated source view, and clears them again on unbind. No listeners are set, so the binding
 * keeps no reference except target. unbind may run only once, because a second call throws
 * IllegalStateException.
 */
package com.solnozo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnozo.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InformationChildFragment_ViewBinding<T extends InformationChildFragment> implements Unbinder {
    protected T target;

    @UiThread
    public InformationChildFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
        // This id comes from a different R class than the other two, but the lookup still requires
        // it in the same layout.
        target.nullText = Utils.findRequiredViewAsType(source, com.vivo.push.R.id.none, "field 'nullText'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listView = null;
        target.nullText = null;
        target.refreshLayout = null;

        this.target = null;
    }
}
