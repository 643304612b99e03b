/*
 * Binds the main screen's radio group, message counter, fragment container and five radio buttons
 * into a MainActivity, and clears them again in unbind(). No click listeners are attached here, so
 * unbinding only nulls the fields and then the target, after which a second call throws.
 */
package com.solnozo.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup fails at once if its id is absent from the layout or the view is not of the
    // stated class.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.messageCount = Utils.findRequiredViewAsType(source, R.id.message_count, "field 'messageCount'", TextView.class);
    target.fragmentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_layout, "field 'fragmentLayout'", FrameLayout.class);
    target.homeButton = Utils.findRequiredViewAsType(source, R.id.home_button, "field 'homeButton'", RadioButton.class);
    target.commButton = Utils.findRequiredViewAsType(source, R.id.comm_button, "field 'commButton'", RadioButton.class);
    target.taskButton = Utils.findRequiredViewAsType(source, R.id.task_button, "field 'taskButton'", RadioButton.class);
    target.courseButton = Utils.findRequiredViewAsType(source, R.id.course_button, "field 'courseButton'", RadioButton.class);
    target.myButton = Utils.findRequiredViewAsType(source, R.id.my_button, "field 'myButton'", RadioButton.class);
    // The list holds the home, course and my buttons in that order, at indexes 0 to 2; they are
    // the same views as in the single fields above, found again by id, and the comm and task
    // buttons are not in it.
    target.buttonList = Utils.listOf(
        Utils.<RadioButton>findRequiredViewAsType(source, R.id.home_button, "field 'buttonList'", RadioButton.class), 
        Utils.<RadioButton>findRequiredViewAsType(source, R.id.course_button, "field 'buttonList'", RadioButton.class), 
        Utils.<RadioButton>findRequiredViewAsType(source, R.id.my_button, "field 'buttonList'", RadioButton.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radioGroup = null;
    target.messageCount = null;
    target.fragmentLayout = null;
    target.homeButton = null;
    target.commButton = null;
    target.taskButton = null;
    target.courseButton = null;
    target.myButton = null;
    target.buttonList = null;

    this.target = null;
  }
}
