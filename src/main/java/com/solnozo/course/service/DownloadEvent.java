package com.solnozo.course.service;

import com.koo96.sdk.DownloadInfo;

/**
 * 下载页发给 MyDownLoadService 的 EventBus 事件。
 * type：1 开始（替换正在下载的任务），2 暂停并开始下一个等待的任务，3 已删除并开始下一个等待的任务。
 */
public class DownloadEvent {

    private DownloadInfo downloadInfo;
    private int type;
    private int courseId;

    public DownloadEvent(DownloadInfo downloadInfo, int type, int courseId) {
        this.downloadInfo = downloadInfo;
        this.type = type;
        this.courseId = courseId;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public int getType() {
        return type;
    }

    public int getCourseId() {
        return courseId;
    }
}
