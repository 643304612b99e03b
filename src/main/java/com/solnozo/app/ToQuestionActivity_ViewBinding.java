/*
 * Wires ToQuestionActivity's annotated fields to views found under a source view, and forwards
 * taps on the finish and sub views to onViewClicked. The constructor does every lookup at once and
 * each one is required, so a missing ID or wrong view type fails at bind time with a message
 * naming the field. unbind undoes this: it nulls every field on the target, detaches both click
 * listeners and drops the target, after which a second call throws.
 */
package com.solnozo.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ToQuestionActivity_ViewBinding<T extends ToQuestionActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listener set on the finish view; subClickView plays the same
     * role for sub.
     */
    private View finishClickView;

    private View subClickView;

    @UiThread
    public ToQuestionActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
        target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
        // finish is bound in two steps instead of with findRequiredViewAsType because the same
        // object is also needed as a plain View to attach the click listener.
        view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
        target.finish = Utils.castView(view, R.id.finish, "field 'finish'", ImageView.class);
        finishClickView = view;
        // The debouncing listener passes the clicked view through, which lets onViewClicked tell
        // finish and sub apart by ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", EditText.class);
        target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.sub, "field 'sub' and method 'onViewClicked'");
        target.sub = Utils.castView(view, R.id.sub, "field 'sub'", TextView.class);
        subClickView = view;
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
        // The last step of unbind clears target, so this check makes unbind single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backLayout = null;
        target.titleText = null;
        target.rightImage = null;
        target.rightText = null;
        target.rightLayout = null;
        target.finish = null;
        target.edTitle = null;
        target.edContent = null;
        target.sub = null;

        finishClickView.setOnClickListener(null);
        finishClickView = null;
        subClickView.setOnClickListener(null);
        subClickView = null;

        this.target = null;
    }
}
