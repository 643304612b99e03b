/*
 * Keeps the download SDK to a single tracked task for the course screens. It starts, stops or
 * swaps tasks in DownloadManager and records the running one in DownLoadInfoManager, reacting to
 * start intents, EventBus DownloadEvent posts and SDK status changes. When a slot frees up,
 * findWaitingDownLoadInfo joins the locally saved records with the SDK's task list to choose the
 * next waiting task, preferring the same course. Every SDK status change is forwarded on EventBus
 * as a ServiceEvent. The SDK listener and the EventBus subscription live from onCreate to
 * onDestroy.
 */
package com.solnozo.course.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.koo96.sdk.DownloadInfo;
import com.koo96.sdk.DownloadManager;
import com.solnozo.course.greendao.GreenDaoManager;
import com.solnozo.course.greendao.OwnDownloadInfo;
import com.solnozo.utils.ListSortUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDownLoadService extends Service implements DownloadManager.OnDownloadStatusChangedListener {

    //设置最大下载数
    public static final int MAX_DOWNLOAD = 1;

    public MyDownLoadService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service works only through start intents.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DownloadManager.setOnDownloadStatusChangedListener(this);
        // Registration lets onEvent receive DownloadEvent posts. It is undone in onDestroy so a
        // destroyed instance stops receiving them.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DownloadManager.setOnDownloadStatusChangedListener(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Course id from the latest start intent. An intent without courseId resets it to 0, and
     * onDownloadStatusChanged uses it to pick the next task.
     */
    private int courseId = 0;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            // Returning 1, the value of Service.START_STICKY, lets the system recreate the service
            // after it is killed. Such a restart arrives with a null intent and changes nothing.
            return MAX_DOWNLOAD;
        }
        courseId = intent.getIntExtra("courseId", 0);
        if (courseId != 0) {
            //WaitingDownLoadInfo正在等待的下载文件，stopDownLoadInfo正在下载的文件
            DownloadInfo waitingDownLoadInfo = findWaitingDownLoadInfo(courseId);

            DownloadInfo stopDownLoadInfo;
            // Tasks are tracked one at a time, so the first entry is taken as the running task.
            if (DownLoadInfoManager.getIns().getList().size() == 0) {
                stopDownLoadInfo = null;
            } else {
                stopDownLoadInfo = DownLoadInfoManager.getIns().getList().get(0);
            }
            //有待下载的文件，状态为 6
            if (waitingDownLoadInfo != null) {
                // The comparison is by reference. When the picked task differs, the running one is
                // stopped and untracked before the picked one starts, which keeps a single tracked
                // entry.
                if (waitingDownLoadInfo != stopDownLoadInfo) {
                    //下载内容的文件不同，先停止当前下载，再立即下载改的
                    if (stopDownLoadInfo != null) {
                        DownloadManager.stop(stopDownLoadInfo.getId());
                        DownLoadInfoManager.getIns().remove(stopDownLoadInfo);
                    }
                    DownloadManager.start(waitingDownLoadInfo.getId());
                    DownLoadInfoManager.getIns().add(waitingDownLoadInfo);
                }
            }
        } else {
            //获取点击的是哪个课程的哪个任务
            String downId = intent.getStringExtra("downId");

            // downId must be non-null, since findDownLoadInfo calls equals on it. The tapped task
            // starts only when nothing is tracked and the SDK knows the id; otherwise it is passed
            // to stop, so tapping a second task while one runs stops the tapped one.
            if ( (DownLoadInfoManager.getIns().getList().size() < 1) && findDownLoadInfo(downId) != null) {
                DownLoadInfoManager.getIns().add(findDownLoadInfo(downId));
                DownloadManager.start(downId);
            } else {
                DownloadManager.stop(downId);
            }
        }
        return MAX_DOWNLOAD;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadEvent event) {
        if (event == null) return;
        // Type 1 forces the event's task to run: any tracked task is stopped and replaced,
        // whatever its course.
        if (event.getType() == 1) {
            if (DownLoadInfoManager.getIns().getList().size() >= 1) {
                DownloadInfo downloadInfo = DownLoadInfoManager.getIns().getList().get(0);

                DownloadManager.stop(downloadInfo.getId());
                DownLoadInfoManager.getIns().remove(downloadInfo);
            }
            DownloadManager.start(event.getDownloadInfo().getId());
                        DownLoadInfoManager.getIns().add(event.getDownloadInfo());
        }
        // Type 2 stops the event's task if it is tracked, then fills the free slot with the next
        // waiting task for the event's course id.
        if (event.getType() == 2) {
            long addIdNew = event.getCourseId();
            if (DownLoadInfoManager.getIns().getList().contains(event.getDownloadInfo())) {
                DownloadManager.stop(event.getDownloadInfo().getId());
                DownLoadInfoManager.getIns().remove(event.getDownloadInfo());
            }

            DownloadInfo waitingDownLoadInfo = findWaitingDownLoadInfo(addIdNew);
            if (waitingDownLoadInfo != null) {
                if (DownLoadInfoManager.getIns().getList().size() < 1) {
                    DownloadManager.start(waitingDownLoadInfo.getId());
                    DownLoadInfoManager.getIns().add(waitingDownLoadInfo);
                }
            }
        }
        // Type 3 untracks the event's task without calling stop, then fills the slot the same way
        // as type 2.
        if (event.getType() == 3) {
            long addIdNew = event.getCourseId();

            if (DownLoadInfoManager.getIns().getList().contains(event.getDownloadInfo())) {
                DownLoadInfoManager.getIns().remove(event.getDownloadInfo());
            }

            DownloadInfo waitingDownLoadInfo = findWaitingDownLoadInfo(addIdNew);
            if (waitingDownLoadInfo != null) {
                if (DownLoadInfoManager.getIns().getList().size() < 1) {
                    DownloadManager.start(waitingDownLoadInfo.getId());
                    DownLoadInfoManager.getIns().add(waitingDownLoadInfo);
                }
            }
        }

    }

    /**
     * Matches each saved record with the SDK task that has the same download id. Status 6 tasks of
     * the given course go to waitList, with their records in sortList. Status 3 tasks of the
     * course go to downloadingList, and status 6 tasks of other courses go to delList.
     */
    private DownloadInfo findWaitingDownLoadInfo(long addIdNew) {
        List<OwnDownloadInfo> list = GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao().loadAll();
        List<DownloadInfo> totalList = DownloadManager.listDownloadInfo();
        List<DownloadInfo> waitList = new ArrayList<>();
        List<OwnDownloadInfo> sortList = new ArrayList<>();
        List<DownloadInfo> downloadingList = new ArrayList<>();
        List<DownloadInfo> delList = new ArrayList<>();
        //查找出 查找在观看数据库中却是同一课程正在等待的任务   状态为6  正在下载状态为3
        for (int i = 0; i < list.size(); i++) {
            for (int k = 0; k < totalList.size(); k++) {
                if (list.get(i).getDownloadId().equals(totalList.get(k).getId()) && list.get(i).getThisId() == addIdNew && totalList.get(k).getStatus() == 6) {
                    waitList.add(totalList.get(k));
                    sortList.add(list.get(i));
                    // Sorting inside the loop re-sorts after each addition. The final ListSortUtil
                    // order decides which waiting task of the course is returned.
                    Collections.sort(sortList, new ListSortUtil());
                }
                if (list.get(i).getDownloadId().equals(totalList.get(k).getId()) && list.get(i).getThisId() == addIdNew && totalList.get(k).getStatus() == 3) {
                    downloadingList.add(totalList.get(k));
                }
                if (list.get(i).getDownloadId().equals(totalList.get(k).getId()) && list.get(i).getThisId() != addIdNew && totalList.get(k).getStatus() == 6) {
                    delList.add(totalList.get(k));
                }
            }
        }
        // A course that already has a running task gets null. Example: course 7 has waiting tasks
        // A and B, and course 9 has waiting task C. For 7 the result is whichever of A or B sorts
        // first; for course 5, which has no tasks, it is the first of A, B and C met in record
        // order.
        if (downloadingList.size() == 0) {
            //判断是否有本课程
            if (waitList.size() == 0) {
                if (delList.size() != 0) {
                    return delList.get(0);
                }
            } else {//有，相同课程优先级高先启动
                for (int i = 0; i < sortList.size(); i++) {
                    for (int k = 0; k < waitList.size(); k++) {
                        if (sortList.get(i).getDownloadId().equals(waitList.get(k).getId())) {

                            return waitList.get(k);
                        }
                    }

                }
            }
        }
        return null;
    }

    /**
     * Linear search of the SDK task list by id; returns null when no task has that id.
     */
    private DownloadInfo findDownLoadInfo(String downId) {
        List<DownloadInfo> totalList = DownloadManager.listDownloadInfo();
        for (int k = 0; k < totalList.size(); k++) {
            if (downId.equals(totalList.get(k).getId())) {
                return totalList.get(k);
            }
        }
        return null;
    }

    @Override
    public void onDownloadStatusChanged(DownloadInfo downloadInfo) {
        // Status 4 frees the slot, and the next task is picked with the courseId field. After a
        // downId intent that field is 0, so the pick comes from tasks saved under 0, or else from
        // other courses.
        if (downloadInfo.getStatus() == 4) {
            if (DownLoadInfoManager.getIns().getList().contains(downloadInfo)) {
                DownLoadInfoManager.getIns().remove(downloadInfo);
            }
            //查找在观看数据库中却是同一课程正在等待的任务   状态为6  正在下载状态为3
            DownloadInfo waitingDownLoadInfo = findWaitingDownLoadInfo(courseId);
            if (waitingDownLoadInfo != null) {
                if (DownLoadInfoManager.getIns().getList().size() < 1) {
                    DownloadManager.start(waitingDownLoadInfo.getId());
                    DownLoadInfoManager.getIns().add(waitingDownLoadInfo);
                }

            }
        }
        // Posted for every status change, including status 4, with the raw SDK status as the event
        // type.
        EventBus.getDefault().post(new ServiceEvent(downloadInfo, downloadInfo.getStatus()));
    }
}
