// Stand-in for the koo96 video cloud SDK's download task record (com.koo96.sdk.DownloadInfo):
// a plain in-memory record kept by the stand-in DownloadManager; no file is downloaded.
package com.koo96.sdk;

/**
 * One download task. Status values as the app reads them: 2 not started, 3 downloading,
 * 4 completed, 6 stopped/waiting to be resumed. Progress runs from 0 to 10000.
 */
public class DownloadInfo {

    private final String id;
    private final String videoId;
    private final int type;
    private final int quality;
    private final String localPath;
    private int status;
    private int progress;
    private long size;

    DownloadInfo(String id, String videoId, int type, int quality, String localPath, long size) {
        this.id = id;
        this.videoId = videoId;
        this.type = type;
        this.quality = quality;
        this.localPath = localPath;
        this.size = size;
        this.status = 2;
        this.progress = 0;
    }

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }

    /** Size of the (pretended) file in bytes. */
    public long getSize() {
        return size;
    }

    String getVideoId() {
        return videoId;
    }

    int getType() {
        return type;
    }

    int getQuality() {
        return quality;
    }

    String getLocalPath() {
        return localPath;
    }

    void setStatus(int status) {
        this.status = status;
    }

    void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public String toString() {
        return "DownloadInfo{id=" + id + ", status=" + status + ", progress=" + progress + ", size=" + size + "}";
    }
}
