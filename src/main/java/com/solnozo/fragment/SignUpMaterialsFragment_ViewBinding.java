/*
 * Binds SignUpMaterialsFragment's recyclerview and None fields by resource id, the second taking
 * its id from com.vivo.push.R. unbind clears both fields and the target.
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

public class SignUpMaterialsFragment_ViewBinding<T extends SignUpMaterialsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SignUpMaterialsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.None = Utils.findRequiredViewAsType(source, com.vivo.push.R.id.none, "field 'None'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target has been cleared, any further unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;
    target.None = null;

    this.target = null;
  }
}
