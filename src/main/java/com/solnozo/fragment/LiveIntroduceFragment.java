/*
 * Shows the introduction of a live course, with its title, learner count, HTML description and a
 * list of its teachers. initComponent attaches an empty teacher list to its adapter. initData then
 * fills the views from the EntityPublic passed in the fragment arguments under "entity". Tapping a
 * teacher opens TeacherDetailActivity with that teacher's id and star flag. Both data and click
 * handling swallow every exception, so a failure leaves the views as far as they got.
 */
package com.solnozo.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.solnozo.adapter.TeacherListAdapter;
import com.solnozo.app.TeacherDetailActivity;
import com.solnozo.base.BaseFragment;
import com.solnozo.entity.EntityPublic;
import com.solnozo.widget.NoScrollListView;
import com.tencent.smtt.sdk.WebView;
import com.vivo.push.R;

import java.util.ArrayList;
import java.util.List;

public class LiveIntroduceFragment extends BaseFragment {

  @BindView(com.solnozo.app.R.id.web_view)
  WebView courseWebView;
  @BindView(com.solnozo.app.R.id.teacher_list_view)
  NoScrollListView teacherListView;
  @BindView(com.solnozo.app.R.id.course_title)
  TextView courseTitle;
  /**
   * This id is taken from com.vivo.push.R, not the app's R, and the binding class looks it up the
   * same way.
   */
  @BindView(R.id.none)
  TextView None;
  @BindView(com.solnozo.app.R.id.learn_count)
  TextView learnCount;

  /**
   * Backing list shared with teacherListAdapter; it is filled from the entity in initData.
   */
  private List<EntityPublic> teacherList;
  private TeacherListAdapter teacherListAdapter;
  private EntityPublic entityPublic;
  /**
   * The id of the course from the entity; it is stored here but not read elsewhere in this class.
   */
  private int courseId;

  @Override
  protected int initContentView() {
    return com.solnozo.app.R.layout.fragment_live_introduce;
  }

  @Override
  protected void initComponent() {
    teacherList = new ArrayList<>();
    teacherListAdapter = new TeacherListAdapter(getActivity(), teacherList);
    teacherListView.setAdapter(teacherListAdapter);
  }

  @Override
  protected void initData() {

    try {
      // Any exception in this block, for example from absent arguments or a null course, is caught
      // below and ignored.
      entityPublic = (EntityPublic) getArguments().getSerializable("entity");
      // With no entity, the views keep their layout defaults.
      if (entityPublic == null) return;
      courseTitle.setText(entityPublic.getCourse().getName());
      // The watch count is followed by a suffix, so a count of 120 shows as 120 and that suffix.
      learnCount.setText(entityPublic.getCourse().getWatchpersoncount() + "人已学习");
      courseId = entityPublic.getCourse().getId();
      teacherList.addAll(entityPublic.getTeacherList());
      teacherListAdapter.notifyDataSetChanged();
      // An empty teacher list shows the none text in place of the list; otherwise the list is
      // shown and the text hidden.
      if (teacherList.size() == 0) {
        None.setVisibility(View.VISIBLE);
        teacherListView.setVisibility(View.GONE);
      } else {
        None.setVisibility(View.GONE);
        teacherListView.setVisibility(View.VISIBLE);
      }
      // Renders the course content as HTML with no base URL, read as UTF-8.
      courseWebView.loadDataWithBaseURL(null, entityPublic.getCourse().getContent(), "text/html", "utf-8", null);
    } catch (Exception e) {

    }
  }

  @Override
  protected void addListener() {
    teacherListView.setOnItemClickListener(this);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    try {

      Intent intent = new Intent();
      intent.setClass(getActivity(), TeacherDetailActivity.class);
      // The position indexes the entity's own teacher list, which lines up with the adapter only
      // because teacherList was copied from it in order. The id goes as a string, made by
      // concatenating with "".
      intent.putExtra("teacherId", "" + entityPublic.getTeacherList().get(position).getId());
      intent.putExtra("isStar", entityPublic.getTeacherList().get(position).getIsStar());
      startActivity(intent);
    } catch (Exception e) {

    }
  }
}
