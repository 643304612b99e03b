/*
 * Shows a page of live courses: a title bar, a vertical course list and a pull-to-refresh layout
 * with load-more. initComponent sets up the title bar and the RecyclerView, and addListener
 * registers this fragment as the refresh and load-more listener. initData does nothing here, so
 * the list starts with whatever courseList holds when the adapter is built. The refresh callbacks
 * wait 2000 ms on the UI thread and then only reset or advance the page counter. Refresh also
 * empties the shared list.
 */
package com.solnozo.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.solnozo.adapter.CourseListAdapter;
import com.solnozo.app.R;
import com.solnozo.base.BaseFragment;
import com.solnozo.entity.EntityPublic;
import com.solnozo.utils.DividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播
 *
 */
public class LiveFragment extends BaseFragment {
  @BindView(R.id.back_layout)
  LinearLayout backLayout;
  @BindView(R.id.title_text)
  TextView titleText;
  @BindView(R.id.right_image)
  ImageView rightImage;
  @BindView(R.id.right_text)
  TextView rightText;
  @BindView(R.id.right_layout)
  LinearLayout rightLayout;
  @BindView(R.id.subject_name)
  TextView subjectName;
  @BindView(R.id.course_num)
  TextView courseNum;
  @BindView(R.id.course_list_view)
  RecyclerView courseListView;
  @BindView(R.id.null_text)
  TextView nullText;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.course_cover_image)
  ImageView courseCoverImage;
  @BindView(R.id.one_subject_list_view)
  ListView oneSubjectListView;
  @BindView(R.id.two_subject_list_view)
  ListView twoSubjectListView;
  @BindView(R.id.subject_layout)
  LinearLayout subjectLayout;
  @BindView(R.id.radio1)
  RadioButton radio1;
  @BindView(R.id.radio2)
  RadioButton radio2;
  @BindView(R.id.radio3)
  RadioButton radio3;
  @BindView(R.id.radio_group)
  RadioGroup radioGroup;
  @BindView(R.id.order_layout)
  LinearLayout orderLayout;

  /**
   * Page number for paging; refresh sets it back to 1 and each load-more adds one, so a refresh
   * followed by two load-mores leaves it at 3.
   */
  private int currentPage = 1;
  /**
   * The same list object is handed to the adapter, so clearing it here empties the adapter's data;
   * the RecyclerView only redraws once the adapter is notified.
   */
  private List<EntityPublic> courseList = new ArrayList<>();
  private CourseListAdapter courseListAdapter;

  @Override
  protected int initContentView() {
    return R.layout.fragment_live;
  }

  @Override
  protected void initComponent() {
    titleText.setText(R.string.live);
    // Hides the right-hand icon of the shared title bar.
    rightImage.setVisibility(View.GONE);
    backLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The back button closes the whole host activity rather than popping this fragment.
        getActivity().finish();
      }
    });
    // The adapter must be built after the views are bound and before it is attached below; it
    // reads courseList directly.
    courseListAdapter = new CourseListAdapter(courseList, getActivity());
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    courseListView.setLayoutManager(linearLayoutManager);
    // Turns off nested scrolling, so the RecyclerView does not pass its own scroll and fling to a
    // scrolling parent.
    courseListView.setNestedScrollingEnabled(false);
    // Draws the group_divider drawable between vertically stacked rows.
    courseListView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.group_divider, 0));
    courseListView.setAdapter(courseListAdapter);
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void addListener() {
    // Passing this fragment means it must implement the SmartRefreshLayout refresh and load-more
    // listeners; the two callbacks below are what get called.
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setOnLoadMoreListener(this);
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    // The parameter shadows the field, so this.refreshLayout names the bound SmartRefreshLayout
    // explicitly; the Runnable runs on the UI thread after 2000 ms.
    this.refreshLayout.getLayout().postDelayed(new Runnable() {
      @Override
      public void run() {
        currentPage = 1;
        // Emptying the list together with resetting the page keeps page 1 and an empty list in
        // step for the next load.
        courseList.clear();
      }
    }, 2000);
  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    // Here the callback's parameter is used, not the field, to post the delayed task.
    refreshLayout.getLayout().postDelayed(new Runnable() {
      @Override
      public void run() {
        // Advances to the next page; nothing else changes in this callback.
        currentPage++;
      }
    }, 2000);
  }
}
