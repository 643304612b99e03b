/*
 * Connects CommunityFragment's annotated view fields to the views in its inflated layout, and
 * sends clicks on five of those views to onViewClicked. Every clickable view is also kept in a
 * field of its own so that unbind can detach its listener. Each lookup is required and fails with
 * the quoted field description if the id is missing from the layout. unbind reverses the work: it
 * nulls the fragment's fields, clears the listeners, and then refuses a second call.
 */
package com.solnozo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnozo.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets a subclass of the fragment use the same binding.
 */
public class CommunityFragment_ViewBinding<T extends CommunityFragment> implements Unbinder {
  protected T target;

  private View view2131230914;

  private View view2131231114;

  private View view2131231392;

  private View view2131231117;

  private View view2131231116;

  @UiThread
  public CommunityFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.community_search, "field 'communitySearch' and method 'onViewClicked'");
    target.communitySearch = Utils.castView(view, R.id.community_search, "field 'communitySearch'", ImageView.class);
    view2131230914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hot_group_more, "field 'hotGroupMore' and method 'onViewClicked'");
    target.hotGroupMore = Utils.castView(view, R.id.hot_group_more, "field 'hotGroupMore'", TextView.class);
    view2131231114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only looked up and cast to their field type.
    target.hotGroupRy = Utils.findRequiredViewAsType(source, R.id.hot_group_ry, "field 'hotGroupRy'", RecyclerView.class);
    target.newTopic = Utils.findRequiredViewAsType(source, R.id.new_topic, "field 'newTopic'", TextView.class);
    target.newView = Utils.findRequiredView(source, R.id.new_view, "field 'newView'");
    view = Utils.findRequiredView(source, R.id.new_relate, "field 'newRelate' and method 'onViewClicked'");
    target.newRelate = Utils.castView(view, R.id.new_relate, "field 'newRelate'", RelativeLayout.class);
    view2131231392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hotTopic = Utils.findRequiredViewAsType(source, R.id.hot_topic, "field 'hotTopic'", TextView.class);
    target.hotView = Utils.findRequiredView(source, R.id.hot_view, "field 'hotView'");
    view = Utils.findRequiredView(source, R.id.hot_relate, "field 'hotRelate' and method 'onViewClicked'");
    target.hotRelate = Utils.castView(view, R.id.hot_relate, "field 'hotRelate'", RelativeLayout.class);
    view2131231117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.hot_group_ry_null, "field 'hotGroupRyNull' and method 'onViewClicked'");
    target.hotGroupRyNull = Utils.castView(view, R.id.hot_group_ry_null, "field 'hotGroupRyNull'", TextView.class);
    view2131231116 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.communitySearch = null;
    target.hotGroupMore = null;
    target.hotGroupRy = null;
    target.newTopic = null;
    target.newView = null;
    target.newRelate = null;
    target.hotTopic = null;
    target.hotView = null;
    target.hotRelate = null;
    target.listView = null;
    target.nullText = null;
    target.refreshLayout = null;
    target.hotGroupRyNull = null;

    // The listeners are cleared through this class's own references because the fragment's fields
    // were already nulled above.
    view2131230914.setOnClickListener(null);
    view2131230914 = null;
    view2131231114.setOnClickListener(null);
    view2131231114 = null;
    view2131231392.setOnClickListener(null);
    view2131231392 = null;
    view2131231117.setOnClickListener(null);
    view2131231117 = null;
    view2131231116.setOnClickListener(null);
    view2131231116 = null;

    this.target = null;
  }
}
