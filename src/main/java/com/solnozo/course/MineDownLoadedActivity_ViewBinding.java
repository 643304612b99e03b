/*
 * Fills MineDownLoadedActivity's view fields from a source view and routes clicks on the back,
 * right, select-all and delete views to onViewClicked. unbind reverses both steps. Every lookup is
 * required, and its description string names the field and method used in the error raised when a
 * view is missing or of the wrong type.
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

/**
 * T allows a subclass of the activity to be bound through the same code.
 */
public class MineDownLoadedActivity_ViewBinding<T extends MineDownLoadedActivity> implements Unbinder {
  protected T target;

  /**
   * This and the next three fields keep the clickable views so unbind can detach their listeners.
   */
  private View view2131230809;

  private View view2131231584;

  private View view2131231657;

  private View view2131230830;

  @UiThread
  public MineDownLoadedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is fetched and cast in two steps because the uncast view is also needed for the
    // click listener.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230809 = view;
    // A debouncing listener filters rapid repeated clicks before forwarding them to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one call.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_layout, "field 'rightLayout' and method 'onViewClicked'");
    target.rightLayout = Utils.castView(view, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    view2131231584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listViewEd = Utils.findRequiredViewAsType(source, R.id.recycler_ed, "field 'listViewEd'", RecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", TextView.class);
    target.chooseed = Utils.findRequiredViewAsType(source, R.id.chooseed, "field 'chooseed'", TextView.class);
    target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_all, "field 'selectAll' and method 'onViewClicked'");
    target.selectAll = Utils.castView(view, R.id.select_all, "field 'selectAll'", TextView.class);
    view2131231657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    view2131230830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMycollectionBottomDialog = Utils.findRequiredViewAsType(source, R.id.ll_mycollection_bottom_dialog, "field 'llMycollectionBottomDialog'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a later unbind hits the check above.
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.listViewEd = null;
    target.none = null;
    target.chooseed = null;
    target.tvSelectNum = null;
    target.selectAll = null;
    target.btnDelete = null;
    target.llMycollectionBottomDialog = null;

    // Removing the listeners stops these views from keeping a reference to the activity.
    view2131230809.setOnClickListener(null);
    view2131230809 = null;
    view2131231584.setOnClickListener(null);
    view2131231584 = null;
    view2131231657.setOnClickListener(null);
    view2131231657 = null;
    view2131230830.setOnClickListener(null);
    view2131230830 = null;
  }
}
