/*
 * Finds the fragment's two RecyclerViews and its empty-state TextView in the inflated view and
 * assigns them to its package-visible fields; findRequiredViewAsType is used so that a missing id
 * or a view of the wrong type fails at binding time. unbind nulls those fields and the target, and
 * a second call throws IllegalStateException.
 */
package com.solnozo.train.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnozo.app.R;

public class TrainMissionFragment_ViewBinding<T extends TrainMissionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TrainMissionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.trainCourseListView = Utils.findRequiredViewAsType(source, R.id.train_course_listview, "field 'trainCourseListView'", RecyclerView.class);
    target.homeWorkListView = Utils.findRequiredViewAsType(source, R.id.homework_listview, "field 'homeWorkListView'", RecyclerView.class);
    // The none id comes from com.vivo.push.R, the same R class the fragment imports for this
    // field.
    target.None = Utils.findRequiredViewAsType(source, com.vivo.push.R.id.none, "field 'None'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.trainCourseListView = null;
    target.homeWorkListView = null;
    target.None = null;

    this.target = null;
  }
}
