/*
 * Connects the view fields of a LiveCommentFragment to views in an inflated layout, and later
 * disconnects them. The constructor looks up seven views by resource id under the source view and
 * casts each one to the field's type. Butter Knife's findRequiredViewAsType fails with the quoted
 * field name when a view is missing. unbind nulls the same seven fields and then drops the target.
 * It must follow the constructor and can run only once.
 */
package com.solnozo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnozo.app.R;
import com.solnozo.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveCommentFragment_ViewBinding<T extends LiveCommentFragment> implements Unbinder {
  /**
   * Holds the fragment whose fields this binding fills; null once unbind has run.
   */
  protected T target;

  @UiThread
  public LiveCommentFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.comment_list_view, "field 'listView'", NoScrollListView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.comment_edit_text, "field 'editText'", EditText.class);
    target.shareImage = Utils.findRequiredViewAsType(source, R.id.share_image, "field 'shareImage'", ImageView.class);
    target.collectImage = Utils.findRequiredViewAsType(source, R.id.collect_image, "field 'collectImage'", ImageView.class);
    target.commentNum = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'commentNum'", TextView.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here, so the fields are cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is nulled, so the fragment stops holding the views after
    // its layout is gone.
    target.listView = null;
    target.editText = null;
    target.shareImage = null;
    target.collectImage = null;
    target.commentNum = null;
    target.nullText = null;
    target.refreshLayout = null;

    // Clearing the reference last is what arms the already-cleared check above.
    this.target = null;
  }
}
