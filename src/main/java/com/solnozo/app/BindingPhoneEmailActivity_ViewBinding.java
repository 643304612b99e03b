/*
 * Connects BindingPhoneEmailActivity's seven view fields to views in source. Taps on the back,
 * code and confirm views go to its single onclick(View), which switches on the tapped view's id.
 * The constructor looks up each view and throws if an id is missing or a view has the wrong class.
 * unbind removes the three listeners and nulls the fields and the stored target; a second call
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

public class BindingPhoneEmailActivity_ViewBinding<T extends BindingPhoneEmailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back layout so unbind can remove its listener.
   */
  private View view2131230809;

  /**
   * Holds the confirm button, assigned in the constructor after the code button.
   */
  private View view2131230917;

  /**
   * Holds the code button so unbind can remove its listener.
   */
  private View view2131231080;

  @UiThread
  public BindingPhoneEmailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onclick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230809 = view;
    // Each debounced listener passes the tapped view on, so onclick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.inputEdit = Utils.findRequiredViewAsType(source, R.id.input_Edit, "field 'inputEdit'", EditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'codeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getCode_button, "field 'getCodeButton' and method 'onclick'");
    target.getCodeButton = Utils.castView(view, R.id.getCode_button, "field 'getCodeButton'", TextView.class);
    view2131231080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_button, "field 'confirmButton' and method 'onclick'");
    target.confirmButton = Utils.castView(view, R.id.confirm_button, "field 'confirmButton'", Button.class);
    view2131230917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // messageLayout is bound as a TextView, because the activity sets its text.
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.messageLayout, "field 'messageLayout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.inputEdit = null;
    target.codeEdit = null;
    target.getCodeButton = null;
    target.confirmButton = null;
    target.messageLayout = null;

    // The stored views keep their listeners until these calls, even after the activity's fields
    // are cleared.
    view2131230809.setOnClickListener(null);
    view2131230809 = null;
    view2131231080.setOnClickListener(null);
    view2131231080 = null;
    view2131230917.setOnClickListener(null);
    view2131230917 = null;

    this.target = null;
  }
}
