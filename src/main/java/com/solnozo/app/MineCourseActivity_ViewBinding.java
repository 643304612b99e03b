/*
 * Connects a MineCourseActivity instance to the views of an inflated layout, and later disconnects
 * it. The constructor looks up each view by resource id under the given source view, checks its
 * type and writes it into the activity's fields. Eight of those views also get a click listener
 * that forwards to the activity's single onViewClicked method. Those clickable views are kept in
 * private fields so that unbind can detach their listeners. The constructor runs first; unbind may
 * then run once, and a second call throws.
 */
package com.solnozo.app;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineCourseActivity_ViewBinding<T extends MineCourseActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and a repeated unbind is
   * detected by that null.
   */
  protected T target;

  /**
   * One of eight clickable views kept only so unbind can remove its listener. Each is assigned in
   * the constructor right after its lookup.
   */
  private View view2131230809;

  private View view2131230784;

  private View view2131231571;

  private View view2131230887;

  private View view2131230884;

  private View view2131230848;

  private View view2131231085;

  private View view2131231792;

  /**
   * Must run on the UI thread. A missing id makes the lookup throw with the quoted description
   * naming the field or method, so the layout must hold every id listed here.
   */
  @UiThread
  public MineCourseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused holder for each view that needs both a field and a listener, or only a listener.
    View view;
    // Looked up untyped first so the same View object can be cast into the field and also stored
    // for listener removal.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230809 = view;
    // The debouncing listener swallows rapid repeated clicks. Every clickable view calls the same
    // onViewClicked, which has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Typed lookup: it also checks that the view is of the given class and throws if it is not.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", TextView.class);
    target.tag1 = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tag1'", ImageView.class);
    // Each text, icon and clickable container group follows the same order: label, icon, then
    // container with its listener.
    view = Utils.findRequiredView(source, R.id.all_relat, "field 'allRelat' and method 'onViewClicked'");
    target.allRelat = Utils.castView(view, R.id.all_relat, "field 'allRelat'", RelativeLayout.class);
    view2131230784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.required = Utils.findRequiredViewAsType(source, R.id.required, "field 'required'", TextView.class);
    target.tag2 = Utils.findRequiredViewAsType(source, R.id.tag2, "field 'tag2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.required_relat, "field 'requiredRelat' and method 'onViewClicked'");
    target.requiredRelat = Utils.castView(view, R.id.required_relat, "field 'requiredRelat'", RelativeLayout.class);
    view2131231571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.choosed = Utils.findRequiredViewAsType(source, R.id.choosed, "field 'choosed'", TextView.class);
    target.tag3 = Utils.findRequiredViewAsType(source, R.id.tag3, "field 'tag3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.choosed_relat, "field 'choosedRelat' and method 'onViewClicked'");
    target.choosedRelat = Utils.castView(view, R.id.choosed_relat, "field 'choosedRelat'", RelativeLayout.class);
    view2131230887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.down = Utils.findRequiredViewAsType(source, R.id.down, "field 'down'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.choose_type, "field 'chooseType' and method 'onViewClicked'");
    target.chooseType = Utils.castView(view, R.id.choose_type, "field 'chooseType'", LinearLayout.class);
    view2131230884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.noneText = Utils.findRequiredViewAsType(source, R.id.none_text, "field 'noneText'", TextView.class);
    // The refresh container is bound as a field only; any refresh listeners are set by the
    // activity, not here.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.stuiedCourse = Utils.findRequiredViewAsType(source, R.id.stuied_course, "field 'stuiedCourse'", TextView.class);
    target.goOn = Utils.findRequiredViewAsType(source, R.id.go_on, "field 'goOn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_go_on, "field 'cancelGoOn' and method 'onViewClicked'");
    target.cancelGoOn = Utils.castView(view, R.id.cancel_go_on, "field 'cancelGoOn'", LinearLayout.class);
    view2131230848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goOnLinear = Utils.findRequiredViewAsType(source, R.id.go_on_linear, "field 'goOnLinear'", LinearLayout.class);
    // Kept as a plain View, so no type check is made for it.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // Bound only for clicks, like to_choose_course below; the activity gets no field for either
    // view.
    view = Utils.findRequiredView(source, R.id.go_on_click_linear, "method 'onViewClicked'");
    view2131231085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_choose_course, "method 'onViewClicked'");
    view2131231792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and the field clearing work on one reference.
    T target = this.target;
    // A second unbind fails here, because the last step of the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's view fields lets the views be released while the activity object may
    // still be alive.
    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.all = null;
    target.tag1 = null;
    target.allRelat = null;
    target.required = null;
    target.tag2 = null;
    target.requiredRelat = null;
    target.choosed = null;
    target.tag3 = null;
    target.choosedRelat = null;
    target.type = null;
    target.down = null;
    target.chooseType = null;
    target.recyclerview = null;
    target.none = null;
    target.noneText = null;
    target.refreshLayout = null;
    target.stuiedCourse = null;
    target.goOn = null;
    target.cancelGoOn = null;
    target.goOnLinear = null;
    target.view = null;

    // Removing each listener drops the anonymous class that holds the activity; the stored view is
    // then released.
    view2131230809.setOnClickListener(null);
    view2131230809 = null;
    view2131230784.setOnClickListener(null);
    view2131230784 = null;
    view2131231571.setOnClickListener(null);
    view2131231571 = null;
    view2131230887.setOnClickListener(null);
    view2131230887 = null;
    view2131230884.setOnClickListener(null);
    view2131230884 = null;
    view2131230848.setOnClickListener(null);
    view2131230848 = null;
    view2131231085.setOnClickListener(null);
    view2131231085 = null;
    view2131231792.setOnClickListener(null);
    view2131231792 = null;

    // Marks the binding as cleared. A later unbind call stops at the null check above.
    this.target = null;
  }
}
