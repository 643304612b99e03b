/*
 * Connects AmendUserMessageActivity's annotated fields to the views in its layout. Taps on the
 * back and save views go to its onClick(View), which tells them apart by id. The constructor looks
 * up each view in source. unbind removes the two click listeners and nulls the activity's view
 * fields and the stored target; a second unbind throws IllegalStateException.
 */
package com.solnozo.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AmendUserMessageActivity_ViewBinding<T extends AmendUserMessageActivity> implements Unbinder {
  protected T target;

  /**
   * The back and save views are kept here only so unbind can remove their click listeners.
   */
  private View view2131230809;

  private View view2131231621;

  @UiThread
  public AmendUserMessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent from
    // source, and castView throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230809 = view;
    // The debouncing listener ignores further clicks on debounced views until a runnable posted to
    // the main thread re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.messageLayout, "field 'messageLayout'", RelativeLayout.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_message, "field 'save_message' and method 'onClick'");
    target.save_message = Utils.castView(view, R.id.save_message, "field 'save_message'", TextView.class);
    view2131231621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.changeEditText = Utils.findRequiredViewAsType(source, R.id.chenage_EditText, "field 'changeEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.messageLayout = null;
    target.title_text = null;
    target.save_message = null;
    target.changeEditText = null;

    view2131230809.setOnClickListener(null);
    view2131230809 = null;
    view2131231621.setOnClickListener(null);
    view2131231621 = null;

    this.target = null;
  }
}
