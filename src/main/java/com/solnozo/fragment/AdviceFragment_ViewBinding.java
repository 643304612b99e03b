/*
 * Butter Knife binding for AdviceFragment: the constructor finds the list, empty-text and refresh
 * views by id in the source view and assigns them to the fragment's fields. findRequiredViewAsType
 * fails if a view is missing or has the wrong type. unbind clears those fields and the stored
 * target, so a second call throws.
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

public class AdviceFragment_ViewBinding<T extends AdviceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AdviceFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.none, "field 'nullText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; calling it again throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.nullText = null;
    target.refreshLayout = null;

    // Clearing the target makes any later unbind call hit the check above.
    this.target = null;
  }
}
