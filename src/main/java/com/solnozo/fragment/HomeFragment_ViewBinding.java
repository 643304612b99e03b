/*
 * Binds the views of a HomeFragment layout to the fragment's fields and sends clicks on eleven of
 * those views to the fragment's single onViewClicked method. The constructor finds each view by id
 * inside the given source view and casts it to the field's type. For each clickable view it also
 * keeps a private untyped reference and installs a debouncing click listener. unbind later clears
 * the fragment's fields, then detaches those listeners, then drops target. The fields stay unset
 * until the constructor has run, and unbind works only once, because it nulls target and a second
 * call throws.
 */
package com.solnozo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnozo.app.R;
import com.solnozo.widget.VerticalTextRunView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

/**
 * T lets the same binding serve HomeFragment or any subclass of it, since only fields declared on
 * HomeFragment are assigned.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Held so unbind can reach the fragment's fields; null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * This field and the ten View fields after it each keep one clickable view, so unbind can still
   * remove its listener after the fragment's own field has been set to null.
   */
  private View homeMessageView;

  private View imgSaoCodeView;

  private View zhuantiSignUpView;

  private View openCourseView;

  private View liveView;

  private View scoreRankView;

  private View moreCourseView;

  private View moreSignUpView;

  private View moreHotCourseView;

  private View moreZixunView;

  private View newCourseImgView;

  /**
   * Runs on the main thread; each required lookup throws if the layout lacks the id, with the
   * quoted description in its message, so layout ids and fragment fields must match.
   */
  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view; its value is copied into the matching
    // private field before the next lookup overwrites it.
    View view;
    target.messageCount = Utils.findRequiredViewAsType(source, R.id.message_count, "field 'messageCount'", ImageView.class);
    // The description names both the field and the click method, so a missing view is reported
    // against both uses.
    view = Utils.findRequiredView(source, R.id.home_message, "field 'homeMessage' and method 'onViewClicked'");
    // The view is first fetched as a plain View because that same reference is stored untyped for
    // unbinding; the cast fails if the layout element is of another type.
    target.homeMessage = Utils.castView(view, R.id.home_message, "field 'homeMessage'", RelativeLayout.class);
    homeMessageView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // dispatched, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call this same method, so onViewClicked has to tell sources apart
        // by the id of the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sao_code, "field 'imgSaoCode' and method 'onViewClicked'");
    target.imgSaoCode = Utils.castView(view, R.id.img_sao_code, "field 'imgSaoCode'", LinearLayout.class);
    imgSaoCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The banner is bound only as a field; it gets no listener here and so needs no private
    // reference.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    view = Utils.findRequiredView(source, R.id.zhuanti_sign_up, "field 'zhuantiSignUp' and method 'onViewClicked'");
    target.zhuantiSignUp = Utils.castView(view, R.id.zhuanti_sign_up, "field 'zhuantiSignUp'", LinearLayout.class);
    zhuantiSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_course, "field 'openCourse' and method 'onViewClicked'");
    target.openCourse = Utils.castView(view, R.id.open_course, "field 'openCourse'", LinearLayout.class);
    openCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live, "field 'live' and method 'onViewClicked'");
    target.live = Utils.castView(view, R.id.live, "field 'live'", LinearLayout.class);
    liveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_rank, "field 'scoreRank' and method 'onViewClicked'");
    target.scoreRank = Utils.castView(view, R.id.score_rank, "field 'scoreRank'", LinearLayout.class);
    scoreRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_course, "field 'moreCourse' and method 'onViewClicked'");
    target.moreCourse = Utils.castView(view, R.id.more_course, "field 'moreCourse'", TextView.class);
    moreCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_sign_up, "field 'moreSignUp' and method 'onViewClicked'");
    target.moreSignUp = Utils.castView(view, R.id.more_sign_up, "field 'moreSignUp'", TextView.class);
    moreSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // zhuanti is bound without a listener, unlike zhuantiSignUp above, so taps on it do not reach
    // onViewClicked from this binding.
    target.zhuanti = Utils.findRequiredViewAsType(source, R.id.zhuanti, "field 'zhuanti'", LinearLayout.class);
    target.signupRecyclerview = Utils.findRequiredViewAsType(source, R.id.signup_recyclerview, "field 'signupRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.more_hot_course, "field 'moreHotCourse' and method 'onViewClicked'");
    target.moreHotCourse = Utils.castView(view, R.id.more_hot_course, "field 'moreHotCourse'", TextView.class);
    moreHotCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hotCourseRecyclerview = Utils.findRequiredViewAsType(source, R.id.hot_course_recyclerview, "field 'hotCourseRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.more_zixun, "field 'moreZixun' and method 'onViewClicked'");
    target.moreZixun = Utils.castView(view, R.id.more_zixun, "field 'moreZixun'", TextView.class);
    moreZixunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inforRecyclerview = Utils.findRequiredViewAsType(source, R.id.infor_recyclerview, "field 'inforRecyclerview'", RecyclerView.class);
    // The fragment's pull-to-refresh container; bound like any other field, with listeners left to
    // the fragment.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.verticalTextRunView = Utils.findRequiredViewAsType(source, R.id.vertical_text, "field 'verticalTextRunView'", VerticalTextRunView.class);
    // Last of the eleven clickable views; it follows the same find, cast, store and listen steps
    // as the others.
    view = Utils.findRequiredView(source, R.id.new_course_img, "field 'newCourseImg' and method 'onViewClicked'");
    target.newCourseImg = Utils.castView(view, R.id.new_course_img, "field 'newCourseImg'", ImageView.class);
    newCourseImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are display-only, so they are looked up directly as their final type.
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", ImageView.class);
    target.courseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'courseTitle'", TextView.class);
    target.courseIntro = Utils.findRequiredViewAsType(source, R.id.course_intro, "field 'courseIntro'", TextView.class);
  }

  /**
   * Clears in two phases: the fragment's 22 view fields first, then the 11 stored listeners.
   * Callers must not use the bound fields afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one before construction finished, fails here instead of touching
    // already-cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding on to a view hierarchy that is being torn
    // down; code reading them after unbind sees null.
    target.messageCount = null;
    target.homeMessage = null;
    target.imgSaoCode = null;
    target.banner = null;
    target.zhuantiSignUp = null;
    target.openCourse = null;
    target.live = null;
    target.scoreRank = null;
    target.moreCourse = null;
    target.moreSignUp = null;
    target.zhuanti = null;
    target.signupRecyclerview = null;
    target.moreHotCourse = null;
    target.hotCourseRecyclerview = null;
    target.moreZixun = null;
    target.inforRecyclerview = null;
    target.refreshLayout = null;
    target.verticalTextRunView = null;
    target.newCourseImg = null;
    target.type = null;
    target.courseTitle = null;
    target.courseIntro = null;

    // Removing each listener drops the anonymous class's reference to target; the private fields
    // are needed here because the fragment's own fields were already cleared above.
    homeMessageView.setOnClickListener(null);
    homeMessageView = null;
    imgSaoCodeView.setOnClickListener(null);
    imgSaoCodeView = null;
    zhuantiSignUpView.setOnClickListener(null);
    zhuantiSignUpView = null;
    openCourseView.setOnClickListener(null);
    openCourseView = null;
    liveView.setOnClickListener(null);
    liveView = null;
    scoreRankView.setOnClickListener(null);
    scoreRankView = null;
    moreCourseView.setOnClickListener(null);
    moreCourseView = null;
    moreSignUpView.setOnClickListener(null);
    moreSignUpView = null;
    moreHotCourseView.setOnClickListener(null);
    moreHotCourseView = null;
    moreZixunView.setOnClickListener(null);
    moreZixunView = null;
    newCourseImgView.setOnClickListener(null);
    newCourseImgView = null;

    // Cleared last, so the guard at the top rejects any later call.
    this.target = null;
  }
}
