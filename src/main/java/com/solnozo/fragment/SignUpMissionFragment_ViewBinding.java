/*
 * Binds the three views that SignUpMissionFragment marks with @BindView to the views found by id
 * in its inflated layout, and clears them again on unbind. Utils.findRequiredViewAsType throws if
 * an id is missing or the view has a different type.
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

public class SignUpMissionFragment_ViewBinding<T extends SignUpMissionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SignUpMissionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.trainCourseListview = Utils.findRequiredViewAsType(source, R.id.train_course_listview, "field 'trainCourseListview'", RecyclerView.class);
    target.homeworkListview = Utils.findRequiredViewAsType(source, R.id.homework_listview, "field 'homeworkListview'", RecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.trainCourseListview = null;
    target.homeworkListview = null;
    target.none = null;

    this.target = null;
  }
}
