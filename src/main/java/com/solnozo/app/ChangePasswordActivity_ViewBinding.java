/*
 * Connects ChangePasswordActivity's fields to its views and sends clicks on the back and save
 * views to its onClick. The constructor finds each view by id in source and stores it in the
 * activity's package-visible field. It also keeps the two clickable views so unbind can remove
 * their listeners. unbind clears the fields, the listeners and the target, and a second call
 * throws IllegalStateException.
 */
package com.solnozo.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the click listener set on it.
   */
  private View backLayoutView;

  private View passwordPreserveView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description appears in the exception thrown when the view is missing, naming both the
    // field and the onClick method that need it.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    // castView throws if the view found is not a LinearLayout.
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled; p0 is the clicked view, and onClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.oldPassword = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'oldPassword'", EditText.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", EditText.class);
    target.passwordResumeLoad = Utils.findRequiredViewAsType(source, R.id.password_resumeLoad, "field 'passwordResumeLoad'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password_preserve, "field 'passwordPreserve' and method 'onClick'");
    target.passwordPreserve = Utils.castView(view, R.id.password_preserve, "field 'passwordPreserve'", Button.class);
    passwordPreserveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.oldPassword = null;
    target.newPassword = null;
    target.passwordResumeLoad = null;
    target.passwordPreserve = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the activity after unbind.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    passwordPreserveView.setOnClickListener(null);
    passwordPreserveView = null;

    this.target = null;
  }
}
