/*
 * Binds the download screen's widgets from a source view hierarchy into the fields of a
 * DownloadCourseActivity, and routes clicks on four of those widgets to the activity's
 * onViewClicked. The constructor looks up each required view by id and casts it to the field's
 * type. For each clickable view, it also keeps the view in a private field so unbind can later
 * detach the listener. unbind is meant to run once after construction: it clears the target's
 * fields and listeners, and a second call throws.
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
import com.solnozo.widget.NoScrollExpandableListView;

public class DownloadCourseActivity_ViewBinding<T extends DownloadCourseActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the other three
   * View fields below.
   */
  private View backLayoutView;

  private View downloadListView;

  private View downloadEditView;

  private View allChooseView;

  @UiThread
  public DownloadCourseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if source has no view with this id, using the description text in the error message.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // The debouncing listener ignores extra clicks that arrive before the main thread has handled
    // the first one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share one handler, which tells them apart by the clicked view's
        // id.
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.download_list, "field 'download_list' and method 'onViewClicked'");
    target.download_list = Utils.castView(view, R.id.download_list, "field 'download_list'", TextView.class);
    downloadListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.download_expandablelist, "field 'mListView'", NoScrollExpandableListView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.chooseImg = Utils.findRequiredViewAsType(source, R.id.choose_img, "field 'chooseImg'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.kongjian = Utils.findRequiredViewAsType(source, R.id.kongjian, "field 'kongjian'", TextView.class);
    target.allChooseText = Utils.findRequiredViewAsType(source, R.id.all_choose_text, "field 'allChooseText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.download_edit, "field 'downloadEdit' and method 'onViewClicked'");
    target.downloadEdit = Utils.castView(view, R.id.download_edit, "field 'downloadEdit'", TextView.class);
    downloadEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // all_choose gets a click listener but no activity field, so unbind has no target field to
    // clear for it.
    view = Utils.findRequiredView(source, R.id.all_choose, "method 'onViewClicked'");
    allChooseView = view;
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
    T target = this.target;
    // target is nulled at the end of unbind, so a second call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.download_list = null;
    target.mListView = null;
    target.rightImage = null;
    target.chooseImg = null;
    target.rightText = null;
    target.rightLayout = null;
    target.kongjian = null;
    target.allChooseText = null;
    target.downloadEdit = null;

    // Removing each listener drops the anonymous listener's hold on the activity before the view
    // reference is released.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    downloadListView.setOnClickListener(null);
    downloadListView = null;
    downloadEditView.setOnClickListener(null);
    downloadEditView = null;
    allChooseView.setOnClickListener(null);
    allChooseView = null;

    this.target = null;
  }
}
