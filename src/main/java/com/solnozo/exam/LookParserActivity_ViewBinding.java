/*
 * Connects LookParserActivity to its layout. Each annotated field is looked up by id in the source
 * view and cast to its declared type. The back, previous and next views get click listeners that
 * all forward to onViewClicked, which tells them apart by id. unbind undoes this by nulling the
 * activity's view fields, detaching the three listeners and dropping the target, so a second call
 * finds target null and throws.
 */
package com.solnozo.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnozo.app.R;

public class LookParserActivity_ViewBinding<T extends LookParserActivity> implements Unbinder {
	protected T target;

	/**
	 * These references are kept only so unbind can remove their listeners; choose_pervious and
	 * choose_next have no matching fields in the activity.
	 */
	private View backLayoutView;
	private View choosePerviousView;
	private View chooseNextView;

	@UiThread
	public LookParserActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// findRequiredView fails with an exception naming the field and method when the layout has
		// no such id. A missing id therefore shows up when the screen opens, not as a later null.
		view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
		target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
		backLayoutView = view;
		// The debouncing listener drops a rapid repeat tap, so one quick double tap on next does
		// not skip ahead twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
		target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
		target.questionType = Utils.findRequiredViewAsType(source, R.id.question_type, "field 'questionType'", TextView.class);
		target.currentQuestionPosition = Utils.findRequiredViewAsType(source, R.id.current_question_position, "field 'currentQuestionPosition'", TextView.class);
		target.totalQuestionPosition = Utils.findRequiredViewAsType(source, R.id.total_question_position, "field 'totalQuestionPosition'", TextView.class);
		target.currentQuestionsPosition = Utils.findRequiredViewAsType(source, R.id.current_questions_position, "field 'currentQuestionsPosition'", TextView.class);
		target.totalQuestionsPosition = Utils.findRequiredViewAsType(source, R.id.total_questions_position, "field 'totalQuestionsPosition'", TextView.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
		view = Utils.findRequiredView(source, R.id.choose_pervious, "method 'onViewClicked'");
		choosePerviousView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.choose_next, "method 'onViewClicked'");
		chooseNextView = view;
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

		target.backLayout = null;
		target.titleText = null;
		target.rightImage = null;
		target.questionType = null;
		target.currentQuestionPosition = null;
		target.totalQuestionPosition = null;
		target.currentQuestionsPosition = null;
		target.totalQuestionsPosition = null;
		target.viewPager = null;

		// Listeners are cleared before the references are dropped, so the views stop holding the
		// activity through the anonymous listener classes.
		backLayoutView.setOnClickListener(null);
		backLayoutView = null;
		choosePerviousView.setOnClickListener(null);
		choosePerviousView = null;
		chooseNextView.setOnClickListener(null);
		chooseNextView = null;

		this.target = null;
	}
}
