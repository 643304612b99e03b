/*
 * Butter Knife view binding for MoreGroupActivity. The base PagedListActivity binding runs first,
 * then the view with id list_view is looked up and cast to ListView, and unbind clears that field
 * after the base unbind has run.
 */
package com.solnozo.community;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import butterknife.internal.Utils;
import com.solnozo.app.R;
import com.solnozo.base.PagedListActivity_ViewBinding;

/**
 * Binds MoreGroupActivity's list after PagedListActivity's views.
 */
public class MoreGroupActivity_ViewBinding<T extends MoreGroupActivity> extends PagedListActivity_ViewBinding<T> {
  @UiThread
  public MoreGroupActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local because the base unbind may clear this.target before the field below is set
    // to null.
    T target = this.target;
    super.unbind();

    target.listView = null;
  }
}
