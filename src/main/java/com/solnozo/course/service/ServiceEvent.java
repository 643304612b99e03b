/*
 * Carries a download task and an int type over EventBus from the download service to its
 * subscribers.
 */
package com.solnozo.course.service;

import com.koo96.sdk.DownloadInfo;

public class ServiceEvent {
    /**
     * MyDownLoadService fills type with the SDK status code, which need not equal these constants.
     */
    public static final int START = 1;
    public static final int STOP = 2;
    public static final int COMPLETED = 3;
    private DownloadInfo downloadInfo;
    private int type;

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ServiceEvent(DownloadInfo downloadInfo, int type) {
        this.downloadInfo = downloadInfo;
        this.type = type;
    }
}
