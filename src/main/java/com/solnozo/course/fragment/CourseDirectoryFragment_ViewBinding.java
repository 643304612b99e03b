/*
 * Connects the fragment's annotated fields to views found by id in its inflated layout, and routes
 * taps on the three image buttons to onViewClicked. The constructor looks up each view, fails if
 * one is missing or of the wrong type, and stores it in the fragment. unbind reverses this by
 * clearing the fields and click listeners, and it can run only once.
 */
package com.solnozo.course.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnozo.app.R;

public class CourseDirectoryFragment_ViewBinding<T extends CourseDirectoryFragment> implements Unbinder {
  /**
   * Held until unbind, which nulls it to mark the bindings as cleared.
   */
  protected T target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View notGoOnView;

  private View writeBijiView;

  private View goOnView;

  @UiThread
  public CourseDirectoryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'expandableListView'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.not_go_on, "field 'notGoOn' and method 'onViewClicked'");
    target.notGoOn = Utils.castView(view, R.id.not_go_on, "field 'notGoOn'", ImageView.class);
    notGoOnView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lastKpoint = Utils.findRequiredViewAsType(source, R.id.last_kpoint, "field 'lastKpoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.write_biji, "field 'writeBiji' and method 'onViewClicked'");
    target.writeBiji = Utils.castView(view, R.id.write_biji, "field 'writeBiji'", ImageView.class);
    writeBijiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_on, "field 'goOn' and method 'onViewClicked'");
    target.goOn = Utils.castView(view, R.id.go_on, "field 'goOn'", ImageView.class);
    goOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goOnLinear = Utils.findRequiredViewAsType(source, R.id.go_on_linear, "field 'goOnLinear'", LinearLayout.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.expandableListView = null;
    target.notGoOn = null;
    target.lastKpoint = null;
    target.writeBiji = null;
    target.goOn = null;
    target.goOnLinear = null;
    target.frame = null;

    // Removing the listeners stops the views from holding a reference to the fragment.
    notGoOnView.setOnClickListener(null);
    notGoOnView = null;
    writeBijiView.setOnClickListener(null);
    writeBijiView = null;
    goOnView.setOnClickListener(null);
    goOnView = null;

    this.target = null;
  }
}
