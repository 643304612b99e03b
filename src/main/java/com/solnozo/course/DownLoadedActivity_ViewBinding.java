/*
 * Binds views of a DownLoadedActivity layout to that activity's fields and sends clicks on five of
 * them to its onViewClicked method. The constructor looks up each view by id in the source view,
 * casts it to the field's type and stores it. For clickable views it also keeps the view in a
 * private field so the listener can be detached later. unbind reverses this: it clears the
 * activity's fields, removes the five listeners and drops the target, so a second call throws.
 */
package com.solnozo.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnozo.app.R;
import com.solnozo.widget.NoScrollListView;

/**
 * T is bounded by DownLoadedActivity so the binding can write that class's view fields and call
 * its onViewClicked directly.
 */
public class DownLoadedActivity_ViewBinding<T extends DownLoadedActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * Holds the back_layout view only so that unbind can remove its click listener; the other four
   * view fields serve the same role for their views.
   */
  private View view2131230809;

  private View view2131231311;

  private View view2131231584;

  private View view2131231657;

  private View view2131230830;

  @UiThread
  public DownLoadedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the quoted field and method, when source has no view with
    // this id, so a layout without back_layout stops binding here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230809 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five clickable views call the same onViewClicked with the clicked view, so the
        // activity must tell them apart by id.
        target.onViewClicked(clickedView);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call; these views get no
    // listener, so no private field keeps them.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.load_more_course, "field 'addMoreCourse' and method 'onViewClicked'");
    target.addMoreCourse = Utils.castView(view, R.id.load_more_course, "field 'addMoreCourse'", LinearLayout.class);
    view2131231311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_layout, "field 'rightLayout' and method 'onViewClicked'");
    target.rightLayout = Utils.castView(view, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    view2131231584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", NoScrollListView.class);
    target.chooseed = Utils.findRequiredViewAsType(source, R.id.chooseed, "field 'chooseed'", TextView.class);
    target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_all, "field 'selectAll' and method 'onViewClicked'");
    target.selectAll = Utils.castView(view, R.id.select_all, "field 'selectAll'", TextView.class);
    view2131231657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    view2131230830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llMycollectionBottomDialog = Utils.findRequiredViewAsType(source, R.id.ll_mycollection_bottom_dialog, "field 'llMycollectionBottomDialog'", LinearLayout.class);
    target.none = Utils.findRequiredViewAsType(source, com.vivo.push.R.id.none, "field 'none'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the target is nulled at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.addMoreCourse = null;
    target.rightText = null;
    target.rightLayout = null;
    target.listView = null;
    target.chooseed = null;
    target.tvSelectNum = null;
    target.selectAll = null;
    target.btnDelete = null;
    target.llMycollectionBottomDialog = null;
    target.none = null;

    // Removing each listener releases the anonymous listener, which holds a reference to the
    // target, before the stored view is dropped.
    view2131230809.setOnClickListener(null);
    view2131230809 = null;
    view2131231311.setOnClickListener(null);
    view2131231311 = null;
    view2131231584.setOnClickListener(null);
    view2131231584 = null;
    view2131231657.setOnClickListener(null);
    view2131231657 = null;
    view2131230830.setOnClickListener(null);
    view2131230830 = null;

    // Nulling the target makes any later call to unbind hit the guard above.
    this.target = null;
  }
}
