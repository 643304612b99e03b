/*
 * Shows the user's downloaded courses, read from the greenDAO DownCourseInfo table, and lets them
 * select and delete whole courses. During setup, initDownloadFileInfos joins three sources to set
 * each course's finished-chapter count: download-manager entries with status 4, OwnDownloadInfo
 * rows matched to them by download id, and each course matched to those rows by course id. The
 * header's right button toggles an edit mode that shows the bottom bar. In edit mode, item clicks,
 * select-all and delete keep the counter index in step with the selection, and setBtnBackground
 * enables delete only while index is nonzero. Confirming a delete removes the selected courses
 * from the adapter list, then deletMessage removes their chapter downloads and database rows.
 */
package com.solnozo.course;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.koo96.sdk.DownloadInfo;
import com.koo96.sdk.DownloadManager;
import com.solnozo.adapter.DownCourseBaoAdapter;
import com.solnozo.app.R;
import com.solnozo.base.BaseActivity;
import com.solnozo.course.greendao.DownCourseInfo;
import com.solnozo.course.greendao.DownCourseInfoDao;
import com.solnozo.course.greendao.GreenDaoManager;
import com.solnozo.course.greendao.OwnDownloadInfo;
import com.solnozo.course.greendao.OwnDownloadInfoDao;
import com.solnozo.utils.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的下载
 */

public class MineDownLoadedActivity extends BaseActivity {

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
    @BindView(R.id.recycler_ed)
    RecyclerView listViewEd;
    @BindView(R.id.none)
    TextView none;
    @BindView(R.id.chooseed)
    TextView chooseed;
    @BindView(R.id.tv_select_num)
    TextView tvSelectNum;
    @BindView(R.id.select_all)
    TextView selectAll;
    @BindView(R.id.btn_delete)
    TextView btnDelete;
    @BindView(R.id.ll_mycollection_bottom_dialog)
    LinearLayout llMycollectionBottomDialog;

    /**
     * The two modes that updataEditMode alternates between and passes to the adapter.
     */
    private static final int MYLIVE_MODE_CHECK = 0;
    private static final int MYLIVE_MODE_EDIT = 1;
    private int mEditMode = MYLIVE_MODE_CHECK;
    private DownCourseBaoAdapter downCourseBaoAdapter;
    /**
     * Handed to the adapter in initComponent; initDownloadFileInfos writes download counts into
     * its elements.
     */
    private List<DownCourseInfo> downCourseInfoList = new ArrayList<>();
    /**
     * Decides whether the select-all button selects or clears, and picks its label.
     */
    private boolean isSelectAll = false;
    /**
     * Item clicks change the selection only while this is true.
     */
    private boolean editorStatus = false;
    /**
     * Number of selected courses; drives the delete button state and the confirmation message.
     */
    private int index = 0;

    /**
     * Courses removed on confirmation, collected for deletMessage.
     */
    private List<DownCourseInfo> courseIdList = new ArrayList<>();
    private List<OwnDownloadInfo> ownDownloadInfoList;
    private List<OwnDownloadInfo> ownDownloadCourseList =new ArrayList<>();
    private List<OwnDownloadInfo> thisCourseZhangList = new ArrayList<>();

    private List<DownloadInfo> downloadInfoList;
    /**
     * Scratch counter, reset to zero after each course.
     */
    private int downedCount = 0;



    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {

        rightText.setText("编辑");
        titleText.setText(R.string.mine_download);//设置头部标题

        rightLayout.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.VISIBLE);

        // Loads every stored course row; no filter is applied.
        downCourseInfoList = GreenDaoManager.getInstance().getSession().getDownCourseInfoDao().loadAll();
        downCourseBaoAdapter = new DownCourseBaoAdapter(downCourseInfoList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listViewEd.setLayoutManager(layoutManager);
        listViewEd.setNestedScrollingEnabled(false);
        listViewEd.addItemDecoration(new DividerItemDecoration(this,1,R.drawable.divider_bg,0));
        listViewEd.setAdapter(downCourseBaoAdapter);

        // Runs after the adapter exists, so the notifyDataSetChanged inside it refreshes the list.
        initDownloadFileInfos();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initDownloadFileInfos(){
        /*
        获取数据库中的信息
         */
        ownDownloadInfoList = GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao().loadAll();
        /*
        获取所有的本地下载信息
         */
        List<DownloadInfo> tempList = DownloadManager.listDownloadInfo();
        /*
        将已下载的视频存储起来
         */
        downloadInfoList = new ArrayList<>();
        // Keeps only entries whose status equals 4; only these feed the per-course counts below.
        for (DownloadInfo info : tempList){
            if (info.getStatus()==4){
                downloadInfoList.add(info);
            }
        }

        /*
        筛选已下载成功的视频信息，并计算个数
         */
       for (int i=0;i<downloadInfoList.size();i++){
           // Links each kept download to the database rows with the same download id.
           for (int j=0;j<ownDownloadInfoList.size();j++){
               if (ownDownloadInfoList.get(j).getDownloadId().equals(downloadInfoList.get(i).getId())){
                  ownDownloadCourseList.add(ownDownloadInfoList.get(j));
               }
           }
       }
        for (int i=0;i<downCourseInfoList.size();i++){
            for (int j=0;j<ownDownloadCourseList.size();j++){
                // Counts matching rows per course: for course 12 with three rows whose thisId is
                // 12, downCount becomes 3.
                if (downCourseInfoList.get(i).getCourseId()==(ownDownloadCourseList.get(j).getThisId())){
                    downedCount++;
                }
            }
            downCourseInfoList.get(i).setDownCount(downedCount);
            // The reset stops one course's count from carrying into the next.
            downedCount =0;
        }
        if (downCourseBaoAdapter!=null){
            downCourseBaoAdapter.notifyDataSetChanged();
        }
        // An empty course list hides the list and shows the "none" text instead.
        if (downCourseInfoList.size()==0){
            listViewEd.setVisibility(View.GONE);
            none.setVisibility(View.VISIBLE);
        }else {
            listViewEd.setVisibility(View.VISIBLE);
            none.setVisibility(View.GONE);
        }
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_mine_down_loaded;
    }

    @Override
    protected void addListener() {
        // Dereferences downCourseBaoAdapter, so it depends on initComponent having created it.
        downCourseBaoAdapter.setOnItemClickListener(new DownCourseBaoAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int pos, List<DownCourseInfo> dataList) {
                // Outside edit mode a click changes nothing.
                if (editorStatus) {
                    DownCourseInfo webList = dataList.get(pos);
                    boolean isChoose = webList.getIsSelect();
                    if (!isChoose) {
                        index++;
                        webList.setIsSelect(true);
                        //选中机制
                        if (index == dataList.size()) {
                            isSelectAll = true;
                            selectAll.setText("取消全选");
                        }
                    } else {
                        // Deselecting any item leaves select-all state, whatever it was.
                        webList.setIsSelect(false);
                        index--;
                        isSelectAll = false;
                        selectAll.setText("全选");
                    }
                    setBtnBackground(index);
                    downCourseBaoAdapter.notifyDataSetChanged();//刷新数据
                }
            }
        });
    }

    /**
     * Dispatches the four bound clickable views by id.
     */
    @OnClick({R.id.back_layout, R.id.right_layout, R.id.select_all, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.right_layout:
                updataEditMode();
                break;
            case R.id.select_all:
                selectAllMain();
                break;
            case R.id.btn_delete:
                deleteVideo();
                break;
        }
    }

    private void selectAllMain() {
        if (null == downCourseBaoAdapter) {
            return;
        }
        // Toggles between selecting and clearing every item, based on isSelectAll.
        if (!isSelectAll) {
            //全选
            for (int i = 0, j = downCourseBaoAdapter.getMyLiveList().size(); i < j; i++) {
                DownCourseInfo webListBean = downCourseBaoAdapter.getMyLiveList().get(i);
                webListBean.setIsSelect(true);
            }
            // Setting index to the full size keeps later item clicks and the dialog count
            // consistent.
            index = downCourseBaoAdapter.getMyLiveList().size();
            btnDelete.setEnabled(true);//设置删除按钮可点状态
            selectAll.setText("取消全选");
            isSelectAll = true;
        } else {
            //取消全选
            for (int i = 0, j = downCourseBaoAdapter.getMyLiveList().size(); i < j; i++) {
                DownCourseInfo webListBean = downCourseBaoAdapter.getMyLiveList().get(i);
                webListBean.setIsSelect(false);
            }
            index = 0;
            btnDelete.setEnabled(false);
            selectAll.setText("全选");
            isSelectAll = false;
        }
        downCourseBaoAdapter.notifyDataSetChanged();
        setBtnBackground(index);
    }

    private void deleteVideo() {
        // With nothing selected, no dialog is shown.
        if (index == 0) {
            rightText.setEnabled(false);
            return;
        }
        // The dialog is shown before its window content is replaced with the custom layout, and
        // the layout's views are looked up only after that.
        final AlertDialog builder = new AlertDialog.Builder(this).create();
        builder.show();
        if (builder.getWindow() == null) return;
        builder.getWindow().setContentView(R.layout.pop_user);
        TextView tvMsg = (TextView) builder.findViewById(R.id.tv_msg);
        Button btnCancle = (Button) builder.findViewById(R.id.btn_cancle);
        Button btnSure = (Button) builder.findViewById(R.id.btn_sure);
        // Returns if any of the custom layout's views is missing.
        if (tvMsg == null || btnCancle == null || btnSure == null) return;
        // Uses the singular wording for one item; otherwise the count is inserted, e.g. "这3个条目".
        if (index == 1) {
            tvMsg.setText("删除后不可恢复，是否删除该条目？");
        } else {
            tvMsg.setText("删除后不可恢复，是否删除这" + index + "个条目？");
        }
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Walks backwards so removing an element does not shift the ones still to visit.
                // With 4 items and items 1 and 2 selected, i=3 removes item 2 and i=2 removes item
                // 1.
                for (int i = downCourseBaoAdapter.getMyLiveList().size(); i > 0; i--) {
                    DownCourseInfo webListBean = downCourseBaoAdapter.getMyLiveList().get(i - 1);
                    if (webListBean.getIsSelect()) {
                        courseIdList.add(webListBean);
                        downCourseBaoAdapter.getMyLiveList().remove(webListBean);
                        index--;
                    }
                }
                // Must follow the loop, since deletMessage reads the courseIdList it fills.
                deletMessage();//删除下载的课程章节信息
                index = 0;
                setBtnBackground(index);
                // Hides the bottom bar once no courses are left.
                if (downCourseBaoAdapter.getMyLiveList().size() == 0){
                    llMycollectionBottomDialog.setVisibility(View.GONE);
                }
                downCourseBaoAdapter.notifyDataSetChanged();
                builder.dismiss();
            }
        });
    }


    private void updataEditMode() {
        // Flips between check and edit mode on each tap.
        mEditMode = mEditMode == MYLIVE_MODE_CHECK ? MYLIVE_MODE_EDIT : MYLIVE_MODE_CHECK;
        if (mEditMode == MYLIVE_MODE_EDIT) {
            rightText.setText("完成");
            llMycollectionBottomDialog.setVisibility(View.VISIBLE);
            editorStatus = true;
        } else {
            rightText.setText("编辑");
            llMycollectionBottomDialog.setVisibility(View.GONE);
            editorStatus = false;
            // Leaving edit mode resets the select-all label, the delete button, the counter and
            // every item's flag.
            clearAll();
            index = 0;
            for (int i = 0, j = downCourseBaoAdapter.getMyLiveList().size(); i < j; i++) {
                DownCourseInfo webListBean = downCourseBaoAdapter.getMyLiveList().get(i);
                webListBean.setIsSelect(false);
            }
        }
        downCourseBaoAdapter.setEditMode(mEditMode);
    }

    private void clearAll() {
        isSelectAll = false;//设置是否选中全部为false
        selectAll.setText("全选");
        setBtnBackground(0);
    }

    /**
     * 底部处理
     *
     * @param num
     */
    private void setBtnBackground(int num) {
        // Both branches set the same background; only the enabled state and text color differ.
        if (num != 0) {
            btnDelete.setBackgroundResource(R.drawable.blue_all);
            btnDelete.setEnabled(true);
            btnDelete.setTextColor(Color.WHITE);
        } else {
            btnDelete.setBackgroundResource(R.drawable.blue_all);
            btnDelete.setEnabled(false);
            btnDelete.setTextColor(ContextCompat.getColor(MineDownLoadedActivity.this,R.color.color_e5));

        }
    }

    /**
     * Runs in three passes: it collects the chapter rows of the courses in courseIdList, deletes
     * each one's download and its database row, then deletes the course rows. All of this runs on
     * the calling thread, between showLoading and cancelLoading.
     */
    public void deletMessage(){
        showLoading(this);
        OwnDownloadInfoDao ownDownloadInfoDao = GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao();
        DownCourseInfoDao downCourseInfoDao = GreenDaoManager.getInstance().getSession().getDownCourseInfoDao();
        // A fresh, unfiltered list that hides the field of the same name, so a matching download
        // is deleted whatever its status.
        List<DownloadInfo> downloadInfoList = DownloadManager.listDownloadInfo();

        for (int i=0;i<courseIdList.size();i++){
            for (int j=0;j<ownDownloadInfoList.size();j++){
                // A chapter row belongs to a removed course when its thisId equals that course's
                // id.
                if (ownDownloadInfoList.get(j).getThisId()==courseIdList.get(i).getCourseId()){
                    thisCourseZhangList.add(ownDownloadInfoList.get(j));
                }
            }
        }
        for (int i=0;i<thisCourseZhangList.size();i++){
            for (int j=0;j<downloadInfoList.size();j++){
                if (thisCourseZhangList.get(i).getDownloadId().equals(downloadInfoList.get(j).getId())){
                    // Removes the downloaded file entry and its database row together for each id
                    // match.
                    DownloadManager.delete(downloadInfoList.get(j).getId());
                    ownDownloadInfoDao.delete(thisCourseZhangList.get(i));
                }
            }
        }
        // Course rows are deleted only after their chapter rows.
        for (int i=0;i<courseIdList.size();i++){
            downCourseInfoDao.delete(courseIdList.get(i));
        }
       cancelLoading();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
