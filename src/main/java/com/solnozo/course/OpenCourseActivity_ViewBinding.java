/*
 * Connects an OpenCourseActivity to its layout: the constructor looks up each id under source,
 * casts it to the field's type and stores it in the activity's field. For the five clickable ids
 * it also installs a listener that forwards to target.onclick. unbind reverses this by nulling the
 * fields, detaching the listeners and clearing target, so the object is used once: bind in the
 * constructor, unbind at most once.
 */
package com.solnozo.course;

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

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OpenCourseActivity_ViewBinding<T extends OpenCourseActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as already cleared.
     */
    protected T target;

    /**
     * Kept here so unbind can detach listeners after the activity's own fields have been nulled.
     */
    private View backLayoutView;
    private View toChooseCourseView;
    private View stuiedCourseView;
    private View goOnView;
    private View cancelGoOnView;

    @UiThread
    public OpenCourseActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source, and castView throws if the
        // view is not a LinearLayout; the description text names the field and method in that
        // error.
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onclick'");
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        backLayoutView = view;
        // The debouncing listener ignores further clicks until a posted reset runs on the main
        // thread, so a quick double tap reaches onclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // Views with no click handling are looked up and cast in one call, and no reference is
        // kept beyond the activity's field.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
        target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.to_choose_course, "field 'toChooseCourse' and method 'onclick'");
        target.toChooseCourse = Utils.castView(view, R.id.to_choose_course, "field 'toChooseCourse'", TextView.class);
        toChooseCourseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.stuied_course, "field 'stuiedCourse' and method 'onclick'");
        target.stuiedCourse = Utils.castView(view, R.id.stuied_course, "field 'stuiedCourse'", TextView.class);
        stuiedCourseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.go_on, "field 'goOn' and method 'onclick'");
        target.goOn = Utils.castView(view, R.id.go_on, "field 'goOn'", TextView.class);
        goOnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.cancel_go_on, "field 'cancelGoOn' and method 'onclick'");
        target.cancelGoOn = Utils.castView(view, R.id.cancel_go_on, "field 'cancelGoOn'", LinearLayout.class);
        cancelGoOnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // The banner container only has its visibility changed in code and gets no listener here.
        target.goOnLinear = Utils.findRequiredViewAsType(source, R.id.go_on_linear, "field 'goOnLinear'", LinearLayout.class);
    }

    /**
     * Subclasses that override this must call it so these fields and listeners are still released.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails fast instead of dereferencing the already nulled saved views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backLayout = null;
        target.titleText = null;
        target.magicIndicator = null;
        target.viewPager = null;
        target.rightImage = null;
        target.rightText = null;
        target.rightLayout = null;
        target.toChooseCourse = null;
        target.stuiedCourse = null;
        target.goOn = null;
        target.cancelGoOn = null;
        target.goOnLinear = null;

        // Listeners are removed through the saved views because the matching activity fields are
        // already null at this point.
        backLayoutView.setOnClickListener(null);
        backLayoutView = null;
        toChooseCourseView.setOnClickListener(null);
        toChooseCourseView = null;
        stuiedCourseView.setOnClickListener(null);
        stuiedCourseView = null;
        goOnView.setOnClickListener(null);
        goOnView = null;
        cancelGoOnView.setOnClickListener(null);
        cancelGoOnView = null;

        // Clearing target last is what makes any later unbind throw.
        this.target = null;
    }
}
