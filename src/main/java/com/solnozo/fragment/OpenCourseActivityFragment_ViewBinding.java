/*
 * Connects OpenCourseActivityFragment's view fields to views found in the inflated layout, and
 * routes clicks on seven of them to its onclick method. The constructor looks up each view by id
 * in source and assigns it to the target field. For each clickable view it also keeps the view in
 * a private field and installs a debouncing listener. unbind reverses all of this: it nulls every
 * target field, detaches each stored listener and drops the target, after which a second call
 * throws.
 */
package com.solnozo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnozo.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OpenCourseActivityFragment_ViewBinding<T extends OpenCourseActivityFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these seven fields holds one clickable view, so unbind can remove its listener without
   * looking the view up again.
   */
  private View view2131230784;

  private View view2131231571;

  private View view2131230887;

  private View view2131231792;

  private View view2131231731;

  private View view2131231084;

  private View view2131230848;

  /**
   * A lookup throws when a required view is missing or has another type, so the layout must
   * contain every id used here.
   */
  @UiThread
  public OpenCourseActivityFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", TextView.class);
    target.tag1 = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tag1'", ImageView.class);
    // Each clickable view is fetched once as a plain View, cast for the field and kept for unbind;
    // the description string names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.all_relat, "field 'allRelat' and method 'onclick'");
    target.allRelat = Utils.castView(view, R.id.all_relat, "field 'allRelat'", RelativeLayout.class);
    view2131230784 = view;
    // The listener passes the clicked view to target.onclick, whose switch on the view id picks
    // the action; the debouncing base class drops a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.required = Utils.findRequiredViewAsType(source, R.id.required, "field 'required'", TextView.class);
    target.tag2 = Utils.findRequiredViewAsType(source, R.id.tag2, "field 'tag2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.required_relat, "field 'requiredRelat' and method 'onclick'");
    target.requiredRelat = Utils.castView(view, R.id.required_relat, "field 'requiredRelat'", RelativeLayout.class);
    view2131231571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.choosed = Utils.findRequiredViewAsType(source, R.id.choosed, "field 'choosed'", TextView.class);
    target.tag3 = Utils.findRequiredViewAsType(source, R.id.tag3, "field 'tag3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.choosed_relat, "field 'choosedRelat' and method 'onclick'");
    target.choosedRelat = Utils.castView(view, R.id.choosed_relat, "field 'choosedRelat'", RelativeLayout.class);
    view2131230887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_choose_course, "field 'toChooseCourse' and method 'onclick'");
    target.toChooseCourse = Utils.castView(view, R.id.to_choose_course, "field 'toChooseCourse'", TextView.class);
    view2131231792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.stuied_course, "field 'stuiedCourse' and method 'onclick'");
    target.stuiedCourse = Utils.castView(view, R.id.stuied_course, "field 'stuiedCourse'", TextView.class);
    view2131231731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // go_on and stuied_course both reach onclick, where they share one case.
    view = Utils.findRequiredView(source, R.id.go_on, "field 'goOn' and method 'onclick'");
    target.goOn = Utils.castView(view, R.id.go_on, "field 'goOn'", TextView.class);
    view2131231084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_go_on, "field 'cancelGoOn' and method 'onclick'");
    target.cancelGoOn = Utils.castView(view, R.id.cancel_go_on, "field 'cancelGoOn'", LinearLayout.class);
    view2131230848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // goOnLinear and refreshLayout are plain lookups with no listener; the fragment sets
    // refreshLayout's listeners itself in addListener.
    target.goOnLinear = Utils.findRequiredViewAsType(source, R.id.go_on_linear, "field 'goOnLinear'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeated call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are cleared so the fragment holds no views once its layout is gone.
    target.all = null;
    target.tag1 = null;
    target.allRelat = null;
    target.required = null;
    target.tag2 = null;
    target.requiredRelat = null;
    target.choosed = null;
    target.tag3 = null;
    target.choosedRelat = null;
    target.toChooseCourse = null;
    target.recyclerview = null;
    target.none = null;
    target.stuiedCourse = null;
    target.goOn = null;
    target.cancelGoOn = null;
    target.goOnLinear = null;
    target.refreshLayout = null;

    // Listeners are removed from the stored views because each listener holds a reference to the
    // target.
    view2131230784.setOnClickListener(null);
    view2131230784 = null;
    view2131231571.setOnClickListener(null);
    view2131231571 = null;
    view2131230887.setOnClickListener(null);
    view2131230887 = null;
    view2131231792.setOnClickListener(null);
    view2131231792 = null;
    view2131231731.setOnClickListener(null);
    view2131231731 = null;
    view2131231084.setOnClickListener(null);
    view2131231084 = null;
    view2131230848.setOnClickListener(null);
    view2131230848 = null;

    // Clearing target last makes any later unbind call hit the check above.
    this.target = null;
  }
}
