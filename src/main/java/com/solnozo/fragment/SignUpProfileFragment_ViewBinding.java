/*
 * Binds SignUpProfileFragment's web_view view into its webView field as a TextView, and clears it
 * on unbind; a second unbind throws IllegalStateException.
 */
package com.solnozo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnozo.app.R;

public class SignUpProfileFragment_ViewBinding<T extends SignUpProfileFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SignUpProfileFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // This throws if the layout has no web_view id or if that view is not a TextView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;


    this.target = null;
  }
}
