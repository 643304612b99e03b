/*
 * Binds AboutActivity's annotated fields and click methods to views under a root view. Each
 * required view is looked up and cast to its field type, and the back_layout and welcome_layout
 * views get DebouncingOnClickListener instances that call onViewClicked and welcome. Both clicked
 * views are kept in fields so unbind can detach their listeners, and unbind throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.solnozo.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  private View view2131230809;

  private View view2131231894;

  @UiThread
  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout, and the text names the field
    // and method for that failure.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.versionText = Utils.findRequiredViewAsType(source, R.id.version_text, "field 'versionText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.welcome_layout, "field 'welcomeLayout' and method 'welcome'");
    target.welcomeLayout = Utils.castView(view, R.id.welcome_layout, "field 'welcomeLayout'", LinearLayout.class);
    view2131231894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.welcome();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.versionText = null;
    target.welcomeLayout = null;

    view2131230809.setOnClickListener(null);
    view2131230809 = null;
    view2131231894.setOnClickListener(null);
    view2131231894 = null;

    // Clearing target last makes a second unbind call fail the check above.
    this.target = null;
  }
}
