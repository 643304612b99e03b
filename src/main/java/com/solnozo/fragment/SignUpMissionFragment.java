/*
 * Shows a training plan's task items and homework items in two vertical lists and sends taps on
 * them to the matching screen. The host activity pushes an EntitySignUpPublic through setData,
 * which keeps it and posts message 1 to the handler. The handler copies the entity's result and
 * homework lists into the adapters' backing lists and toggles the empty-state text. A task tap
 * calls getData, which asks the server first and then opens a course, exam or survey screen,
 * reading the record from the same stored entity at the tapped position. Homework taps are decided
 * on the device from the item's status flags.
 */
package com.solnozo.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.solnozo.adapter.HomeWorkAdapter;
import com.solnozo.adapter.SignUpMissionAdapter;
import com.solnozo.app.HomeWorkActivity;
import com.solnozo.app.R;
import com.solnozo.app.SignUpDetailActivity;
import com.solnozo.base.BaseVisibleFragment;
import com.solnozo.course.CourseDetailsActivity;
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.EntitySignUpPublic;
import com.solnozo.entity.EntityTrainPublic;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.entity.TrainResultEntity;
import com.solnozo.exam.ExamReportActivity;
import com.solnozo.exam.ExamStartActivity;
import com.solnozo.exam.QAReportActivity;
import com.solnozo.exam.QAStartActivity;
import com.solnozo.utils.Address;
import com.solnozo.utils.DateUtil;
import com.solnozo.utils.ILog;
import com.solnozo.utils.IToast;
import com.solnozo.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Receives plan data from SignUpDetailActivity through its OnActivityDataChangeCallBack interface.
 */
public class SignUpMissionFragment extends BaseVisibleFragment implements SignUpDetailActivity.OnActivityDataChangeCallBack {


    /**
     * Backing list for the task adapter, also handed to the homework adapter; the handler changes
     * it in place, so adapters built on it see new items after notifyDataSetChanged.
     */
    public List<TrainResultEntity> entityPublicList = new ArrayList<>();
    @BindView(R.id.train_course_listview)
    RecyclerView trainCourseListview;
    private SignUpMissionAdapter courseAdapter;
    public EntityPublic course;
    /**
     * Latest data from setData; the handler and both click listeners read it, and task positions
     * index its result list.
     */
    private EntitySignUpPublic entityPublic;
    @BindView(R.id.homework_listview)
    RecyclerView homeworkListview;
    private HomeWorkAdapter courseAdapter1;
    @BindView(R.id.none)
    TextView none;
    /**
     * Backing list for the homework adapter, cleared and refilled in place by the handler.
     */
    public List<EntityTrainPublic> homework_list = new ArrayList<>();
    private int type;

    /**
     * Builds both RecyclerViews with vertical linear layouts; nested scrolling is turned off on
     * each so they do not scroll on their own inside their parent.
     */
    @Override
    protected void initComponent() {
        courseAdapter = new SignUpMissionAdapter(entityPublicList, getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        trainCourseListview.setLayoutManager(manager);
        trainCourseListview.setNestedScrollingEnabled(false);
        trainCourseListview.setAdapter(courseAdapter);


        courseAdapter1 = new HomeWorkAdapter(homework_list, getActivity(),"sign_up",entityPublicList);
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        homeworkListview.setLayoutManager(manager1);
        homeworkListview.setNestedScrollingEnabled(false);
        homeworkListview.setAdapter(courseAdapter1);
    }

    @Override
    public void setData(EntitySignUpPublic entityPublic) {
        // A null entity is ignored and the lists keep what they last showed.
        if (entityPublic == null) return;
        this.entityPublic = entityPublic;
        // The list update is posted to the handler instead of being done here, so the views are
        // touched from the handler's looper thread.
        handler.sendEmptyMessage(1);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://任务，作业

                    try {
                        // Both lists are cleared and then refilled in place; a null result or
                        // homework list leaves the matching list empty.
                        entityPublicList.clear();
                        if (entityPublic.getResultList() != null)
                            entityPublicList.addAll(entityPublic.getResultList());

                        courseAdapter.notifyDataSetChanged();
                        homework_list.clear();
                        if (entityPublic.getHomeworkList() != null)
                            homework_list.addAll(entityPublic.getHomeworkList());

                        courseAdapter1.notifyDataSetChanged();
                        // The empty-state text shows only when both lists are empty; for example,
                        // 0 tasks and 2 homework items keeps it hidden.
                        if (homework_list.size() == 0
                                && entityPublicList.size() == 0)
                            none.setVisibility(View.VISIBLE);
                        else
                            none.setVisibility(View.GONE);

                    }catch (Exception e){}

                    break;
            }
        }
    };


    /**
     * Sends the plan id, item type and item id to the study-order endpoint and, on success, opens
     * the screen for that type. pos must index entityPublic's result list, which lines up with
     * entityPublicList because the handler copied it from there. Exceptions while building or
     * sending the request are caught and dropped.
     */
    private void getData(int planId, final String type, final int dataId,int pos) {
        try {

            Map<String, String> params = new HashMap<String, String>();

            params = SignUtil.getInstance().addSign(params);

            params.put("planId", String.valueOf(planId));
            params.put("type", type);
            params.put("dataId", String.valueOf(dataId));


            ILog.i(Address.SORT_STUDY + "?" + params + "--------------- 顺序学习");


            OkHttpUtils
                    .post()
                    .params(params)
                    .url(Address.SORT_STUDY)
                    .build()
                    .execute(new PublicEntityCallback() {
                        // Network failures show a toast and no screen opens.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            IToast.makeText(getActivity(), "网络异常，请稍后重试");
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                // A failed response shows the server's message and opens no
                                // screen.
                                if (response.isSuccess()) {
                                    Intent intent1 = new Intent();//课程
                                    // A type other than COURSE, EXAM or TESTING opens nothing even
                                    // on success.
                                    if (type.equals("COURSE")) {
                                        intent1.setClass(getActivity(), CourseDetailsActivity.class);

                                        intent1.putExtra("courseId", dataId);
                                        intent1.putExtra("type", "right");

                                        startActivity(intent1);

                                    } else if (type.equals("EXAM")) {

                                        //考试 //0表示未做，100表示已做
                                        if (entityPublic.getResultList().get(pos).getProgress()!=100) {
                                            // Any progress other than 100, such as 0, means the
                                            // exam has not been taken, so the start screen opens
                                            // with dataId as the paper id and the report path is
                                            // skipped.
                                            intent1.setClass(getActivity(), ExamStartActivity.class);
                                            intent1.putExtra("paperId", dataId);
                                            startActivity(intent1);
                                            return;
                                        }
                                        String publicTime = entityPublic.getResultList().get(pos).getExamPublicTime();

                                        // The report of a taken exam is held back while its public
                                        // time lies in the future: a time one day ahead gives a
                                        // toast and no screen, while an empty time opens the
                                        // report at once.
                                        if (!TextUtils.isEmpty(publicTime) && DateUtil.getDateTimeFormat(publicTime).getTime() > System.currentTimeMillis()) {
                                            IToast.makeText(getActivity(), "该报告未到查看日期，请等待通知");
                                            return;
                                        }

                                        // The report screen is keyed by the record id of the
                                        // tapped item, not by dataId.
                                        intent1.setClass(getActivity(), ExamReportActivity.class);
                                        intent1.putExtra("recordId", entityPublic.getResultList().get(pos).getRecordId());
                                        startActivity(intent1);
                                    } else if (type.equals("TESTING")) {//调查

                                        // Surveys follow the exam rule without the time check:
                                        // progress not equal to 100 starts the questionnaire, and
                                        // 100 opens its report with the record id and name.
                                        if (entityPublic.getResultList().get(pos).getProgress()!=100) {
                                            intent1.setClass(getActivity(), QAStartActivity.class);
                                            intent1.putExtra("paperId", dataId);
                                            startActivity(intent1);
                                            return;
                                        }
                                        intent1.setClass(getActivity(), QAReportActivity.class);
                                        intent1.putExtra("recordId", entityPublic.getResultList().get(pos).getRecordId());
                                        intent1.putExtra("name",entityPublic.getResultList().get(pos).getName());
                                        startActivity(intent1);

                                    }
                                } else {
                                    IToast.makeText(getActivity(), response.getEntity().getMsg());
                                }
                            }catch (Exception e){}
                        }
                    });
        }catch (Exception e){}
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {
        // A task tap passes the plan id, the tapped item's type and id, and its position to
        // getData; all of these come from entityPublic, so setData must have run before any tap.
        courseAdapter.setOnItemClickListener(new SignUpMissionAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                getData(entityPublic.getPlan().getId(),entityPublic.getResultList().get(pos).getType(),entityPublic.getResultList().get(pos).getId(),pos);
            }
        });

        courseAdapter1.setOnItemClickListener(new HomeWorkAdapter.HomeWorkOnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent2 = new Intent();
                // applyStatus 0 opens the homework screen with the homework id and plan id. A
                // nonzero status with isFinish 0 shows a wait toast, and a nonzero status with any
                // other isFinish falls through with no action.
                if (homework_list.get(position).getApplyStatus() == 0) {
                    intent2.setClass(getActivity(), HomeWorkActivity.class);
                    intent2.putExtra("id", homework_list.get(position).getId());
                    intent2.putExtra("planId", entityPublic.getPlan().getId());
                    startActivity(intent2);
                } else if (homework_list.get(position).getApplyStatus() != 0 && homework_list.get(position).getIsFinish() == 0) {
                    IToast.makeText(getActivity(), "该作业未到查看评语时间，请等待");
                    return;
                }


            }
        });
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_train_mission;
    }
}
