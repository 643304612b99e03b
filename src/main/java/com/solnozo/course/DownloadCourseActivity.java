/*
 * Shows a course's sections as an expandable list and lets the user pick video or audio sections
 * to download. initData reads the course id from the intent and fetches the course details. The
 * reply fills courseList, builds the adapter and marks sections already downloaded or in progress
 * by matching local database rows against the download manager's task list. Taps and the
 * select-all toggle keep three parallel lists (kpointList, sortList, kpointNameList) in step. The
 * download button sends one check request per selected section; each passing check initialises the
 * download manager through a listener that adds and starts the task, starts a service and stores a
 * database row, while onBatchItemDone counts settled replies to open the downloaded list when the
 * batch ends.
 */
package com.solnozo.course;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.koo96.sdk.DownloadInfo;
import com.koo96.sdk.DownloadManager;
import com.solnozo.adapter.DownloadListAdapter;
import com.solnozo.app.R;
import com.solnozo.base.BaseActivity;
import com.solnozo.base.DemoApplication;
import com.solnozo.course.greendao.DownCourseInfo;
import com.solnozo.course.greendao.GreenDaoManager;
import com.solnozo.course.greendao.OwnDownloadInfo;
import com.solnozo.course.greendao.OwnDownloadInfoDao;
import com.solnozo.course.service.MyDownLoadService;
import com.solnozo.course.video.Const96k;
import com.solnozo.entity.EntityCourse;
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.utils.Address;
import com.solnozo.utils.ILog;
import com.solnozo.utils.IToast;
import com.solnozo.utils.SignUtil;
import com.solnozo.widget.NoScrollExpandableListView;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.greendao.query.Query;

/**
 * 下载界面
 */
public class DownloadCourseActivity extends BaseActivity implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, Const96k {

    @BindView(R.id.kongjian)
    TextView kongjian;
    @BindView(R.id.download_edit)
    TextView downloadEdit;
    @BindView(R.id.download_list)
    TextView download_list;
    @BindView(R.id.all_choose_text)
    TextView allChooseText;
    @BindView(R.id.download_expandablelist)
    NoScrollExpandableListView mListView;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.choose_img)
    ImageView chooseImg;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    private String token;
    /**
     * Rows of the local download table, reloaded by initDownloadFileInfos. Each row pairs a
     * download manager id with a name in the "course&section" form.
     */
    private List<OwnDownloadInfo> ownDownloadInfoList;
    /**
     * Top-level sections from the course reply. A section with an empty child list is itself
     * selectable and downloadable; otherwise its children are. The reply's list replaces this one,
     * and the adapter is built on that same list object, so flag changes made here show after
     * notifyDataSetChanged.
     */
    private List<EntityCourse> courseList = new ArrayList<>();
    private int courseId; // 课程ID
    private int kpointId; // 章节ID
    private String kpointName;
    private int sort;
    private DownloadListAdapter adapter;
    private EntityCourse entitygroup;
    private EntityCourse entitychild;
    /**
     * Selected section ids as strings. sortList and kpointNameList hold the sort and name of the
     * same section at the same index. Every add and remove touches all three, so the download
     * button can read one section's values by a single index.
     */
    private List<String> kpointList = new ArrayList<>();
    private List<String> sortList = new ArrayList<>();
    private List<DownloadInfo> downloadInfoList; //已下载列表
    private List<DownloadInfo> downloadingList; // 正在下载的列表
    /**
     * Section names of this course matched to status-4 tasks (downLoadedNameList) or to tasks of
     * any other status (downLoadingNameList). Lookup is by name, so two sections with the same
     * name get the same mark.
     */
    private List<String> downLoadedNameList = new ArrayList<>();
    private List<String> downLoadingNameList = new ArrayList<>();
    /**
     * Scratch field shared by both click handlers and the select-all loop. Each of them overwrites
     * it before reading it.
     */
    private String selectType;
    /**
     * breakTime and fileType are overwritten by every check reply and are copied into a listener
     * straight away.
     */
    private int breakTime;
    private String fileType = "";
    private int courseCount;
    private String courseName;
    /**
     * Number of settled check replies in the current batch. Set to 0 when a batch starts and again
     * when it ends.
     */
    private int count = 0;
    /**
     * Becomes true once any reply of the current batch has queued a download. Cleared at batch
     * start and batch end.
     */
    private boolean batchQueued;
    private String courseImg;
    private List<String> kpointNameList = new ArrayList<>();
    private String FILETYPE = "fileType";
    private String VIDEOURL = "videoUrl";
    private String COURSENAME = "courseName";
    private String COURSEIMG = "courseImg";

    @Override
    protected void initComponent() {

        courseList = new ArrayList<>();
        titleText.setText("下载列表");
    }

    /**
     * Splits the download manager's task list by status into downloadInfoList (status 4) and
     * downloadingList (all other statuses). Then, for each task, it finds local rows with the same
     * download id and keeps the section part of those names whose course part equals courseName.
     * The name lists are appended to and never cleared here, so a repeat call adds duplicate
     * names, which the later contains() checks tolerate.
     */
    private void initDownloadFileInfos() {
        ownDownloadInfoList = GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao().loadAll();
        List<DownloadInfo> downloadInfos = DownloadManager.listDownloadInfo();
        downloadInfoList = new ArrayList<>();
        downloadingList = new ArrayList<>();
        for (DownloadInfo info : downloadInfos) {
            if (info.getStatus() == 4) {
                downloadInfoList.add(info);
            } else {
                downloadingList.add(info);
            }
        }

        // Nested scan over tasks × rows. A task matched by several rows adds each row's section
        // name.
        for (int i = 0; i < downloadingList.size(); i++) {

            for (int j = 0; j < ownDownloadInfoList.size(); j++) {
                if (ownDownloadInfoList.get(j).getDownloadId().equals(downloadingList.get(i).getId())) {
                    String name = ownDownloadInfoList.get(j).getName();
                    // Stored names use the form "course&section". For example, "Java&Lesson 1"
                    // yields "Lesson 1". A name containing any extra '&' splits into more than two
                    // parts and is skipped.
                    String[] temp = name.split("&");
                    if (temp.length == 2 && TextUtils.equals(temp[0], courseName)) {
                        downLoadingNameList.add(temp[1]);
                    }
                }
            }
        }
        // Same matching as above, applied to the status-4 tasks.
        for (int i = 0; i < downloadInfoList.size(); i++) {

            for (int j = 0; j < ownDownloadInfoList.size(); j++) {
                if (ownDownloadInfoList.get(j).getDownloadId().equals(downloadInfoList.get(i).getId())) {
                    String name = ownDownloadInfoList.get(j).getName();
                    String[] temp = name.split("&");
                    if (temp.length == 2 && TextUtils.equals(temp[0], courseName)) {
                        downLoadedNameList.add(temp[1]);
                    }
                }
            }
        }
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_download_course;
    }

    /**
     * courseId defaults to 0 when the intent has no "id" extra, and that 0 is then sent as the
     * courseId parameter.
     */
    @Override
    protected void initData() {
        courseId = getIntent().getIntExtra("id", 0);
        token = DemoApplication.getInstance().iSharedPreferences.getString("token");
        getCourseDetails();
    }

    /**
     * Clears courseList, shows the loading view and posts the signed request. Both callbacks
     * dismiss the loading view first. Any exception thrown while building the request is
     * swallowed, and the loading view then stays up until onDestroy.
     */
    private void getCourseDetails() {
        try {
            courseList.clear();
            showLoading(this);
            HashMap<String, String> params = new HashMap<>();
            // courseId is put into the map returned by addSign, after the addSign call.
            Map param = SignUtil.getInstance().addSign(params);
            param.put("courseId", String.valueOf(courseId));
            ILog.i(Address.COURSE_INFO + "?" + param + "--------------- 课程列表");
            OkHttpUtils
                    .post()
                    .params(param)
                    .url(Address.COURSE_INFO)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            cancelLoading();
                            try {
                                if (response.isSuccess()) {
                                    courseName = response.getEntity().getCourse().getName();
                                    courseImg = response.getEntity().getCourse().getLogo();
                                    courseList = response.getEntity().getKpointList();
                                    courseCount = response.getEntity().getCourse().getLessionnum();
                                    // The adapter is created only here, so it stays null until a
                                    // successful reply arrives. The select-all branch returns
                                    // early while it is null.
                                    adapter = new DownloadListAdapter(DownloadCourseActivity.this, courseList);
                                    mListView.setAdapter(adapter);
                                    //展开扩展列表
                                    mListView.expandGroup(0);
                                    // Every group is expanded, so child sections show without a
                                    // tap. Group 0 is also covered by this loop.
                                    for (int i = 0; i < adapter.getGroupCount(); i++) {
                                        mListView.expandGroup(i);
                                    }
                                    // Must run after courseName is set above, because local rows
                                    // are matched by course name.
                                    initDownloadFileInfos();
                                    // A section with no children is marked from its own name; for
                                    // a section with children, only the children are marked. For
                                    // example, a child whose name is in both lists gets both
                                    // downed and downing, while a childless section in both gets
                                    // only downed because of the else-if.
                                    for (int i = 0; i < courseList.size(); i++) {
                                        if (courseList.get(i).getChildKpointList().size() == 0) {
                                            if (downLoadedNameList.contains(courseList.get(i).getName())) {
                                                courseList.get(i).setDowned(true);
                                            } else if (downLoadingNameList.contains(courseList.get(i).getName())) {
                                                courseList.get(i).setDowning(true);
                                            }
                                        } else {
                                            for (int j = 0; j < courseList.get(i).getChildKpointList().size(); j++) {
                                                if (downLoadedNameList.contains(courseList.get(i).getChildKpointList().get(j).getName())) {
                                                    courseList.get(i).getChildKpointList().get(j).setDowned(true);
                                                }
                                                if (downLoadingNameList.contains(courseList.get(i).getChildKpointList().get(j).getName())) {
                                                    courseList.get(i).getChildKpointList().get(j).setDowning(true);
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // A reply that is not successful only shows the server
                                    // message; courseList keeps the empty list cleared at the
                                    // start.
                                    IToast.makeText(DownloadCourseActivity.this, response.getMessage());
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
        } catch (Exception e) {

        }
    }

    @Override
    protected void addListener() {
        mListView.setOnChildClickListener(this);
        mListView.setOnGroupClickListener(this);
    }

    /**
     * Handles the back, download, downloaded-list and select-all buttons.
     */
    @OnClick({R.id.back_layout, R.id.download_edit, R.id.download_list, R.id.all_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.download_edit:

                // With nothing selected, no request is sent and the batch state is untouched.
                if (kpointList.size() == 0) {
                    IToast.makeText(DownloadCourseActivity.this, "请勾选你想下载的课程吧");
                } else {
                    // Resets the batch state before any request goes out. Replies arrive later on
                    // callbacks, so each batch counts up from 0.
                    count = 0;
                    batchQueued = false;
                    for (int i = 0; i < kpointList.size(); i++) {
                        // Reads the three parallel lists at the same index i. For example, ids
                        // ["12","15"] send two check requests, and the summary shows after both
                        // replies settle.
                        downLoadVideo("" + kpointList.get(i), kpointNameList.get(i), sortList.get(i));
                    }

                }

                break;
            case R.id.download_list:
                // Opens MineDownLoadedActivity and closes this screen.
                openActivity(MineDownLoadedActivity.class);
                finish();
                break;
            case R.id.all_choose:
                // Before the course reply there are no sections to select.
                if (adapter == null) {
                    break;
                }
                // The toggle state is read from the label text, so the two label strings decide
                // which branch runs.
                if (allChooseText.getText().toString().equals("全选")) {
                    allChooseText.setText("取消全选");
                    chooseImg.setImageResource(R.drawable.choose_course_per);
                    // Selects every VIDEO or AUDIO section not yet selected and appends it to the
                    // three lists. Sections picked by hand earlier keep their entries and are not
                    // added twice.
                    for (int i = 0; i < courseList.size(); i++) {
                        if (courseList.get(i).getChildKpointList().size() == 0) {
                            selectType = courseList.get(i).getCourseType();
                            if ((TextUtils.equals(selectType, "VIDEO") | TextUtils.equals(selectType, "AUDIO")) && !courseList.get(i).isSelect()) {
                                courseList.get(i).setSelect(true);
                                kpointList.add(String.valueOf(courseList.get(i).getId()));
                                kpointNameList.add(courseList.get(i).getName());
                                sortList.add(String.valueOf(courseList.get(i).getSort()));
                            }
                        } else {
                            for (int j = 0; j < courseList.get(i).getChildKpointList().size(); j++) {
                                selectType = courseList.get(i).getChildKpointList().get(j).getCourseType();
                                if ((TextUtils.equals(selectType, "VIDEO") | TextUtils.equals(selectType, "AUDIO")) && !courseList.get(i).getChildKpointList().get(j).isSelect()) {
                                    courseList.get(i).getChildKpointList().get(j).setSelect(true);
                                    kpointList.add(String.valueOf(courseList.get(i).getChildKpointList().get(j).getId()));
                                    sortList.add(String.valueOf(courseList.get(i).getChildKpointList().get(j).getSort()));
                                    kpointNameList.add(courseList.get(i).getChildKpointList().get(j).getName());
                                }
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else if (allChooseText.getText().toString().equals("取消全选")) {
                    allChooseText.setText("全选");
                    chooseImg.setImageResource(R.drawable.choose_course_nor);
                    for (int i = 0; i < courseList.size(); i++) {
                        if (courseList.get(i).getChildKpointList().size() == 0) {
                            selectType = courseList.get(i).getCourseType();
                            if (TextUtils.equals(selectType, "VIDEO") | TextUtils.equals(selectType, "AUDIO")) {
                                courseList.get(i).setSelect(false);
                                kpointList.remove(String.valueOf(courseList.get(i).getId()));
                                sortList.remove(String.valueOf(courseList.get(i).getSort()));
                                kpointNameList.remove(courseList.get(i).getName());
                            }
                        } else {
                            for (int j = 0; j < courseList.get(i).getChildKpointList().size(); j++) {
                                selectType = courseList.get(i).getChildKpointList().get(j).getCourseType();
                                if (TextUtils.equals(selectType, "VIDEO") | TextUtils.equals(selectType, "AUDIO")) {
                                    courseList.get(i).getChildKpointList().get(j).setSelect(false);
                                    kpointList.remove(String.valueOf(courseList.get(i).getChildKpointList().get(j).getId()));
                                    sortList.remove(String.valueOf(courseList.get(i).getChildKpointList().get(j).getSort()));
                                    kpointNameList.remove(courseList.get(i).getChildKpointList().get(j).getName());
                                }
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    kpointList.clear();
                    sortList.clear();
                    kpointNameList.clear();
                }
                break;
        }
    }

    /**
     * Toggles selection of a top-level section. Returning false leaves the click unconsumed, so
     * the list still expands or collapses the group as usual.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // 一般是只有父目录的
        entitygroup = courseList.get(groupPosition);
        kpointId = entitygroup.getId();
        sort = entitygroup.getSort();
        kpointName = entitygroup.getName();
        selectType = entitygroup.getCourseType();
        // Removing at the id's index keeps the three lists aligned.
        if (TextUtils.equals(selectType, "VIDEO") | TextUtils.equals(selectType, "AUDIO")) {
            if (entitygroup.isSelect()) {
                entitygroup.setSelect(false);
                // isSelect true means this id was appended earlier by a tap or by select-all.
                // indexOf gives its first position, and the same position is used on all three
                // lists.
                int index = kpointList.indexOf(String.valueOf(kpointId));
                kpointList.remove(index);
                sortList.remove(index);
                kpointNameList.remove(index);
            } else {
                entitygroup.setSelect(true);
                kpointList.add(String.valueOf(kpointId));
                sortList.add(String.valueOf(sort));
                kpointNameList.add(kpointName);
            }
        } else if (TextUtils.equals(selectType, "PDF")) {
            IToast.makeText(DownloadCourseActivity.this, "不能下载PDF");
        } else if (TextUtils.equals(selectType, "GRAPHIC")) {
            IToast.makeText(DownloadCourseActivity.this, "不能下载图文");
        } else if (TextUtils.equals(selectType, "QUESTION")) {

            IToast.makeText(DownloadCourseActivity.this, "不能下载试卷");
        }
        // Redraws the list so the select mark follows the flag just changed.
        adapter.notifyDataSetChanged();
        return false;
    }

    /**
     * Same toggle as onGroupClick, for a child section. Here any type other than VIDEO, AUDIO, PDF
     * or GRAPHIC falls to the last toast.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // 一般是有子目录的
        entitygroup = courseList.get(groupPosition);
        entitychild = entitygroup.getChildKpointList().get(childPosition);
        kpointId = entitychild.getId();
        sort = entitychild.getSort();
        kpointName = entitychild.getName();
        selectType = entitychild.getCourseType();
        if (TextUtils.equals(selectType, "VIDEO") | TextUtils.equals(selectType, "AUDIO")) {
            if (entitychild.isSelect()) {
                entitychild.setSelect(false);
                int index = kpointList.indexOf(String.valueOf(kpointId));
                kpointList.remove(index);
                sortList.remove(index);
                kpointNameList.remove(index);
            } else {
                entitychild.setSelect(true);
                kpointList.add(String.valueOf(kpointId));
                sortList.add(String.valueOf(sort));
                kpointNameList.add(kpointName);
            }
        } else if (TextUtils.equals(selectType, "PDF")) {
            IToast.makeText(DownloadCourseActivity.this, "不能下载PDF");
        } else if (TextUtils.equals(selectType, "GRAPHIC")) {
            IToast.makeText(DownloadCourseActivity.this, "不能下载图文");
        } else {
            IToast.makeText(DownloadCourseActivity.this, "无效的视频");
        }
        adapter.notifyDataSetChanged();
        return false;
    }

    /**
     * Dismisses the loading view in case the course request is still pending.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelLoading();
    }

    private void downLoadVideo(final String kid, final String ownName, final String sort) {
        // Each reply of this batch is counted once it settles. onBatchItemDone compares the count
        // with kpointList.size() to show the summary once.
        HashMap<String, String> params = new HashMap<>();
        Map param = SignUtil.getInstance().addSign(params);
        param.put("kpointId", kid);
        ILog.i(Address.COURSE_CHECK_KPOINT + "?" + param + "---------------批量下载");
        // Posts one check request for this section. Each callback below settles the item exactly
        // once on the paths that reach onBatchItemDone.
        OkHttpUtils.post().params(param).url(Address.COURSE_CHECK_KPOINT).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure shows the section name in the toast and still counts toward
                // the batch.
                IToast.makeText(DownloadCourseActivity.this, ownName + " 下载失败");
                onBatchItemDone(false);
            }

            @Override
            public void onResponse(final PublicEntity response, int id) {
                if (!TextUtils.isEmpty(response.toString())) {
                    try {
                        if (response.isSuccess()) {
                            EntityPublic data = response.getEntity();
                            // These fields are overwritten by every response. Each listener keeps
                            // its own copy, so onComplete sees the values of its own check reply.
                            fileType = data.getFileType();
                            breakTime = data.getBreakpoint();
                            // 这里如果是存在视频的，但是取不出来，就不下载了。不存进数据库
                            final String videoId = data.getVideoUrl();
                            // An empty video URL ends this item with no database lookup and no
                            // download.
                            if (TextUtils.isEmpty(videoId)) {
                                IToast.makeText(DownloadCourseActivity.this, ownName + " 无视频路径");
                                onBatchItemDone(false);
                                return;
                            }

                            // destroyQuery stays null for any file type other than AUDIO or VIDEO.
                            // unique() then throws, and the catch below logs the exception and
                            // counts the item as settled.
                            Query destroyQuery = null;
                            // 先看看数据库有没有相同的视频，type是音频还是视频加以区分
                            // OwnDownloadInfo中的ID是下载的ID
                            OwnDownloadInfoDao downloadInfoDao = GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao();
                            // The searched id is videoId plus a type-specific suffix. A matching
                            // row means this video or audio has been queued before.
                            if (fileType.equals("AUDIO")) {
                                destroyQuery = downloadInfoDao.queryBuilder()
                                        .where(OwnDownloadInfoDao.Properties.DownloadId.eq(videoId + ".3.10"))
                                        .build();
                            } else if (fileType.equals("VIDEO")) {
                                destroyQuery = downloadInfoDao.queryBuilder()
                                        .where(OwnDownloadInfoDao.Properties.DownloadId.eq(videoId + ".1.10"))
                                        .build();
                            }
                            // unique() returns the single matching row, or null when there is
                            // none.
                            OwnDownloadInfo infos = (OwnDownloadInfo) destroyQuery.unique();
                            if (infos != null) {
                                // A section that is already in the table counts as settled but not
                                // queued.
                                IToast.makeText(DownloadCourseActivity.this, "视频已下载");
                                onBatchItemDone(false);
                            } else {
                                String downloadPath = Const96k.DOWNLOAD_PATH;
                                // 初始化下载任务信息
                                // 实现初始化完毕监听
                                MyOnDownloaderInitCompleteListener listener = new MyOnDownloaderInitCompleteListener(videoId, ownName, kid, courseId, sort, fileType, breakTime);
                                // 初始化
                                DownloadManager.init(downloadPath, listener);
                            }
                        } else {
                            // A rejected check shows the server message and counts as settled.
                            IToast.makeText(DownloadCourseActivity.this, response.getMessage());
                            onBatchItemDone(false);
                        }
                    } catch (Exception e) {
                        // Any exception in the success branch is logged and counts as settled, so
                        // the batch can still finish.
                        Logger.i(e.getMessage());
                        onBatchItemDone(false);
                    }
                }
            }
        });
    }

    /**
     * Records one settled reply of the current batch. After the last one, the counter resets and,
     * if any section was queued, the downloaded list for this course opens.
     */
    private void onBatchItemDone(boolean queued) {
        count++;
        if (queued) {
            batchQueued = true;
        }
        // Compares with the current size of kpointList. For example, three selected sections
        // finish the batch on the third call, whatever order the replies come in.
        if (count == kpointList.size()) {
            count = 0;
            if (batchQueued) {
                IToast.makeText(DownloadCourseActivity.this, "已添加到下载列表");
                // Passes courseId and courseName so DownLoadedActivity can show this course. This
                // screen stays open behind it.
                Intent intent1 = new Intent();
                intent1.putExtra("courseId", courseId);
                intent1.putExtra("courseName", courseName);
                intent1.setClass(DownloadCourseActivity.this,DownLoadedActivity.class);
                startActivity(intent1);
            }
            // Cleared on every batch end, queued or not, so the next batch starts fresh.
            batchQueued = false;
        }
    }

    /**
     * Captures one section's values at request time. Each download then keeps its own id, name,
     * kpoint, sort, file type and breakpoint even when several run at once.
     */
    private class MyOnDownloaderInitCompleteListener implements DownloadManager.OnDownloaderInitCompleteListener {
        private String videoId;
        private String ownName;
        private String kid;
        private int courseId;
        private String sort;
        private String fileType;
        private int breakTime;

        public MyOnDownloaderInitCompleteListener(String videoId, String ownName, String kid, int courseId, String sort, String fileType, int breakTime) {
            this.videoId = videoId;
            this.ownName = ownName;
            this.kid = kid;
            this.courseId = courseId;
            this.sort = sort;
            this.fileType = fileType;
            this.breakTime = breakTime;
        }

        /**
         * Runs when the download manager reports that init is done. It adds a course row if none
         * has this courseId, then builds the section row, adds and starts the task, starts
         * MyDownLoadService with the task id, and stores the row under that id.
         */
        @Override
        public void onComplete() {
            // Scans every course row. The loop keeps going after a match, but the result is the
            // same.
            List<DownCourseInfo> downCourseInfos = GreenDaoManager.getInstance().getSession().getDownCourseInfoDao().loadAll();
            boolean temp = false;
            for (int i = 0; i < downCourseInfos.size(); i++) {
                if (downCourseInfos.get(i).getCourseId() == courseId) {
                    temp = true;
                }
            }
            if (!temp) {

                DownCourseInfo downCourseInfo = new DownCourseInfo();
                downCourseInfo.setCourseId(courseId);
                // courseName, courseCount and courseImg are read from the activity's fields at
                // this moment, not from values captured by the listener.
                downCourseInfo.setCoursename(courseName);
                downCourseInfo.setCoursename(courseName);
                downCourseInfo.setZhangCount(courseCount);
                // The course row stores Address.IMAGE_NET + courseImg as its picture, while the
                // section row below stores courseImg alone.
                downCourseInfo.setCoursePic(Address.IMAGE_NET + courseImg);
                GreenDaoManager.getInstance().getSession().getDownCourseInfoDao().insert(downCourseInfo);
            }
            // The name must keep the "course&section" form, because the name split in
            // initDownloadFileInfos relies on it.
            String name = courseName + "&" + ownName;
            OwnDownloadInfo info = new OwnDownloadInfo();
            info.setName(name); // 名称格式：课程名&章节名
            info.setName(name);
            info.setImageUrl(courseImg);
            // parseInt on sort and kid would throw NumberFormatException on text that is not a
            // whole number. Both were built by String.valueOf of ints, so they parse back.
            info.setSort(Integer.parseInt(sort));
            info.setUrl(videoId);
            info.setType(fileType);
            info.setBreakTime(breakTime);
            info.setKpointId(Integer.parseInt(kid));
            info.setThisId(courseId);
            info.setStatus(0);
            // 开始下载
            String id = "";
            if (fileType.equals("VIDEO")) {
                //下载视频
                id = DownloadManager.add(videoId, 1, 10); // 视频用1，音频用3
            } else if (fileType.equals("AUDIO")) {
                id = DownloadManager.add(videoId, 3, 10); // 视频用1，音频用3
            }
            // The task is started before the service is launched with its id.
            DownloadManager.start(id);

            Intent intent = new Intent(getApplication(), MyDownLoadService.class);
            intent.putExtra("downId", id);
            startService(intent);

            // Stores the id returned by add; initDownloadFileInfos later matches this against the
            // manager's task ids, and downLoadVideo looks it up by DownloadId.
            info.setDownloadId(id);
            // 存入下载清单，数据库
            GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao().insertWithoutSettingPk(info);
            // This reply is counted as settled with a queued download.
            onBatchItemDone(true);
        }

        @Override
        public void onError(Exception e) {
            // A toast is shown and the reply is counted as settled. No database row is written.
            IToast.makeText(DownloadCourseActivity.this, "下载失败--");
            onBatchItemDone(false);
        }
    }
}
