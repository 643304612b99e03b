/*
 * Shows the downloads of a single course (id and name come from the launching Intent) and lets the
 * user pause, resume, play or delete them. initDownloadFileInfos joins the greenDAO
 * OwnDownloadInfo records with the SDK's DownloadInfo list by download id and course id. It
 * refills lists that are shared with DownloadingAdapter, so they are always cleared and refilled
 * in place and never reassigned. Updates arrive as EventBus ServiceEvents between the register in
 * initComponent and the unregister in onDestroy. An edit mode turns row clicks into selection,
 * counted in index, for a batch delete from both the SDK and the database.
 */
package com.solnozo.course;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.koo96.sdk.DownloadInfo;
import com.koo96.sdk.DownloadManager;
import com.solnozo.adapter.DownloadingAdapter;
import com.solnozo.app.R;
import com.solnozo.base.BaseActivity;
import com.solnozo.course.greendao.DownCourseInfo;
import com.solnozo.course.greendao.DownCourseInfoDao;
import com.solnozo.course.greendao.GreenDaoManager;
import com.solnozo.course.greendao.OwnDownloadInfo;
import com.solnozo.course.greendao.OwnDownloadInfoDao;
import com.solnozo.course.service.DownloadEvent;
import com.solnozo.course.service.MyDownLoadService;
import com.solnozo.course.service.ServiceEvent;
import com.solnozo.entity.LocalVideoBean;
import com.solnozo.utils.IToast;
import com.solnozo.utils.ListSortUtil;
import com.solnozo.utils.NetWorkUtils;
import com.solnozo.widget.NoScrollListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownLoadedActivity extends BaseActivity {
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
    @BindView(R.id.list_view)
    NoScrollListView listView;
    @BindView(R.id.load_more_course)
    LinearLayout addMoreCourse;
    @BindView(R.id.none)
    TextView none;
    private DownloadingAdapter downloadingAdapter;//下载adapter
    private List<DownloadInfo> downloadInfoList;//service下载信息
    private List<DownloadInfo> downloadInfoingList;//下载中列表
    /**
     * The four thisCourse lists are filled by initDownloadFileInfos; the two "下载中" lists are
     * handed to the adapter in initComponent, so every reload must mutate these instances.
     */
    private List<DownloadInfo> thisCourseSdkedList = new ArrayList<>();//已下载
    private List<OwnDownloadInfo> thisCourseDownedList = new ArrayList<>();//已下载
    private List<DownloadInfo> thisCourseSdkingList = new ArrayList<>();//下载中
    private List<OwnDownloadInfo> thisCourseDowningList = new ArrayList<>();//下载中
    private List<OwnDownloadInfo> ownDownloadInfoList;//greendao下载列表
    private int courseId;
    /**
     * Used only as a scratch copy of every DownCourseInfo row when this course has no records
     * left.
     */
    private List<DownCourseInfo> courseBaoList = new ArrayList<>();
    /**
     * Completed videos of this course, passed as a whole to PlayLocalActivity so the player gets
     * the full list.
     */
    private List<LocalVideoBean> urlList = new ArrayList<>();//观看视频列表
    private String courseName;
    private Dialog dialog;
    @BindView(R.id.select_all)
    TextView selectAll;
    @BindView(R.id.btn_delete)
    TextView btnDelete;
    private boolean isSelectAll = false;
    private boolean editorStatus = false;
    @BindView(R.id.tv_select_num)
    TextView tvSelectNum;
    @BindView(R.id.chooseed)
    TextView chooseed;
    @BindView(R.id.ll_mycollection_bottom_dialog)
    LinearLayout llMycollectionBottomDialog;
    /**
     * Holds the records picked for the batch delete between the confirm click and deletMessage.
     */
    private List<OwnDownloadInfo> courseIdList = new ArrayList<>();
    /**
     * Number of rows currently selected in edit mode; drives the delete button state and the
     * confirm message.
     */
    private int index = 0;
    private static final int MYLIVE_MODE_CHECK = 0;
    private static final int MYLIVE_MODE_EDIT = 1;
    /**
     * Toggled by updataEditMode and copied into the adapter; onItemClick reads the adapter's copy.
     */
    private int mEditMode = MYLIVE_MODE_CHECK;


    @Override
    protected int initContentView() {
        return R.layout.activity_down_loaded;
    }


    @Override
    protected void initComponent() {
        EventBus.getDefault().register(this);
        rightText.setText("编辑");
        rightLayout.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.VISIBLE);
        // Defaults to 0 when the extra is absent, which then matches only records whose thisId is
        // 0.
        courseId = getIntent().getIntExtra("courseId", 0);
        courseName = getIntent().getStringExtra("courseName");
        titleText.setText(courseName);
        // The adapter keeps references to these lists, which is why initDownloadFileInfos clears
        // them rather than creating new ones.
        downloadingAdapter = new DownloadingAdapter(this, thisCourseSdkingList, thisCourseDowningList, courseId);
        listView.setAdapter(downloadingAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServiceEvent eventMsg) {
        // Each event is forwarded to the adapter first; only type 4 also triggers a full reload
        // from the SDK and database.
        downloadingAdapter.updateData(eventMsg);
        if (eventMsg.getType() == 4) {
            initDownloadFileInfos();
        }
    }

    public void showNetDialog(String text) {
        try {
            // The dialog is built once and reused, so its text is set only on first creation;
            // later calls show it again with that first text.
            if (dialog == null) {
                dialog = new Dialog(DownLoadedActivity.this, R.style.custom_dialog);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.setContentView(R.layout.dialog_change_phone);
                TextView message = dialog.findViewById(R.id.text);
                message.setText(text);
                TextView confirm = dialog.findViewById(R.id.dialog_confirm);
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming starts only the first entry of this course's SDK list, and
                        // does nothing when the list is empty.
                        if (!thisCourseSdkingList.isEmpty()) {
                            DownloadManager.start(thisCourseSdkingList.get(0).getId());
                        }
                        dialog.dismiss();
                    }
                });
            }
            dialog.show();

        } catch (Exception e) {

        }
    }

    @Override
    protected void initData() {
        // Lists are loaded before the network check so the confirm button in showNetDialog has
        // entries to start.
        initDownloadFileInfos();
        // The network type comes back as a Chinese label ("手机网络连接" for mobile data, "网络已断开" for
        // disconnected) and is matched by exact string.
        if (NetWorkUtils.getNetWorkType(DownLoadedActivity.this).equals("手机网络连接")) {
            showNetDialog("当前网络为移动数据，是否继续下载");
            // On mobile data every SDK download is paused until the user confirms in the dialog.
            DownloadManager.pauseAll();
        } else if (NetWorkUtils.getNetWorkType(DownLoadedActivity.this).equals("网络已断开")) {
            showNetDialog("当前网络不可用,请检查网络");
        } else {
            // On any other network the download service is started for this course with an empty
            // downId.
            Intent downIntent = new Intent(getApplication(), MyDownLoadService.class);
            downIntent.putExtra("courseId", courseId);
            downIntent.putExtra("downId", "");
            startService(downIntent);
        }
    }

    private void initDownloadFileInfos() {
        thisCourseDownedList.clear();
        thisCourseDowningList.clear();
        thisCourseSdkingList.clear();
        thisCourseSdkedList.clear();
        urlList.clear();
        // Every stored record is loaded, not only this course's; the course filter is applied in
        // the join below.
        ownDownloadInfoList = GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao().loadAll();
        downloadInfoList = DownloadManager.listDownloadInfo();
        downloadInfoingList = new ArrayList<>();
        for (DownloadInfo info : downloadInfoList) {
            downloadInfoingList.add(info);
        }

        //过滤课程列表
        for (int i = 0; i < ownDownloadInfoList.size(); i++) {
            for (int j = 0; j < downloadInfoingList.size(); j++) {
                // A pair is kept only when the record's download id equals the SDK id and the
                // record belongs to courseId; each match is added to both lists at the same
                // position.
                if (ownDownloadInfoList.get(i).getDownloadId().equals(downloadInfoingList.get(j).getId()) && ownDownloadInfoList.get(i).getThisId() == courseId) {
                    thisCourseDowningList.add(ownDownloadInfoList.get(i));
                    thisCourseSdkingList.add(downloadInfoingList.get(j));
                }
            }
        }
        for (int i = 0; i < thisCourseSdkingList.size(); i++) {
            // Only SDK entries with status 4 feed thisCourseSdkedList and, through the matching
            // records, thisCourseDownedList and in turn urlList.
            if (thisCourseSdkingList.get(i).getStatus() == 4) {
                thisCourseSdkedList.add(thisCourseSdkingList.get(i));
            }
            for (int j = 0; j < thisCourseDowningList.size(); j++) {
                if (thisCourseDowningList.get(i).getDownloadId().equals(thisCourseSdkingList.get(j).getId()) && thisCourseSdkingList.get(i).getStatus() == 4) {
                    thisCourseDownedList.add(thisCourseDowningList.get(i));
                }
            }
        }
        // After these sorts the records no longer need to line up by index with
        // thisCourseSdkingList, so later lookups match by download id instead of by position.
        Collections.sort(thisCourseDowningList, new ListSortUtil());
        Collections.sort(thisCourseDownedList, new ListSortUtil());

        // With no record left for this course, its DownCourseInfo rows are deleted and the empty
        // view replaces the list.
        if (thisCourseDowningList.size() == 0) {
            DownCourseInfoDao downCourseInfoDao = GreenDaoManager.getInstance().getSession().getDownCourseInfoDao();
            courseBaoList = downCourseInfoDao.loadAll();
            for (int i = 0; i < courseBaoList.size(); i++) {
                if (courseBaoList.get(i).getCourseId() == courseId) {
                    downCourseInfoDao.delete(courseBaoList.get(i));
                }
            }
            listView.setVisibility(View.GONE);
            none.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            none.setVisibility(View.GONE);
        }
        downloadingAdapter.notifyDataSetChanged();
        // Builds one LocalVideoBean per completed record; the size comes from the SDK entry with
        // the same id, stays 0 when none matches, and the last match wins when there are several.
        for (int i = 0; i < thisCourseDownedList.size(); i++) {//获取文件大小
            String name = thisCourseDownedList.get(i).getName();
            int breakTime = thisCourseDownedList.get(i).getBreakTime();
            int kpointId = thisCourseDownedList.get(i).getKpointId();
            String type = thisCourseDownedList.get(i).getType();
            String imageUrl = thisCourseDownedList.get(i).getImageUrl();
            int thisId = thisCourseDownedList.get(i).getThisId();
            long fileId = 0;
            for (int j = 0; j < thisCourseSdkedList.size(); j++) {
                if (thisCourseDownedList.get(i).getDownloadId().equals(thisCourseSdkedList.get(j).getId())) {
                    fileId = thisCourseSdkedList.get(j).getSize();
                }
            }
            urlList.add(new LocalVideoBean(name, kpointId, breakTime, type, thisId, imageUrl, fileId));
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        try {
            // The position comes from the long-pressed row; the menu item itself is not checked
            // because the menu built in addListener has only the delete entry.
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            int position = info.position;
            OwnDownloadInfo downloadInfo = downloadingAdapter.getItem(position);
            DownloadInfo dinfo = null;
            for (int i = 0; i < thisCourseSdkingList.size(); i++) {
                if (downloadInfo.getDownloadId().equals(thisCourseSdkingList.get(i).getId())) {
                    dinfo = thisCourseSdkingList.get(i);
                }
            }
            // The record is removed from the database first, then a type-3 DownloadEvent is posted
            // and the SDK download is deleted, and the lists are reloaded afterwards.
            GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao().delete(downloadInfo);
            EventBus.getDefault().post(new DownloadEvent(dinfo, 3, courseId));
            DownloadManager.delete(dinfo.getId());
            IToast.makeText(this, "删除成功");
            initDownloadFileInfos();

        } catch (Exception e) {

        }
        // Returning false lets normal context-menu processing continue.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.list_view) {
            // In check mode a click acts on the download; otherwise it toggles the row's
            // selection.
            if (downloadingAdapter.getEditMode() == MYLIVE_MODE_CHECK) {//点击播放
                OwnDownloadInfo info = downloadingAdapter.getItem(position);
                DownloadInfo dinfo = null;
                // The SDK entry is found by download id, because the record list was sorted and no
                // longer shares positions with thisCourseSdkingList.
                for (int i = 0; i < thisCourseSdkingList.size(); i++) {
                    if (info.getDownloadId().equals(thisCourseSdkingList.get(i).getId())) {
                        dinfo = thisCourseSdkingList.get(i);
                    }
                }
                // Status 3 stops the download and posts event type 2; status 4 opens the player;
                // every other status posts event type 1.
                if (dinfo.getStatus() == 3) {
                    DownloadManager.stop(dinfo.getId());
                    EventBus.getDefault().post(new DownloadEvent(dinfo, 2, courseId));
                } else if (dinfo.getStatus() == 6) {
                    EventBus.getDefault().post(new DownloadEvent(dinfo, 1, courseId));
                } else if (dinfo.getStatus() == 4) {
                    // Without any completed video there is nothing to hand to the player, so the
                    // click is ignored.
                    if (urlList.size() == 0) {
                        return;
                    }
                    Intent intent = new Intent(this, PlayLocalActivity.class);
                    Bundle bundle = new Bundle();
                    // The player receives the clicked video's kpoint id plus the whole urlList, so
                    // it can start at that item within the list.
                    bundle.putInt("id", info.getKpointId());
                    bundle.putSerializable("entity", (Serializable) urlList);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (dinfo.getStatus() == 5) {
                    EventBus.getDefault().post(new DownloadEvent(dinfo, 1, courseId));
                } else {
                    EventBus.getDefault().post(new DownloadEvent(dinfo, 1, courseId));
                }
            } else {
                if (editorStatus) {
                    OwnDownloadInfo entity = (OwnDownloadInfo) downloadingAdapter.getMyLiveList().get(position);
                    if (!entity.getIsSelect()) {
                        // Selecting raises index; once it equals the list size, for example 3 of
                        // 3, the label switches to "取消全选".
                        index++;
                        entity.setIsSelect(true);
                        if (index == downloadingAdapter.getMyLiveList().size()) {
                            isSelectAll = true;
                            selectAll.setText("取消全选");
                        }
                    } else {
                        entity.setIsSelect(false);
                        // Any deselection clears the select-all state, even when other rows are
                        // still selected.
                        index--;
                        isSelectAll = false;
                        selectAll.setText("全选");
                    }
                    setBtnBackground(index);
                    downloadingAdapter.notifyDataSetChanged();
                }
            }

        }
    }


    @Override
    protected void addListener() {
        listView.setOnItemClickListener(this);
        // Registers a one-item "删除" menu (group 100, id 0) for long presses on the list, handled
        // by onContextItemSelected.
        listView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                menu.add(100, 0, 0, "删除");
            }
        });

        // The adapter calls back here whenever it needs the lists rebuilt from the SDK and
        // database.
        downloadingAdapter.setUpdataInterface(new DownloadingAdapter.Updata() {
            @Override
            public void updata() {
                initDownloadFileInfos();
            }
        });
    }

    @OnClick({R.id.back_layout, R.id.right_layout, R.id.load_more_course, R.id.select_all, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.right_layout:
                updataEditMode();
                break;
            case R.id.load_more_course:
                // Opens the course's download picker, passing courseId under the key "id".
                Intent intent = new Intent(this, DownloadCourseActivity.class);
                intent.putExtra("id", courseId);
                startActivity(intent);
                break;
            case R.id.select_all:
                selectAllMain();
                break;
            case R.id.btn_delete:
                deleteVideo();
                break;
        }
    }

    private void updataEditMode() {
        // Flips between check and edit mode; the header text shows "完成" while editing and "编辑"
        // otherwise.
        mEditMode = (mEditMode == MYLIVE_MODE_CHECK) ? MYLIVE_MODE_EDIT : MYLIVE_MODE_CHECK;
        if (mEditMode == MYLIVE_MODE_EDIT) {
            rightText.setText("完成");
            llMycollectionBottomDialog.setVisibility(View.VISIBLE);
            editorStatus = true;
        } else {
            rightText.setText("编辑");
            llMycollectionBottomDialog.setVisibility(View.GONE);
            editorStatus = false;
            // Leaving edit mode resets the select-all label, the delete button, the counter and
            // every row's flag, so the next edit session starts with nothing selected.
            clearAll();
            index = 0;
            int size = downloadingAdapter.getMyLiveList().size();
            for (int i = 0; i < size; i++) {
                ((OwnDownloadInfo) downloadingAdapter.getMyLiveList().get(i)).setIsSelect(false);
            }
        }
        // The adapter's mode is what onItemClick checks, so it must be updated on every toggle.
        downloadingAdapter.setEditMode(mEditMode);
    }

    private void clearAll() {
        isSelectAll = false;
        selectAll.setText("全选");
        setBtnBackground(0);
    }

    private void setBtnBackground(int num) {

        // Both branches set the same background; only the enabled flag and the text colour
        // (R.color.color_e5 or white) tell the states apart.
        if (num == 0) {
            btnDelete.setBackgroundResource(R.drawable.blue_all);
            btnDelete.setEnabled(false);
            btnDelete.setTextColor(ContextCompat.getColor(this, R.color.color_e5));
        } else {
            btnDelete.setBackgroundResource(R.drawable.blue_all);
            btnDelete.setEnabled(true);
            btnDelete.setTextColor(Color.WHITE);
        }
    }

    private void selectAllMain() {
        if (downloadingAdapter == null) {
            return;
        }
        if (!isSelectAll) {//全选
            // Marks every row in the adapter's list and sets index to its size, so the counter
            // matches the flags.
            for (int i = 0, length = downloadingAdapter.getMyLiveList().size(); i < length; i++) {
                ((OwnDownloadInfo) downloadingAdapter.getMyLiveList().get(i)).setIsSelect(true);
            }

            index = downloadingAdapter.getMyLiveList().size();
            btnDelete.setEnabled(true);
            selectAll.setText("取消全选");
            isSelectAll = true;
        } else {//取消全选
            for (int i = 0, length = downloadingAdapter.getMyLiveList().size(); i < length; i++) {
                ((OwnDownloadInfo) downloadingAdapter.getMyLiveList().get(i)).setIsSelect(false);
            }
            index = 0;
            btnDelete.setEnabled(false);
            selectAll.setText("全选");
            isSelectAll = false;
        }
        downloadingAdapter.notifyDataSetChanged();
        // Runs after the branches so the button colour follows the new count, 0 or the full size.
        setBtnBackground(index);
    }


    private void deleteVideo() {
        // With nothing selected no dialog opens and the header text is disabled.
        if (index == 0) {
            rightText.setEnabled(false);
            return;
        }
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // The content view is put on the window only after show(); the three view lookups below
        // rely on that layout.
        alertDialog.show();
        if (alertDialog.getWindow() == null) {
            return;
        }
        alertDialog.getWindow().setContentView(R.layout.pop_user);
        TextView tvMsg = alertDialog.findViewById(R.id.tv_msg);
        Button btnCancle = alertDialog.findViewById(R.id.btn_cancle);
        Button btnSure = alertDialog.findViewById(R.id.btn_sure);
        if (tvMsg == null || btnCancle == null || btnSure == null) {
            return;
        }
        // The message is worded for one item, or embeds the count, e.g. index 3 gives
        // "是否删除这3个条目？".
        if (index == 1) {
            tvMsg.setText("删除后不可恢复，是否删除该条目？");
        } else {
            tvMsg.setText("删除后不可恢复，是否删除这" + index + "个条目？");
        }

        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                courseIdList.clear();
                // Walks the list from the end, so removing a selected row does not shift the rows
                // still to be visited.
                for (int i = downloadingAdapter.getMyLiveList().size(); i > 0; i--) {
                    OwnDownloadInfo entity = (OwnDownloadInfo) downloadingAdapter.getMyLiveList().get(i - 1);
                    if (entity.getIsSelect()) {
                        courseIdList.add(entity);
                        downloadingAdapter.getMyLiveList().remove(entity);
                        index--;
                    }
                }
                // Rows are removed from the adapter list before the database and SDK deletes;
                // deletMessage then reloads everything.
                deletMessage();
                index = 0;
                setBtnBackground(index);
                if (downloadingAdapter.getMyLiveList().size() == 0) {
                    llMycollectionBottomDialog.setVisibility(View.GONE);

                }
                downloadingAdapter.notifyDataSetChanged();
                alertDialog.dismiss();
            }
        });
    }

    public void deletMessage() {
        showLoading(this);
        OwnDownloadInfoDao ownDownloadInfoDao = GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao();
        GreenDaoManager.getInstance().getSession().getDownCourseInfoDao();
        // A fresh SDK list is read here, not the cached one, so ids are matched against the
        // downloads as they stand now.
        List<DownloadInfo> downloadInfos = DownloadManager.listDownloadInfo();
        for (int i = 0; i < courseIdList.size(); i++) {
            for (int j = 0; j < downloadInfos.size(); j++) {
                // A selected record is deleted from the database only when an SDK entry with the
                // same id exists; its SDK download is deleted together with it.
                if (courseIdList.get(i).getDownloadId().equals(downloadInfos.get(j).getId())) {
                    DownloadManager.delete(downloadInfos.get(j).getId());
                    ownDownloadInfoDao.delete(courseIdList.get(i));
                }
            }
        }
        // The loading indicator wraps the deletes, which run synchronously on this thread.
        cancelLoading();
        initDownloadFileInfos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initComponent so no ServiceEvent reaches this activity after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
