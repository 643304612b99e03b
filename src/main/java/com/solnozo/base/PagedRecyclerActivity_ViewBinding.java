/*
 * Adds the list_view RecyclerView binding on top of the parent binding's views and clears it again
 * on unbind.
 */
package com.solnozo.base;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.internal.Utils;
import com.solnozo.app.R;

/**
 * Binds PagedRecyclerActivity's list after PagedListActivity's views.
 */
public class PagedRecyclerActivity_ViewBinding<T extends PagedRecyclerActivity> extends PagedListActivity_ViewBinding<T> {
  @UiThread
  public PagedRecyclerActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind(), which sets this.target to null.
    T target = this.target;
    super.unbind();

    target.listView = null;
  }
}
