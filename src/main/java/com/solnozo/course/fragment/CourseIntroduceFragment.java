/*
 * Shows a course's introduction tab: title, watcher count and media label, HTML description,
 * teacher list, a horizontal list of course nodes and an expandable catalogue of kpoint groups and
 * children. initData copies everything from the serialized EntityPublic argument into the lists
 * the adapters were given in initComponent. It then restores the last-studied kpoint as the
 * playing node and the selected catalogue row. Clicks on nodes, groups and children pass the
 * chosen kpoint to the hosting CourseDetailsActivity, which plays it, while zhangJie and
 * waiZhangJie let the activity push its own selection back. Playing is allowed only when the
 * activity reports its fav or play flag.
 */
package com.solnozo.course.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.adapter.CatalogueExpandableAdapter;
import com.solnozo.adapter.CourseIntroduceAdapter;
import com.solnozo.adapter.TeacherListAdapter;
import com.solnozo.app.TeacherDetailActivity;
import com.solnozo.app.WriteBiJiActivity;
import com.solnozo.base.BaseFragment;
import com.solnozo.base.DemoApplication;
import com.solnozo.course.CourseDetailsActivity;
import com.solnozo.entity.EntityCourse;
import com.solnozo.entity.EntityPublic;
import com.solnozo.utils.DividerItemDecoration;
import com.solnozo.utils.IToast;
import com.solnozo.widget.NoScrollListView;
import com.tencent.smtt.sdk.WebView;
import com.vivo.push.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程介绍
 */

public class CourseIntroduceFragment extends BaseFragment implements ExpandableListView.OnGroupClickListener,ExpandableListView.OnChildClickListener{
    @BindView(com.solnozo.app.R.id.web_view)
    WebView courseWebView;
    @BindView(com.solnozo.app.R.id.teacher_list_view)
    NoScrollListView teacherListView;
    private List<EntityPublic> teacherList;
    private TeacherListAdapter teacherListAdapter;
    private List<EntityCourse> introCourseList;
    private CourseDetailsActivity courseDetailsActivity;
    private String token;
    @BindView(com.solnozo.app.R.id.course_title)
    TextView courseTitle;
    @BindView(R.id.none)
    TextView None;
    @BindView(com.solnozo.app.R.id.learn_count)
    TextView learnCount;
    @BindView(com.solnozo.app.R.id.more_item)
    TextView moreItem;
    //  课程节点信息课程列表展示
    @BindView(com.solnozo.app.R.id.course_item)
    RecyclerView recyclerView;
    CourseIntroduceAdapter courseIntroduceAdapter;


    @BindView(com.solnozo.app.R.id.web_view_layout)
    LinearLayout webViewLayout;
    @BindView(com.solnozo.app.R.id.course_intro)
    ScrollView courseIntro;
    @BindView(com.solnozo.app.R.id.expandable_list_view)
    ExpandableListView expandableListView;
    @BindView(com.solnozo.app.R.id.frame)
    FrameLayout frame;
    @BindView(com.solnozo.app.R.id.not_go_on)
    ImageView notGoOn;
    @BindView(com.solnozo.app.R.id.last_kpoint)
    TextView lastKpoint;
    @BindView(com.solnozo.app.R.id.go_on)
    ImageView goOn;
    @BindView(com.solnozo.app.R.id.go_on_linear)
    LinearLayout goOnLinear;
    @BindView(com.solnozo.app.R.id.write_biji)
    ImageView writeBiji;
    @BindView(com.solnozo.app.R.id.course_direct)
    RelativeLayout courseDirect;
    @BindView(com.solnozo.app.R.id.all_count)
    TextView allCount;
    @BindView(com.solnozo.app.R.id.close)
    TextView close;

    /**
     * Id of the kpoint most recently played from this fragment; each play path passes the old
     * value to uodateLastCoruse before overwriting it with the new id.
     */
    private int lastId;
    private String name;
    private int courseId;
    /**
     * zhangpos and jiepos are the group and child indices of the selected catalogue row; jiepos is
     * -1 when a childless group is itself the selected item.
     */
    private int zhangpos;
    private int jiepos;
    /**
     * Kpoint id handed to WriteBiJiActivity; it stays 0 until a last kpoint is loaded or the user
     * picks one.
     */
    private int noewKpointId = 0;
    /**
     * Same list object the catalogue adapter was created with, so it is filled in place rather
     * than reassigned.
     */
    private List<EntityCourse> kpointList;
    public CatalogueExpandableAdapter catalogueExpandableAdapter;
    private List<EntityCourse> kpointProgressList;
    private int sign;
    /**
     * Any message resets the catalogue highlight to child 0 of group 0; the message contents are
     * not read.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            catalogueExpandableAdapter.setSelectChildPosition(0);
            catalogueExpandableAdapter.setSelectGroupPosition(0);
            catalogueExpandableAdapter.notifyDataSetChanged();
        }

    };

    /**
     * Selects group zhang and child jie in the catalogue, mirrors both indices into the activity,
     * and marks that kpoint as played by setting its user play time to 1. When jie is -1 the group
     * itself is the item, so the flag goes on the group; otherwise it goes on that child. Both
     * indices must be valid for entityPublic's kpoint list, which the catalogue rows come from.
     */
    public void zhangJie(int zhang,int jie){
        zhangpos=zhang;
        jiepos=jie;
        catalogueExpandableAdapter.setSelectGroupPosition(zhang);
        catalogueExpandableAdapter.setSelectChildPosition(jie);

        courseDetailsActivity.setZhangPos(zhang);
        courseDetailsActivity.setJiePos(jie);
        if (jie == -1) {
            ((EntityCourse)(entityPublic
                    .getKpointList().get(zhang))).setUserPlayTime(1);
        }else{
            ((EntityCourse)((entityPublic
                    .getKpointList().get(zhang)).getChildKpointList().get(jie))).setUserPlayTime(1);
        }
        catalogueExpandableAdapter.notifyDataSetChanged();
    }
    /**
     * Marks only the course node at index wai as playing, clears every other node, and reports wai
     * to the activity. Example: with three nodes and wai = 1, nodes 0 and 2 get false and node 1
     * gets true. If wai is outside the node list, every node ends up not playing and the activity
     * is not told.
     */
    public void waiZhangJie(int wai){
        for (int i = 0; i < entityPublic.getCourseNode().size(); i++) {
            if (i == wai) {
                entityPublic.getCourseNode().get(wai).setPlaying(true);

                courseDetailsActivity.setWaiJiePos(i);
            } else {
                entityPublic.getCourseNode().get(i).setPlaying(false);
            }
            courseIntroduceAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Set once in initData from the "entity" argument; the click handlers read it directly and
     * expect it to be non-null.
     */
    private EntityPublic entityPublic;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a CourseDetailsActivity; any other host makes this cast throw
        // ClassCastException.
        courseDetailsActivity = (CourseDetailsActivity) context;
    }

    @Override
    protected int initContentView() {

        return com.solnozo.app.R.layout.fragment_course_introduce;
    }

    @Override
    protected void initComponent() {
        // The adapters are built on these list objects; initData later adds into them and calls
        // notifyDataSetChanged so the views pick up the data.
        teacherList = new ArrayList<>();
        introCourseList = new ArrayList<>();
        kpointList = new ArrayList<>();
        kpointProgressList = new ArrayList<>();
        catalogueExpandableAdapter = new CatalogueExpandableAdapter(getActivity(), kpointList);
        expandableListView.setAdapter(catalogueExpandableAdapter);
        teacherListAdapter = new TeacherListAdapter(getActivity(), teacherList);
        teacherListView.setAdapter(teacherListAdapter);

        courseIntroduceAdapter = new CourseIntroduceAdapter(introCourseList, getActivity());
        LinearLayoutManager mSLayoutManager = new LinearLayoutManager(getActivity());
        // Course nodes scroll sideways. Nested scrolling is turned off so this list does not drive
        // nested scrolling of its parents.
        mSLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mSLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL, com.solnozo.app.R.drawable.task_divider, 0));

        recyclerView.setAdapter(courseIntroduceAdapter);

    }

    @Override
    protected void initData() {
        token = DemoApplication.getInstance().iSharedPreferences.getString("token");
        entityPublic = (EntityPublic) getArguments().getSerializable(
                "entity");
        // Without an entity nothing is filled in: the lists stay empty and the labels keep their
        // layout text.
        if (entityPublic == null) {
            return;
        }
        introCourseList.addAll(entityPublic.getCourseNode());
        allCount.setText("共" + entityPublic.getCourseNode().size() + "集");
        courseTitle.setText(entityPublic.getCourse().getName());
        // Maps the course's play type code to the label shown after the watcher count; an unknown
        // code leaves the label empty. Example: 120 watchers and VIDEO give "120人观看  |  视频".
        String playType = "";
        if (entityPublic.getCourse().getPlayType().equals("VIDEO")) {
            playType = "视频";
        } else if (entityPublic.getCourse().getPlayType().equals("AUDIO")) {
            playType = "音频";
        } else if (entityPublic.getCourse().getPlayType().equals("GRAPHIC")) {
            playType = "图文";
        } else if (entityPublic.getCourse().getPlayType().equals("PDF")) {
            playType = "PDF";
        }
        learnCount.setText(entityPublic.getCourse().getWatchpersoncount() + "人观看  |  " + playType);
        courseId = entityPublic.getCourse().getId();
        courseIntroduceAdapter.notifyDataSetChanged();
        teacherList.addAll(entityPublic.getTeacherList());
        teacherListAdapter.notifyDataSetChanged();
        // With no teachers, the "none" text is shown in place of the empty list.
        if (teacherList.size() == 0) {
            None.setVisibility(View.VISIBLE);
            teacherListView.setVisibility(View.GONE);
        } else {
            None.setVisibility(View.GONE);
            teacherListView.setVisibility(View.VISIBLE);
        }
        // The course content string is rendered as HTML with a null base URL.
        courseWebView.loadDataWithBaseURL(null, entityPublic.getCourse().getContent(), "text/html", "utf-8", null);
        if (entityPublic.getLastKpoint() != null) {
            goOnLinear.setVisibility(View.VISIBLE);
            lastKpoint.setText("上次学习到：" + entityPublic.getLastKpoint().getName());
            noewKpointId = entityPublic.getLastKpoint().getId();
        } else {
            goOnLinear.setVisibility(View.GONE);
        }
        // This check runs after the last-kpoint check and decides the final visibility. The resume
        // bar shows whenever the course is fav or play, even with no last kpoint, and is hidden
        // otherwise.
        if (!(entityPublic).isFav() && !(entityPublic).isPlay()) {
            goOnLinear.setVisibility(View.GONE);
        } else {
            goOnLinear.setVisibility(View.VISIBLE);
        }
        kpointList.addAll(entityPublic.getKpointList());
        courseId = entityPublic.getCourse().getId();

        // Restores the last studied kpoint. The course node whose kpoint id matches becomes the
        // playing one, and the catalogue row with that id is selected.
        if (entityPublic.getLastKpoint() != null) {
            lastId = entityPublic.getLastKpoint().getId();
            name=entityPublic.getLastKpoint().getName();
            for (int i = 0; i < entityPublic.getCourseNode().size(); i++) {
                if (entityPublic.getCourseNode().get(i).getKpointId() == lastId) {
                    entityPublic.getCourseNode().get(i).setPlaying(true);

                    courseDetailsActivity.setWaiJiePos(i);
                } else {
                    entityPublic.getCourseNode().get(i).setPlaying(false);
                }
                courseIntroduceAdapter.notifyDataSetChanged();

            }

            // A childless group is matched by its own id and stored with jiepos -1; a group with
            // children is matched only through its children. Example: groups [A(id 5, no
            // children), B(children 7, 8)] with lastId 8 select group 1, child 1. With no match,
            // the selection is left unchanged.
            for (int i = 0; i < entityPublic.getKpointList().size(); i++) {
                if (entityPublic.getKpointList().get(i).getChildKpointList().size() == 0) {
                    if (entityPublic.getKpointList().get(i).getId() == (lastId)) {
                        catalogueExpandableAdapter.setSelectGroupPosition(i);
                        courseDetailsActivity.setZhangPos(i);
                        courseDetailsActivity.setJiePos(-1);
                        zhangpos=i;
                        jiepos=-1;

                        catalogueExpandableAdapter.notifyDataSetChanged();
                    }
                } else {
                    for (int j = 0; j < entityPublic.getKpointList().get(i).getChildKpointList().size(); j++) {
                        if (entityPublic.getKpointList().get(i).getChildKpointList().get(j).getId() == lastId) {
                            catalogueExpandableAdapter.setSelectGroupPosition(i);
                            catalogueExpandableAdapter.setSelectChildPosition(j);
                            zhangpos=i;
                            jiepos=j;
                            courseDetailsActivity.setZhangPos(i);
                            courseDetailsActivity.setJiePos(j);
                            catalogueExpandableAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
        // Every group is expanded so the whole catalogue is visible at once.
        for (int i = 0; i < catalogueExpandableAdapter.getGroupCount(); i++) {
            expandableListView.expandGroup(i);
        }
        catalogueExpandableAdapter.notifyDataSetChanged();
    }
    /**
     * Redraws the catalogue so that changes made to kpoint objects from outside this fragment
     * become visible.
     */
    public void updateZhangProgress(){
        catalogueExpandableAdapter.notifyDataSetChanged();
    }

    @Override
    protected void addListener() {
        teacherListView.setOnItemClickListener(this);
        expandableListView.setOnGroupClickListener(this);
        expandableListView.setOnChildClickListener(this);
        //  子集点击
        courseIntroduceAdapter.setListener(new CourseIntroduceAdapter.SubjectItemClick() {
            @Override
            public void onSubjectItem(String kpointName, int kpointId) {
                if (goOnLinear.getVisibility() == View.VISIBLE) {
                    goOnLinear.setVisibility(View.GONE);
                }
                noewKpointId = kpointId;
                courseDetailsActivity.setKpointId(kpointId);
                courseDetailsActivity.setKpointName(kpointName);
                courseDetailsActivity.uodateLastCoruse(lastId);
                courseDetailsActivity.getVidByKpiont();
                lastId = kpointId;
            }
        });

    }
    /**
     * Only groups of type 0 act as playable items; other groups just expand or collapse. The row
     * is highlighted before the access check, so it stays selected even when the toast refuses
     * playback. Returning false leaves the click unconsumed, so the list still toggles the group.
     * Exceptions raised inside are caught and discarded.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        try{
            EntityCourse catalogue = kpointList.get(groupPosition);
            if (catalogue.getType() == 0) {
                catalogueExpandableAdapter.setSelectGroupPosition(groupPosition);
                catalogueExpandableAdapter.notifyDataSetChanged();
                zhangpos=groupPosition;
                // Playback needs the activity's fav or play flag. The old lastId is reported
                // before lastId takes the clicked id, and the group is then marked as played.
                if (courseDetailsActivity.getIsFav() ||courseDetailsActivity.isIsplay()) {
                    if (goOnLinear.getVisibility() == View.VISIBLE) {
                        goOnLinear.setVisibility(View.GONE);
                    }
                    noewKpointId = catalogue.getId();
                    courseDetailsActivity.setKpointId(catalogue.getId());
                    courseDetailsActivity.setKpointName(catalogue.getName
                            ());
                    courseDetailsActivity.setFileType(catalogue.getCourseType());
                    courseDetailsActivity.setZhangPos(groupPosition);
                    courseDetailsActivity.uodateLastCoruse(lastId);
                    courseDetailsActivity.getVidByKpiont();
                    lastId = catalogue.getId();
                    name=catalogue.getName();
                    entityPublic
                            .getKpointList().get(groupPosition).setUserPlayTime(1);
                    catalogueExpandableAdapter.notifyDataSetChanged();
                } else {
                    IToast.makeText(getActivity(), "请加入学习");
                }
            }
        }catch (Exception e){}
        return false;
    }
    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        // Follows the same flow as onGroupClick, but for a child row. The indices and highlight
        // update first, even when the user may not play. If playing is allowed, the child's id,
        // file type, name and indices go to the activity and the child is marked as played. A
        // missing group or child index makes get throw, and the catch discards that exception.
        try{
            zhangpos=groupPosition;
            jiepos=childPosition;
            EntityCourse kpoint
                    = kpointList.get(groupPosition).getChildKpointList().get
                    (childPosition);
            catalogueExpandableAdapter.setSelectGroupPosition(groupPosition);
            catalogueExpandableAdapter.setSelectChildPosition(childPosition);
            catalogueExpandableAdapter.notifyDataSetChanged();
            if (courseDetailsActivity.getIsFav() ||courseDetailsActivity.isIsplay()) {
                if (goOnLinear.getVisibility() == View.VISIBLE) {
                    goOnLinear.setVisibility(View.GONE);
                }
                noewKpointId = kpoint.getId();

                courseDetailsActivity.setKpointId(kpoint.getId());
                courseDetailsActivity.setFileType(kpoint.getCourseType
                        ());
                courseDetailsActivity.setKpointName(kpoint.getName
                        ());
                courseDetailsActivity.setZhangPos(groupPosition);
                courseDetailsActivity.setJiePos(childPosition);
                courseDetailsActivity.uodateLastCoruse(lastId);
                courseDetailsActivity.getVidByKpiont();
                lastId = kpoint.getId();
                name=kpoint.getName();
                kpoint.setUserPlayTime(1);
                catalogueExpandableAdapter.notifyDataSetChanged();
            } else {
                IToast.makeText(getActivity(), "请加入学习");
            }}catch (Exception e){}
        return false;
    }

    @OnClick({com.solnozo.app.R.id.more_item, com.solnozo.app.R.id.close, com.solnozo.app.R.id.not_go_on, com.solnozo.app.R.id.go_on, com.solnozo.app.R.id.write_biji})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // more_item and close swap between the intro scroll view and the catalogue panel.
            case com.solnozo.app.R.id.more_item:
                courseIntro.setVisibility(View.GONE);
                courseDirect.setVisibility(View.VISIBLE);
                break;
            case com.solnozo.app.R.id.close:
                courseIntro.setVisibility(View.VISIBLE);
                courseDirect.setVisibility(View.GONE);
                break;
            case com.solnozo.app.R.id.not_go_on:
                goOnLinear.setVisibility(View.GONE);
                break;
            case com.solnozo.app.R.id.go_on:
                // Resumes the last kpoint by id only; the catalogue selection and lastId are not
                // changed here.
                if (entityPublic.getLastKpoint() != null) {
                    courseDetailsActivity.setKpointId(entityPublic.getLastKpoint().getId());

                    courseDetailsActivity.getVidByKpiont();
                }
                goOnLinear.setVisibility(View.GONE);
                break;
            case com.solnozo.app.R.id.write_biji:
                if (courseDetailsActivity.getIsFav() ||courseDetailsActivity.isIsplay()) {
                    // The note screen receives the course id and the current kpoint id, which is 0
                    // if nothing has been chosen yet.
                    Intent intent = new Intent(getActivity(), WriteBiJiActivity.class);
                    intent.putExtra("courseId", courseId);
                    intent.putExtra("kpointId", noewKpointId);
                    startActivity(intent);
                } else {
                    IToast.makeText(getActivity(), "请加入学习");
                }
                break;
        }
    }

    //  授课老师
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Position indexes entityPublic's teacher list, which has the same order as the list
        // copied into the adapter; the teacher id is sent as a string.
        Intent teacherIntent = new Intent();
        teacherIntent.setClass(getActivity(), TeacherDetailActivity.class);
        teacherIntent.putExtra("teacherId", "" + entityPublic.getTeacherList().get(position).getId());
        teacherIntent.putExtra("isStar", entityPublic.getTeacherList().get(position).getIsStar());
        startActivity(teacherIntent);
    }
}
