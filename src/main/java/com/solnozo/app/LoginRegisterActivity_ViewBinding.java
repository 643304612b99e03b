/*
 * Connects a LoginRegisterActivity to its layout. The constructor finds the back layout, the login
 * text and the register button, stores each in the activity and routes clicks on any of them to
 * the single onclick method along with the clicked view. unbind() nulls those fields, removes the
 * three listeners and drops the target, after which a second call throws.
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

public class LoginRegisterActivity_ViewBinding<T extends LoginRegisterActivity> implements Unbinder {
  protected T target;

  /**
   * These three references let unbind() reach each clickable view to remove its listener once the
   * matching activity field is already null.
   */
  private View loginBackLeftView;

  private View goLogingTextView;

  private View goRegisteredButtonView;

  @UiThread
  public LoginRegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_back_left, "field 'loginBackLeft' and method 'onclick'");
    target.loginBackLeft = Utils.castView(view, R.id.login_back_left, "field 'loginBackLeft'", LinearLayout.class);
    loginBackLeftView = view;
    // The clicked view is passed on so onclick can tell the three controls apart by id; the
    // debouncing base class ignores clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_loging_text, "field 'goLogingText' and method 'onclick'");
    target.goLogingText = Utils.castView(view, R.id.go_loging_text, "field 'goLogingText'", TextView.class);
    goLogingTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_registered_button, "field 'goRegisteredButton' and method 'onclick'");
    target.goRegisteredButton = Utils.castView(view, R.id.go_registered_button, "field 'goRegisteredButton'", TextView.class);
    goRegisteredButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so this check rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginBackLeft = null;
    target.goLogingText = null;
    target.goRegisteredButton = null;

    loginBackLeftView.setOnClickListener(null);
    loginBackLeftView = null;
    goLogingTextView.setOnClickListener(null);
    goLogingTextView = null;
    goRegisteredButtonView.setOnClickListener(null);
    goRegisteredButtonView = null;

    this.target = null;
  }
}
