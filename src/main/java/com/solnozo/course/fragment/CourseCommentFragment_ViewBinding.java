/*
 * Connects CourseCommentFragment's annotated view fields to views found under the given root and
 * attaches the share and collect click handlers; unbind clears those fields and listeners again.
 */
package com.solnozo.course.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnozo.app.R;
import com.solnozo.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseCommentFragment_ViewBinding<T extends CourseCommentFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View shareImageView;

  private View collectImageView;

  @UiThread
  public CourseCommentFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has another type, so
    // a layout mismatch fails at bind time.
    target.listView = Utils.findRequiredViewAsType(source, R.id.comment_list_view, "field 'listView'", NoScrollListView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.comment_edit_text, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.share_image, "field 'shareImage' and method 'onViewClicked'");
    target.shareImage = Utils.castView(view, R.id.share_image, "field 'shareImage'", ImageView.class);
    shareImageView = view;
    // The debouncing listener ignores clicks that follow another too closely, so rapid taps do not
    // fire the handler repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_image, "field 'collectImage' and method 'collect'");
    target.collectImage = Utils.castView(view, R.id.collect_image, "field 'collectImage'", ImageView.class);
    collectImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because collect checks its id.
        target.collect(p0);
      }
    });
    target.commentNum = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'commentNum'", TextView.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.editText = null;
    target.shareImage = null;
    target.collectImage = null;
    target.commentNum = null;
    target.nullText = null;
    target.refreshLayout = null;

    shareImageView.setOnClickListener(null);
    shareImageView = null;
    collectImageView.setOnClickListener(null);
    collectImageView = null;

    this.target = null;
  }
}
