/*
 * Binds QAActivity's four annotated views by id and routes clicks on back_layout to onclick
 * through a debouncing listener. unbind nulls those fields, detaches the listener and drops the
 * target, and it throws if called again afterwards.
 */
package com.solnozo.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnozo.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class QAActivity_ViewBinding<T extends QAActivity> implements Unbinder {
	protected T target;

	private View backLayoutView;

	@UiThread
	public QAActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// The description string is what findRequiredView reports if back_layout is missing from
		// the layout.
		view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onclick'");
		target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
		backLayoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onclick(p0);
			}
		});
		target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
		target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.backLayout = null;
		target.titleText = null;
		target.magicIndicator = null;
		target.viewPager = null;

		// Removing the listener breaks the link from the view back to the activity before the
		// reference is dropped.
		backLayoutView.setOnClickListener(null);
		backLayoutView = null;

		this.target = null;
	}
}
