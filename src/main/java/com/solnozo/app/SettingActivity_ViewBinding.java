/*
 * Connects a SettingActivity to its layout. The constructor looks up each required id under the
 * source view and stores it in the activity's fields. For seven ids (back_layout, clear_data,
 * feedback, about, exit_program, yszc and version_jiance) it installs a debounced click listener
 * that forwards the tapped view to onViewClicked, which tells them apart by id. Those views are
 * also kept in private fields so unbind can detach their listeners; unbind may run once, clearing
 * the activity fields, removing the seven listeners and dropping the activity.
 */
package com.solnozo.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  private View backLayoutClickTarget;

  private View clearDataClickTarget;

  private View feedbackClickTarget;

  private View aboutClickTarget;

  private View exitProgramClickTarget;

  private View yszcClickTarget;

  private View versionJianceClickTarget;

  /**
   * Must run on the UI thread. A missing id, or a view of an incompatible class, makes the lookup
   * throw with the quoted field or method named in the message.
   */
  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each clickable view is fetched untyped so it can be kept as a click target, then cast for
    // the field. DebouncingOnClickListener suppresses rapid repeat taps, so one double tap opens a
    // screen or dialog once.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.data = Utils.findRequiredViewAsType(source, R.id.data, "field 'data'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_data, "field 'clearData' and method 'onViewClicked'");
    target.clearData = Utils.castView(view, R.id.clear_data, "field 'clearData'", RelativeLayout.class);
    clearDataClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onViewClicked'");
    target.feedback = Utils.castView(view, R.id.feedback, "field 'feedback'", RelativeLayout.class);
    feedbackClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "field 'about' and method 'onViewClicked'");
    target.about = Utils.castView(view, R.id.about, "field 'about'", RelativeLayout.class);
    aboutClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_program, "field 'exitProgram' and method 'onViewClicked'");
    target.exitProgram = Utils.castView(view, R.id.exit_program, "field 'exitProgram'", TextView.class);
    exitProgramClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yszc, "field 'yszc' and method 'onViewClicked'");
    target.yszc = Utils.castView(view, R.id.yszc, "field 'yszc'", RelativeLayout.class);
    yszcClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // version_jiance is looked up only for its click and has no activity field, so unbind removes
    // its listener but clears no field for it.
    view = Utils.findRequiredView(source, R.id.version_jiance, "method 'onViewClicked'");
    versionJianceClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because target is nulled at the end of the first.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.data = null;
    target.clearData = null;
    target.feedback = null;
    target.about = null;
    target.exitProgram = null;
    target.yszc = null;

    // Each listener captures target, so listeners are removed before the views are released;
    // otherwise a view outliving the activity would keep it reachable.
    backLayoutClickTarget.setOnClickListener(null);
    backLayoutClickTarget = null;
    clearDataClickTarget.setOnClickListener(null);
    clearDataClickTarget = null;
    feedbackClickTarget.setOnClickListener(null);
    feedbackClickTarget = null;
    aboutClickTarget.setOnClickListener(null);
    aboutClickTarget = null;
    exitProgramClickTarget.setOnClickListener(null);
    exitProgramClickTarget = null;
    yszcClickTarget.setOnClickListener(null);
    yszcClickTarget = null;
    versionJianceClickTarget.setOnClickListener(null);
    versionJianceClickTarget = null;

    // Cleared last, so the null check at the top rejects any repeated unbind.
    this.target = null;
  }
}
