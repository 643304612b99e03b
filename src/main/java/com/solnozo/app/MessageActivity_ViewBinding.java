/*
 * Wires a MessageActivity to its layout through ButterKnife. The constructor finds each required
 * view in source and writes it straight into the target's fields, and it hooks the back layout and
 * the all-read text to the target's onViewClicked. unbind nulls every field and detaches both
 * listeners, and it may run only once per binding.
 */
package com.solnozo.app;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T lets a subclass of MessageActivity reuse this binding, since every access goes through fields
 * and a method that MessageActivity exposes.
 */
public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here, apart from the target, so unbind can remove their listeners
   * after the target's fields have been nulled.
   */
  private View backLayoutView;

  private View allReadView;

  @UiThread
  public MessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // A required lookup throws, naming the field and method, if the id is missing from the layout,
    // so a layout change shows up at bind time.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // Both listeners call the same onViewClicked with the clicked view, so the target tells back
    // from all-read by the view it receives. The debouncing listener drops a click that arrives
    // before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all_read, "field 'allRead' and method 'onViewClicked'");
    target.allRead = Utils.castView(view, R.id.all_read, "field 'allRead'", TextView.class);
    allReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind ends by clearing this.target, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleText = null;
    target.listView = null;
    target.nullText = null;
    target.refreshLayout = null;
    target.backLayout = null;
    target.rightImage = null;
    target.rightText = null;
    target.allRead = null;
    target.rightLayout = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    allReadView.setOnClickListener(null);
    allReadView = null;

    this.target = null;
  }
}
