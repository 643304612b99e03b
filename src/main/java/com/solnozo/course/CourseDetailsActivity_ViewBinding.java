/*
 * Looks up by id the views of a CourseDetailsActivity from its source view and assigns them to the
 * target's fields. Five of them also get click listeners that all forward to the target's single
 * onViewClicked method, which receives the clicked view. Each clickable view is also kept in its
 * own field, so that unbind can later detach its listener. unbind nulls every bound field and
 * every kept view and then forgets the target, so a second call throws.
 */
package com.solnozo.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.videoplayer.player.IjkVideoView;
import com.solnozo.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CourseDetailsActivity_ViewBinding<T extends CourseDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * These keep the clicked views separately from the target's fields, because unbind clears the
   * target's references before it removes the listeners.
   */
  private View imgClickView;
  private View detailBackClickView;
  private View shareClickView;
  private View downloadClickView;
  private View addCourseClickView;

  @UiThread
  public CourseDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.videoView = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'videoView'", IjkVideoView.class);
    target.detailCourseImg = Utils.findRequiredViewAsType(source, R.id.detail_courseImg, "field 'detailCourseImg'", ImageView.class);
    // findRequiredView throws if the id is missing, and the message names both the field and the
    // click method. castView then checks the type.
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    imgClickView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the current one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_back, "field 'detailBack' and method 'onViewClicked'");
    target.detailBack = Utils.castView(view, R.id.detail_back, "field 'detailBack'", ImageView.class);
    detailBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", LinearLayout.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.download, "field 'download' and method 'onViewClicked'");
    target.download = Utils.castView(view, R.id.download, "field 'download'", LinearLayout.class);
    downloadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The indicator and pager are bound only as fields and get no click handling.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.add_course, "field 'addCourse' and method 'onViewClicked'");
    target.addCourse = Utils.castView(view, R.id.add_course, "field 'addCourse'", ImageView.class);
    addCourseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relate = Utils.findRequiredViewAsType(source, R.id.relate, "field 'relate'", RelativeLayout.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    // Bound as a plain View, so no type check or cast is applied.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoView = null;
    target.detailCourseImg = null;
    target.img = null;
    target.detailBack = null;
    target.share = null;
    target.download = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.addCourse = null;
    target.relate = null;
    target.linear = null;
    target.view = null;

    // Listeners are removed so that the views no longer call into the unbound target. The kept
    // views are then released.
    imgClickView.setOnClickListener(null);
    imgClickView = null;
    detailBackClickView.setOnClickListener(null);
    detailBackClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    downloadClickView.setOnClickListener(null);
    downloadClickView = null;
    addCourseClickView.setOnClickListener(null);
    addCourseClickView = null;

    this.target = null;
  }
}
