/*
 * Connects TrainProfileFragment's three view fields to views found by id in the source view, as
 * ButterKnife binding does. The constructor fails if any view is missing or of the wrong type.
 * unbind clears those fields and the target, so a second unbind throws.
 */
package com.solnozo.train.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnozo.app.R;
import com.tencent.smtt.sdk.WebView;

public class TrainProfileFragment_ViewBinding<T extends TrainProfileFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TrainProfileFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.None = Utils.findRequiredViewAsType(source, com.vivo.push.R.id.none, "field 'None'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check makes a repeated unbind fail instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.img = null;
    target.None = null;

    this.target = null;
  }
}
