/*
 * Connects PostCourseActivity's view fields and its click handler to the views inside a given root
 * view, and undoes that on unbind. The constructor looks each required view up by id, casts it to
 * the field's type and stores it on the target. For back_layout and the three count labels it also
 * keeps the view in a field and attaches a debouncing listener that forwards to onViewClicked.
 * unbind nulls every bound field and removes those four listeners, after which a second call
 * throws.
 */
package com.solnozo.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnozo.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the target until unbind; the four view fields keep the clickable views so their listeners
 * can be removed later.
 */
public class PostCourseActivity_ViewBinding<T extends PostCourseActivity> implements Unbinder {
  protected T target;

  private View view2131230809;

  private View view2131230779;

  private View view2131231405;

  private View view2131231439;

  @UiThread
  public PostCourseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing; the same lookup
    // then serves both the cast field and the listener.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230809 = view;
    // The listener hands the clicked view to onViewClicked, which dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are looked up and cast in one call and not kept here.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.post = Utils.findRequiredViewAsType(source, R.id.post, "field 'post'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all_count, "field 'allCount' and method 'onViewClicked'");
    target.allCount = Utils.castView(view, R.id.all_count, "field 'allCount'", TextView.class);
    view2131230779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.over_count, "field 'overCount' and method 'onViewClicked'");
    target.overCount = Utils.castView(view, R.id.over_count, "field 'overCount'", TextView.class);
    view2131231439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.not_over_count, "field 'notOverCount' and method 'onViewClicked'");
    target.notOverCount = Utils.castView(view, R.id.not_over_count, "field 'notOverCount'", TextView.class);
    view2131231405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    // Bound as SmartRefreshLayout, the type the activity's field declares, so the activity can use
    // its refresh and load-more methods.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; the check makes a second call fail with a clear
    // message instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.userName = null;
    target.img = null;
    target.post = null;
    target.allCount = null;
    target.overCount = null;
    target.notOverCount = null;
    target.recyclerview = null;
    target.none = null;
    target.refreshLayout = null;

    // Removing the listeners stops these views from calling back into the activity once its fields
    // are nulled.
    view2131230809.setOnClickListener(null);
    view2131230809 = null;
    view2131230779.setOnClickListener(null);
    view2131230779 = null;
    view2131231439.setOnClickListener(null);
    view2131231439 = null;
    view2131231405.setOnClickListener(null);
    view2131231405 = null;

    // Clearing the target last is what arms the guard at the top of unbind for any later call.
    this.target = null;
  }
}
