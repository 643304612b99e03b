/*
 * Copies ten views from GradeRankFragment's layout into its fields: rank image and text, an image,
 * the name, the male icon, score, post, a RecyclerView, the empty-state text and a
 * SmartRefreshLayout. Field names do not always match the ids; userName, for example, comes from
 * R.id.name. unbind nulls all ten fields and clears the target, and a second call throws
 * IllegalStateException.
 */
package com.solnozo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnozo.app.R;

public class GradeRankFragment_ViewBinding<T extends GradeRankFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GradeRankFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has a different view type, so the layout must
    // contain all ten ids with these types.
    target.rankImg = Utils.findRequiredViewAsType(source, R.id.rank_img, "field 'rankImg'", ImageView.class);
    target.rankText = Utils.findRequiredViewAsType(source, R.id.rank_text, "field 'rankText'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.name, "field 'userName'", TextView.class);
    target.male = Utils.findRequiredViewAsType(source, R.id.male, "field 'male'", ImageView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.post = Utils.findRequiredViewAsType(source, R.id.post, "field 'post'", TextView.class);
    // The field is named listView but is bound as a RecyclerView, so the fragment must declare it
    // with that type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared here. A view added to one list must also be
    // added to the other.
    target.rankImg = null;
    target.rankText = null;
    target.img = null;
    target.userName = null;
    target.male = null;
    target.score = null;
    target.post = null;
    target.listView = null;
    target.none = null;
    target.refreshLayout = null;


    // Clearing target is what makes a second unbind throw instead of silently running again.
    this.target = null;
  }
}
