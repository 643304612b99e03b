/*
 * Binds QAReportActivity's back, title, remark and score views by id, and a click on back_layout
 * calls back() through a debouncing listener. unbind nulls the four fields, removes the listener
 * and clears the target, so a second unbind throws.
 */
package com.solnozo.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnozo.app.R;

public class QAReportActivity_ViewBinding<T extends QAReportActivity> implements Unbinder {
	protected T target;

	private View backLayoutView;

	@UiThread
	public QAReportActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// back_layout is looked up once and used both as the field value and as the click source.
		view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'back'");
		target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
		backLayoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.back();
			}
		});
		target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
		target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
		target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A null target is the marker that unbind has already run.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.backLayout = null;
		target.titleText = null;
		target.remark = null;
		target.score = null;

		backLayoutView.setOnClickListener(null);
		backLayoutView = null;

		this.target = null;
	}
}
