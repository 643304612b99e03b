/*
 * Shows a training plan's tasks and homework in two vertical lists and sends taps on them to the
 * matching screens. The host TrainDetailsActivity pushes data through setData, which stores the
 * plan entity and passes the refresh to a Handler, so both backing lists are rebuilt and their
 * adapters notified in one step. A task tap opens a screen directly when type is 2; otherwise
 * getData first asks the server whether the task may be started. A retake tap goes through
 * kaoAgain, which asks the host to refresh on success. entityPublic is shared by the handler and
 * every click path, so positions are always looked up in whatever data setData stored last.
 */
package com.solnozo.train.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.solnozo.adapter.HomeWorkAdapter;
import com.solnozo.adapter.TrainMissionAdapter;
import com.solnozo.app.HomeWorkActivity;
import com.solnozo.app.HomeWorkReportActivity;
import com.solnozo.app.LivePlayActivity;
import com.solnozo.app.PDFDetailsActivity;
import com.solnozo.base.BaseVisibleFragment;
import com.solnozo.base.DemoApplication;
import com.solnozo.course.CourseDetailsActivity;
import com.solnozo.entity.EntityTrainPublic;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.entity.TrainResultEntity;
import com.solnozo.exam.ExamReportActivity;
import com.solnozo.exam.ExamStartActivity;
import com.solnozo.exam.QAReportActivity;
import com.solnozo.exam.QAStartActivity;
import com.solnozo.train.TrainDetailsActivity;
import com.solnozo.utils.Address;
import com.solnozo.utils.DateUtil;
import com.solnozo.utils.ILog;
import com.solnozo.utils.IToast;
import com.solnozo.utils.SignUtil;
import com.vivo.push.R;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Receives plan data from the host activity through setData. initComponent must have created both
 * adapters before the handler runs; otherwise the handler's exception is caught and the lists are
 * not refreshed.
 */
public class TrainMissionFragment extends BaseVisibleFragment implements TrainDetailsActivity.OnActivityDataChangeCallBack {


    @BindView(com.solnozo.app.R.id.train_course_listview)
    RecyclerView trainCourseListView;
    @BindView(com.solnozo.app.R.id.homework_listview)
    RecyclerView homeWorkListView;
    @BindView(R.id.none)
    TextView None;
    /**
     * Renders entityPublicList, the plan's tasks.
     */
    private TrainMissionAdapter courseAdapter;
    /**
     * Renders homework_list and is also given entityPublicList.
     */
    private HomeWorkAdapter courseAdapter1;
    private LoginInfo loginInfo;
    private String realName;
    /**
     * The handler refills these two instances in place with clear and addAll, and they are the
     * instances passed to the adapters, so the adapters' lists and these fields stay the same
     * objects.
     */
    public List<TrainResultEntity> entityPublicList = new ArrayList<>();
    public List<EntityTrainPublic> homework_list = new ArrayList<>();

    private SharedPreferences sp;
    /**
     * Set by setData. A value of 2 makes task taps open screens directly, with no server check.
     */
    private int type;
    /**
     * Stays 0 until the handler first copies the plan id into it. kaoAgain and the retake listener
     * read this field; getData uses its own parameter of the same name.
     */
    private int planId;
    public EntityTrainPublic course;
    private TextView footView;
    /**
     * Set in onAttach and used by kaoAgain to ask the host to reload after a successful retake.
     */
    private TrainDetailsActivity trainDetailsActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means this fragment can only be attached to a TrainDetailsActivity; any other
        // host throws ClassCastException here.
        trainDetailsActivity = (TrainDetailsActivity) context;
    }

    @Override
    protected int initContentView() {
        return com.solnozo.app.R.layout.fragment_train_mission;

    }

    @Override
    protected void initComponent() {
        // Read once when the views are set up and later used as the viewer name for live-room
        // login.
        realName = DemoApplication.getInstance().iSharedPreferences.getString("realname");
        courseAdapter = new TrainMissionAdapter(entityPublicList, getActivity(), planId);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        trainCourseListView.setLayoutManager(linearLayoutManager);
        trainCourseListView.setNestedScrollingEnabled(false);
        trainCourseListView.setAdapter(courseAdapter);

        // The "train" tag and the task list are handed to the homework adapter along with the
        // homework items.
        courseAdapter1 = new HomeWorkAdapter(homework_list, getActivity(), "train", entityPublicList);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(
                getActivity());
        // Sets orientation on the first layout manager; linearLayoutManager1 keeps
        // LinearLayoutManager's default orientation, which is vertical.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        homeWorkListView.setLayoutManager(linearLayoutManager1);
        homeWorkListView.setNestedScrollingEnabled(false);
        homeWorkListView.setAdapter(courseAdapter1);

    }

    /**
     * The last non-null entity passed to setData, read by the handler and by every click listener.
     */
    private EntityTrainPublic entityPublic;

    @Override
    public void setData(EntityTrainPublic entityPublic, int type) {
        // A null entity is ignored, so the previous data and views stay as they were.
        if (entityPublic == null) {
            return;
        }
        this.entityPublic = entityPublic;
        this.type = type;
        // Only what == 1 is handled, so the lists are rebuilt on the handler's thread rather than
        // on the caller's.
        handler.sendEmptyMessage(1);
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    entityPublicList.clear();
                    // A null result list leaves the task list empty instead of failing.
                    if (entityPublic.getResultList() != null) {
                        entityPublicList.addAll(entityPublic.getResultList());
                    }

                    courseAdapter.notifyDataSetChanged();


                    homework_list.clear();
                    if (entityPublic.getHomeworkList() != null) {
                        homework_list.addAll(entityPublic.getHomeworkList());
                    }

                    // A null plan throws here. The catch then skips the homework notify and the
                    // empty-view update, although the task list has already been refreshed.
                    planId = entityPublic.getPlan().getId();

                    courseAdapter1.notifyDataSetChanged();
                    // The empty view appears only when both lists are empty. For example, 0 tasks
                    // and 2 homework items hide it.
                    if (homework_list.size() == 0 && entityPublicList.size() == 0) {
                        None.setVisibility(View.VISIBLE);
                    } else {
                        None.setVisibility(View.GONE);
                    }


                } catch (Exception e) {
                }
            }
        }
    };

    /**
     * Asks the server through SORT_STUDY whether the item at pos may be opened, and navigates only
     * on success. Otherwise it shows the server's message. Network errors show a toast. pos is
     * read against entityPublic when the response arrives, so data replaced by setData in the
     * meantime changes which item is opened.
     */
    private void getData(int planId, String typeList, int id, final int pos) {//培训-点击item请求操作
        try {
            Map<String, String> hashMap = new HashMap<String, String>();
            // The plan, task type and data id are added to the map that addSign returns, and that
            // map is posted.
            Map<String, String> params = SignUtil.
                    getInstance().
                    addSign(hashMap);
            params.put("planId", String.valueOf(planId));
            params.put("type", typeList);
            params.put("dataId", String.valueOf(id));
            ILog.i(Address.SORT_STUDY + "?" + params + "--------------- 顺序学习");
            OkHttpUtils.post()
                    .params(params)
                    .url(Address.SORT_STUDY)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A transport failure only shows a toast; nothing is opened.
                            IToast.makeText(getActivity(), "网络异常，请稍后重试");
                        }

                        @Override
                        public void onResponse(final PublicEntity entity, int id1) {
                            try {
                                // Any other outcome shows the server's message instead of opening
                                // the item.
                                if (entity.isSuccess()) {
                                    Intent intent = new Intent();
                                    // The task's type string chooses the screen. Inside this
                                    // callback planId is the method's parameter, not the field.
                                    if (typeList.equals("COURSE")) {
                                        intent.setClass(getActivity(), CourseDetailsActivity.class);
                                        intent.putExtra("courseId", entityPublic.getResultList().get(pos).getId());
                                        intent.putExtra("type", "right");
                                        startActivity(intent);
                                    } else if (typeList.equals("EXAM")) {
                                        // An unfinished exam (progress below 100) opens the exam
                                        // start screen; a finished one opens its report.
                                        if (entityPublic.getResultList().get(pos).getProgress() != 100) {
                                            intent.setClass(getActivity(), ExamStartActivity.class);
                                            intent.putExtra("paperId", entityPublic.getResultList().get(pos).getId());
                                            intent.putExtra("planId", planId);
                                            startActivity(intent);

                                        } else {
                                            //查看报告
                                            String examPublicTime = entityPublic.getResultList().get(pos).getExamPublicTime();
                                            // Reports stay locked until the publish time. For
                                            // example, a time parsed as one hour ahead gives a
                                            // value above currentTimeMillis, so a toast is shown
                                            // and nothing opens. An empty time skips the check.
                                            if (!TextUtils.isEmpty(examPublicTime) && DateUtil.getDateTimeFormat1(examPublicTime).getTime() > System.currentTimeMillis()) {
                                                IToast.makeText(getActivity(), "该报告未到查看日期，请等待通知");
                                                return;
                                            }
                                            intent.setClass(getActivity(), ExamReportActivity.class);
                                            intent.putExtra("recordId", entityPublic.getResultList().get(pos).getRecordId());
                                            startActivity(intent);

                                        }
                                    } else if (typeList.equals("LIVE")) {
                                        // The live room's id and viewer token come from the tapped
                                        // task, and the user id is the stored ccId.
                                        loginInfo = new LoginInfo();
                                        loginInfo.setRoomId(entityPublic.getResultList().get(pos).getRoomid());//设置房间号
                                        loginInfo.setUserId(DemoApplication.getInstance().iSharedPreferences.getString("ccId"));//唯一
                                        loginInfo.setViewerName(realName);//用户的名称
                                        loginInfo.setViewerToken(entityPublic.getResultList().get(pos).getViewertoken());

                                        // A successful login opens LivePlayActivity; a failed one
                                        // shows its message.
                                        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
                                            @Override
                                            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                                                Intent intent = new Intent(getActivity(), LivePlayActivity.class);
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void onException(DWLiveException e) {
                                                IToast.makeText(getActivity(), e.getMessage());
                                            }
                                        }, loginInfo);
                                        // Login starts only after the listener and login params
                                        // have been registered on the same DWLive instance, so the
                                        // result reaches the listener above.
                                        DWLive.getInstance().startLogin(); //SDK 登录

                                    } else if (typeList.equals("TESTING")) {
                                        if (entityPublic.getResultList().get(pos).getProgress() != 100) {
                                            intent.setClass(getActivity(), QAStartActivity.class);
                                            intent.putExtra("paperId", entityPublic.getResultList().get(pos).getId());
                                            intent.putExtra("planId", planId);
                                            startActivity(intent);


                                        } else {//问卷调查
                                            intent.setClass(getActivity(), QAReportActivity.class);
                                            intent.putExtra("recordId", entityPublic.getResultList().get(pos).getRecordId());
                                            intent.putExtra("name", entityPublic.getResultList().get(pos).getName());
                                            startActivity(intent);
                                        }
                                    } else if (typeList.equals("SIGN")) {
                                        // Sign-in tasks never navigate. A status of 0 asks the
                                        // user to scan the sign-in code; any other status reports
                                        // that they have already signed in.
                                        if (entityPublic.getResultList().get(pos).getCheckinStatus() == 0) {//扫码签到
                                            IToast.makeText(getActivity(), "请扫码签到");

                                        } else {
                                            IToast.makeText(getActivity(), "已经签到");
                                        }

                                    } else if (typeList.equals("LIBRARY")) {
                                        // Library items open the PDF screen in online mode with
                                        // the task's libUrl.
                                        intent.setClass(getActivity(), PDFDetailsActivity.class);
                                        intent.putExtra("name", entityPublic.getResultList().get(pos).getName());
                                        intent.putExtra("type", "online");
                                        intent.putExtra("url", entityPublic.getResultList().get(pos).getLibUrl());
                                        startActivity(intent);
                                    }
                                } else {
                                    IToast.makeText(getActivity(), entity.getEntity().getMsg());
                                }
                            } catch (Exception e) {
                                // Any exception while opening the item, such as pos falling
                                // outside a result list that has since been replaced, ends in a
                                // toast asking the user to refresh.
                                IToast.makeText(getActivity(), "数据已更新，请刷新后重试");
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }


    @Override
    protected void addListener() {
        // A retake uses the tapped task's record id and the planId field.
        courseAdapter.setListener(new TrainMissionAdapter.OnAgainClickListener() {
            @Override
            public void onClick(int position) {
                kaoAgain(entityPublic.getResultList().get(position).getRecordId(), planId);
            }


        });
        courseAdapter.setOnItemClickListener(new TrainMissionAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // With type 2 no server check is made; only tasks at progress 100 can be opened.
                if (type == 2) {
                    if (entityPublic.getResultList().get(position).getProgress() == 100) {
                        Intent intent = new Intent();
                        String typeList = entityPublic.getResultList().get(position).getType();
                        // A type that matches none of these branches opens nothing.
                        if (typeList.equals("COURSE")) {
                            intent.setClass(getActivity(), CourseDetailsActivity.class);
                            intent.putExtra("courseId", entityPublic.getResultList().get(position).getId());
                            intent.putExtra("type", "right");
                            startActivity(intent);
                        } else if (typeList.equals("EXAM")) {
                            if (entityPublic.getResultList().get(position).getProgress() != 100) {
                                intent.setClass(getActivity(), ExamStartActivity.class);
                                intent.putExtra("paperId", entityPublic.getResultList().get(position).getId());
                                intent.putExtra("planId", planId);
                                startActivity(intent);

                            } else {
                                //查看报告
                                String examPublicTime = entityPublic.getResultList().get(position).getExamPublicTime();
                                // The same publish-time check as in getData: a future time shows a
                                // toast and returns before anything opens.
                                if (!TextUtils.isEmpty(examPublicTime) && DateUtil.getDateTimeFormat1(examPublicTime).getTime() > System.currentTimeMillis()) {
                                    IToast.makeText(getActivity(), "该报告未到查看日期，请等待通知");
                                    return;
                                }
                                intent.setClass(getActivity(), ExamReportActivity.class);
                                intent.putExtra("recordId", entityPublic.getResultList().get(position).getRecordId());
                                startActivity(intent);

                            }
                        } else if (typeList.equals("TESTING")) {
                            if (entityPublic.getResultList().get(position).getProgress() != 100) {
                                intent.setClass(getActivity(), QAStartActivity.class);
                                intent.putExtra("paperId", entityPublic.getResultList().get(position).getId());
                                startActivity(intent);
                            } else {//问卷调查
                                intent.setClass(getActivity(), QAReportActivity.class);
                                intent.putExtra("recordId", entityPublic.getResultList().get(position).getRecordId());
                                intent.putExtra("name", entityPublic.getResultList().get(position).getName());
                                startActivity(intent);
                            }
                        } else if (typeList.equals("SIGN")) {
                            // A check-in status of 0 asks the user to scan; any other status says
                            // they have already signed in.
                            if (entityPublic.getResultList().get(position).getCheckinStatus() == 0) {//扫码签到
                                IToast.makeText(getActivity(), "请扫码签到");

                            } else {
                                IToast.makeText(getActivity(), "已经签到");
                            }

                        } else if (typeList.equals("LIBRARY")) {
                            intent.setClass(getActivity(), PDFDetailsActivity.class);
                            intent.putExtra("name", entityPublic.getResultList().get(position).getName());
                            intent.putExtra("type", "online");
                            intent.putExtra("url", entityPublic.getResultList().get(position).getLibUrl());
                            startActivity(intent);
                        }
                    } else {
                        // Tasks below 100 progress show a toast saying the task is overdue and
                        // cannot be completed.
                        IToast.makeText(getActivity(), "任务已逾期，不能完成任务");
                    }
                } else {
                    // The plan id comes from entityPublic's plan rather than the planId field, so
                    // the request uses the current data even before the handler has run.
                    getData(entityPublic.getPlan().getId(), entityPublic.getResultList().get(position).getType(), entityPublic.getResultList().get(position).getId(), position);
                }
            }
        });
        courseAdapter1.setOnItemClickListener(new HomeWorkAdapter.HomeWorkOnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent();
                // An apply status of 0 opens the homework form with the plan id. For status 1, an
                // isFinish of 0 shows a toast saying the comments are not yet available; any other
                // value opens the report. Other statuses do nothing.
                if (homework_list.get(position).getApplyStatus() == 0) {
                    intent.setClass(getActivity(), HomeWorkActivity.class);
                    intent.putExtra("id", homework_list.get(position).getId());
                    intent.putExtra("planId", entityPublic.getPlan().getId());
                    startActivity(intent);
                } else if (homework_list.get(position).getApplyStatus() == 1) {
                    if(homework_list.get(position).getIsFinish() == 0) {
                        IToast.makeText(getActivity(), "该作业未到查看评语时间，请等待");
                    }else {
                        intent.setClass(getActivity(), HomeWorkReportActivity.class);
                        intent.putExtra("id", homework_list.get(position).getRecordId());
                        intent.putExtra("name", homework_list.get(position).getName());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Posts a retake request for a finished record and, on success, has the host activity reload
     * the plan data.
     */
    private void kaoAgain(int recordId, int planId) {//培训-点击item请求重考
        try {
            Map<String, String> hashMap = new HashMap<String, String>();
            Map<String, String> params = SignUtil.
                    getInstance().
                    addSign(hashMap);
            // The record id is sent as "id" together with the plan.
            params.put("id", String.valueOf(recordId));
            params.put("planId", String.valueOf(planId));
            ILog.i(Address.CHONGKAO + "?" + params + "--------------- 重考");
            OkHttpUtils.post()
                    .params(params)
                    .url(Address.CHONGKAO)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The loading indicator is dismissed on both failure and response.
                            cancelLoading();
                        }

                        @Override
                        public void onResponse(final PublicEntity entity, int id1) {
                            try {
                                cancelLoading();

                                // Only a successful response triggers the reload; an unsuccessful
                                // one ends quietly with no message.
                                if (entity.isSuccess()) {
                                    //刷新一次进入页面的数据
                                    trainDetailsActivity.refreshData();
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }


    @Override
    protected void initData() {
    }


}
