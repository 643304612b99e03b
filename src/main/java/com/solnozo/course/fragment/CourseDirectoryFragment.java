/*
 * Shows a course's catalogue of chapters and sections in an expandable list, highlights the point
 * last studied and passes clicks on playable entries to the hosting CourseDetailsActivity.
 * initComponent builds the adapter over an empty kpointList, and initData later fills that same
 * list from the "entity" argument, so the adapter sees the data without being rebuilt. The
 * selected chapter and section (zhangpos, jiepos) are kept in this fragment, in the adapter and in
 * the activity, and clicks and zhangJie update all three before redrawing. Clicking entries and
 * the note button needs the course to be favourited or playing.
 */
package com.solnozo.course.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.adapter.CatalogueExpandableAdapter;
import com.solnozo.app.R;
import com.solnozo.app.WriteBiJiActivity;
import com.solnozo.base.BaseFragment;
import com.solnozo.base.DemoApplication;
import com.solnozo.course.CourseDetailsActivity;
import com.solnozo.entity.EntityCourse;
import com.solnozo.entity.EntityPublic;
import com.solnozo.utils.IToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own group and child click listener, and addListener registers it.
 */
public class CourseDirectoryFragment extends BaseFragment implements ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnChildClickListener {

    @BindView(R.id.expandable_list_view)
    ExpandableListView expandableListView;
    @BindView(R.id.not_go_on)
    ImageView notGoOn;
    @BindView(R.id.go_on)
    ImageView goOn;
    @BindView(R.id.last_kpoint)
    TextView lastKpoint;
    @BindView(R.id.write_biji)
    ImageView writeBiji;
    /**
     * The adapter holds this very list instance, so it must be changed in place (addAll), never
     * reassigned, or the adapter keeps drawing the old list.
     */
    private List<EntityCourse> kpointList;   //目录
    private List<EntityCourse> kpointProgressList; //章进度
    private int userId;
    private TextView tv_footer;
    /**
     * Holds the previously chosen point's id; each click passes it to uodateLastCoruse before
     * replacing it with the new id.
     */
    private int lastId;  //上次学到的id
    public CatalogueExpandableAdapter catalogueExpandableAdapter;
    private EntityPublic entityPublic; //部分页面信息
    private String name;//名字
    private int sign = 0;
    private CourseDetailsActivity courseDetailsActivity;
    private int zhangpos; //也就是groupPosition
    /**
     * -1 means the selection is a chapter that has no sections.
     */
    private int jiepos; //也就是childPosition
    @BindView(R.id.frame)
    FrameLayout frame;
    @BindView(R.id.go_on_linear)
    LinearLayout goOnLinear;
    private int courseId;
    /**
     * Sent as "kpointId" when opening the note screen; stays 0 until a last point or a click sets
     * it.
     */
    private int noewKpointId = 0;

    // 选中重置到第一章第一节
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The message's contents are ignored: any message resets the highlight to group 0,
            // child 0. The adapter must already exist, so messages should only be sent after
            // initComponent.
            catalogueExpandableAdapter.setSelectChildPosition(0);
            catalogueExpandableAdapter.setSelectGroupPosition(0);
            catalogueExpandableAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means the fragment can only be attached to CourseDetailsActivity; any other
        // host throws ClassCastException here.
        courseDetailsActivity = (CourseDetailsActivity) context;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_course_directory;
    }

    @Override
    protected void initComponent() {
        userId = DemoApplication.getInstance().iSharedPreferences.getInt("userId");
        kpointList = new ArrayList<>();
        kpointProgressList = new ArrayList<>();
        // The adapter starts over the empty list; initData fills it later.
        catalogueExpandableAdapter = new CatalogueExpandableAdapter(getActivity(), kpointList);
        expandableListView.setAdapter(catalogueExpandableAdapter);
    }

    @Override
    protected void initData() {
        // The fragment must be created with arguments, since a null bundle fails on the next line.
        // If "entity" is absent, the method returns and the catalogue stays empty and collapsed.
        Bundle bundle = getArguments();
        entityPublic = (EntityPublic) bundle.getSerializable("entity");
        if (null == entityPublic) {
            return;
        }
        if (entityPublic.getLastKpoint() != null) {
            goOnLinear.setVisibility(View.VISIBLE);
            lastKpoint.setText("上次学习到：" + entityPublic.getLastKpoint().getName());
            noewKpointId = entityPublic.getLastKpoint().getId();
        } else {
            goOnLinear.setVisibility(View.GONE);
        }
        // This overrides the previous check: the continue bar shows only when there is a last
        // point and the course is favourited or being played.
        if (entityPublic.getLastKpoint() != null && (entityPublic.isFav() || entityPublic.isPlay())) {
            goOnLinear.setVisibility(View.VISIBLE);
        } else {
            goOnLinear.setVisibility(View.GONE);
        }
        // The items are appended to the list the adapter already holds, which is why only
        // notifyDataSetChanged is needed afterwards.
        kpointList.addAll(entityPublic.getKpointList());
        courseId = entityPublic.getCourse().getId();
        //显示选中的
        if (entityPublic.getLastKpoint() != null) {
            lastId = entityPublic.getLastKpoint().getId();
            name = entityPublic.getLastKpoint().getName();
            // A chapter with no sections is matched by its own id, and any other chapter by each
            // section's id. For example, if lastId is 57 and it is section 1 of chapter 2, the
            // adapter and activity get group 2 and child 1. The loop doesn't stop at a match, so a
            // later equal id wins, and with no match the adapter keeps its default selection.
            for (int i = 0; i < entityPublic.getKpointList().size(); i++) {
                if (entityPublic.getKpointList().get(i).getChildKpointList().size() == 0) {
                    if (entityPublic.getKpointList().get(i).getId() == lastId) {
                        catalogueExpandableAdapter.setSelectGroupPosition(i);
                        // For a chapter-level match only the adapter's group is set here, while
                        // the activity gets jiePos -1.
                        courseDetailsActivity.setZhangPos(i);
                        courseDetailsActivity.setJiePos(-1);
                        zhangpos = i;
                        jiepos = -1;
                        catalogueExpandableAdapter.notifyDataSetChanged();
                    }
                } else {
                    for (int j = 0; j < entityPublic.getKpointList().get(i).getChildKpointList().size(); j++) {
                        if (entityPublic.getKpointList().get(i).getChildKpointList().get(j).getId() == lastId) {
                            catalogueExpandableAdapter.setSelectGroupPosition(i);
                            catalogueExpandableAdapter.setSelectChildPosition(j);
                            zhangpos = i;
                            jiepos = j;
                            courseDetailsActivity.setZhangPos(i);
                            courseDetailsActivity.setJiePos(j);
                            catalogueExpandableAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
        // Every group is expanded so all sections are visible at first.
        for (int i = 0; i < catalogueExpandableAdapter.getGroupCount(); i++) {
            expandableListView.expandGroup(i);
        }
        catalogueExpandableAdapter.notifyDataSetChanged();
    }

    @Override
    protected void addListener() {
        expandableListView.setOnGroupClickListener(this);
        expandableListView.setOnChildClickListener(this);
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        try {
            //有一级目录
            EntityCourse entityCourse = kpointList.get(groupPosition);
            //没有二级目录，点击一级目录直接播放视频
            if (entityCourse.getType() == 0) {
                //改变进度颜色
                catalogueExpandableAdapter.setSelectGroupPosition(groupPosition);
                // The highlight and zhangpos change before the join check, so even a refused click
                // moves the highlight.
                catalogueExpandableAdapter.notifyDataSetChanged();
                zhangpos = groupPosition;
                // The empty branch means joined: the method goes on. Otherwise it toasts and
                // stops.
                if (courseDetailsActivity.getIsFav() || courseDetailsActivity.isIsplay()) {
                } else {
                    IToast.makeText(getActivity(), "请加入学习");
                    return false;
                }
                // Picking an entry by hand dismisses the continue bar.
                if (goOnLinear.getVisibility() == View.VISIBLE) {
                    goOnLinear.setVisibility(View.GONE);
                }
                noewKpointId = entityCourse.getId();
                courseDetailsActivity.setKpointId(entityCourse.getId());
                courseDetailsActivity.setKpointName(entityCourse.getName());
                courseDetailsActivity.setFileType(entityCourse.getCourseType());
                courseDetailsActivity.setZhangPos(groupPosition);
                // uodateLastCoruse is given the previous id before lastId is overwritten two lines
                // below; swapping that order would pass the new id instead.
                courseDetailsActivity.uodateLastCoruse(lastId);
                courseDetailsActivity.getVidByKpiont();
                lastId = entityCourse.getId();
                name = entityCourse.getName();
                // Marking the chapter as played lets the adapter draw it in the played colour on
                // the next refresh.
                entityPublic.getKpointList().get(groupPosition).setUserPlayTime(1);  //设置已经播放过了
                catalogueExpandableAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        try {
            //有二级目录
            zhangpos = groupPosition;
            // jiepos is assigned before the lookup on the next line, which uses it as the section
            // index.
            jiepos = childPosition;
            EntityCourse entityCourse = kpointList.get(groupPosition).getChildKpointList().get(jiepos);
            //改变进度颜色
            catalogueExpandableAdapter.setSelectGroupPosition(groupPosition);
            catalogueExpandableAdapter.setSelectChildPosition(childPosition);
            // As with chapters, the highlight moves before the join check, so a refused click
            // still shows the new selection.
            catalogueExpandableAdapter.notifyDataSetChanged();
            // 未加入学习时只提示
            if (courseDetailsActivity.getIsFav() || courseDetailsActivity.isIsplay()) {
            } else {
                IToast.makeText(getActivity(), "请加入学习");
                return false;
            }
            if (goOnLinear.getVisibility() == View.VISIBLE) {
                goOnLinear.setVisibility(View.GONE);
            }
            noewKpointId = entityCourse.getId();
            courseDetailsActivity.setKpointId(entityCourse.getId());
            courseDetailsActivity.setFileType(entityCourse.getCourseType());
            courseDetailsActivity.setKpointName(entityCourse.getName());
            courseDetailsActivity.setZhangPos(groupPosition);
            courseDetailsActivity.setJiePos(childPosition);
            // Again the old lastId is reported before it is replaced.
            courseDetailsActivity.uodateLastCoruse(lastId);
            courseDetailsActivity.getVidByKpiont(); //回调过去
            lastId = entityCourse.getId();
            name = entityCourse.getName();
            // The flag is set on the same section object that sits in kpointList, so the redraw
            // picks it up.
            entityCourse.setUserPlayTime(1);  //设置已经播放过了
            catalogueExpandableAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
        return false;
    }

    // 设置选中
    public void zhangJie(int zhangpos, int jiepos) {
        this.zhangpos = zhangpos;
        this.jiepos = jiepos;
        catalogueExpandableAdapter.setSelectGroupPosition(zhangpos);
        catalogueExpandableAdapter.setSelectChildPosition(jiepos);
        courseDetailsActivity.setZhangPos(zhangpos);
        courseDetailsActivity.setJiePos(jiepos);
        if (jiepos == -1) {
            entityPublic.getKpointList().get(zhangpos).setUserPlayTime(1);  //设置已经播放过了
        } else {
            entityPublic.getKpointList().get(zhangpos).getChildKpointList().get(jiepos).setUserPlayTime(1);
        }
        catalogueExpandableAdapter.notifyDataSetChanged();
    }

    //封装方法 更新进度颜色
    public void updateZhangProgress() {
        // Only redraws; the colours come from the played flags already set on the entities.
        catalogueExpandableAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.not_go_on, R.id.go_on, R.id.write_biji})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.not_go_on:
                //不继续
                goOnLinear.setVisibility(View.GONE);
                break;
            case R.id.go_on:
                //继续
                courseDetailsActivity.setKpointId(entityPublic.getLastKpoint().getId());
                courseDetailsActivity.getVidByKpiont();
                goOnLinear.setVisibility(View.GONE);
                break;
            case R.id.write_biji:
                // Only writing notes is gated on joining; the note screen gets courseId and
                // noewKpointId, which is 0 if nothing was chosen and no last point exists.
                if (courseDetailsActivity.getIsFav() || courseDetailsActivity.isIsplay()) {
                } else {
                    IToast.makeText(getActivity(), "请加入学习");
                    return;
                }
                //写笔记
                Intent intent = new Intent(getActivity(), WriteBiJiActivity.class);
                intent.putExtra("courseId", courseId);
                intent.putExtra("kpointId", noewKpointId);
                startActivity(intent);
                break;
        }
    }
}
