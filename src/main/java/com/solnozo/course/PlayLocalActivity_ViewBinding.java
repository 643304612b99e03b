/*
 * Connects PlayLocalActivity's annotated fields to views in its layout and routes back-button
 * clicks to onViewClicked. The constructor finds the player, back image and list by id through
 * Utils and fails if any required view is missing. unbind sets these fields to null and removes
 * the click listener. It may run only once: a second call finds target null and throws.
 */
package com.solnozo.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.videoplayer.player.IjkVideoView;
import com.solnozo.app.R;

public class PlayLocalActivity_ViewBinding<T extends PlayLocalActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so unbind can remove its listener.
   */
  private View view2131230999;

  @UiThread
  public PlayLocalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ijkVideoView = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'ijkVideoView'", IjkVideoView.class);
    view = Utils.findRequiredView(source, R.id.detail_back, "field 'detailBack' and method 'onViewClicked'");
    target.detailBack = Utils.castView(view, R.id.detail_back, "field 'detailBack'", ImageView.class);
    view2131230999 = view;
    // The debouncing listener passes each accepted click on to target.onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ijkVideoView = null;
    target.detailBack = null;
    target.listView = null;

    view2131230999.setOnClickListener(null);
    view2131230999 = null;

    this.target = null;
  }
}
