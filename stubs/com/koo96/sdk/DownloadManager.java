// Stand-in for the koo96 video cloud SDK's download manager (com.koo96.sdk.DownloadManager).
// It keeps the download tasks, their statuses and progress in memory and reports every status
// change to the listener the app sets. Nothing is fetched over the network: a started task
// advances its progress in a few main-thread steps and then completes. A stopped task stops
// advancing at once and reports itself stopped on the next turn of the main thread, as a
// downloader does once its worker has wound down.
package com.koo96.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadManager {

    /** Status values used by the app. */
    public static final int STATUS_NOT_STARTED = 2;
    public static final int STATUS_DOWNLOADING = 3;
    public static final int STATUS_COMPLETED = 4;
    public static final int STATUS_STOPPED = 6;

    /** Progress is reported in 1/10000. */
    private static final int PROGRESS_MAX = 10000;
    private static final int PROGRESS_STEP = 2500;
    private static final long STEP_DELAY_MS = 300;

    public interface OnDownloaderInitCompleteListener {
        void onComplete();

        void onError(Exception e);
    }

    public interface OnDownloadStatusChangedListener {
        void onDownloadStatusChanged(DownloadInfo downloadInfo);
    }

    private static final Object LOCK = new Object();
    private static final Map<String, DownloadInfo> TASKS = new LinkedHashMap<>();
    private static final Map<String, Runnable> RUNNING = new HashMap<>();
    private static final Map<String, Runnable> STOPPING = new HashMap<>();
    private static String downloadPath;
    private static OnDownloadStatusChangedListener statusListener;
    private static Handler mainHandler;

    private DownloadManager() {
    }

    private static Handler handler() {
        synchronized (LOCK) {
            if (mainHandler == null || mainHandler.getLooper() != Looper.getMainLooper()) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            return mainHandler;
        }
    }

    /** Remembers the folder downloads go to and answers the listener at once. */
    public static void init(String path, OnDownloaderInitCompleteListener listener) {
        if (path == null) {
            if (listener != null) {
                listener.onError(new IllegalArgumentException("download path is null"));
            }
            return;
        }
        synchronized (LOCK) {
            downloadPath = path;
        }
        if (listener != null) {
            listener.onComplete();
        }
    }

    public static void setOnDownloadStatusChangedListener(OnDownloadStatusChangedListener listener) {
        synchronized (LOCK) {
            statusListener = listener;
        }
    }

    /**
     * Adds a task for a video id; type 1 is video, 3 audio; quality e.g. 10. The task id is
     * "videoId.type.quality". Adding the same task again returns the existing id.
     */
    public static String add(String videoId, int type, int quality) {
        String id = videoId + "." + type + "." + quality;
        synchronized (LOCK) {
            if (!TASKS.containsKey(id)) {
                String folder = downloadPath == null ? "" : downloadPath;
                // A pretended size between 5 MB and 6 MB, fixed for a given id.
                long size = 5L * 1024 * 1024 + (long) ((id.hashCode() & 0x7fffffff) % 1024) * 1024;
                TASKS.put(id, new DownloadInfo(id, videoId, type, quality, folder + videoId, size));
            }
        }
        return id;
    }

    /** Starts or resumes a task; a completed task reports its completion again. */
    public static void start(String id) {
        final DownloadInfo info;
        synchronized (LOCK) {
            info = TASKS.get(id);
            if (info == null) {
                return;
            }
            cancelStop(id);
            if (info.getStatus() == STATUS_COMPLETED) {
                // Nothing to do, but the caller learns that the task is done.
            } else if (info.getStatus() == STATUS_DOWNLOADING && RUNNING.containsKey(id)) {
                return;
            } else {
                info.setStatus(STATUS_DOWNLOADING);
                scheduleStep(info);
            }
        }
        report(info);
    }

    /**
     * Stops a running or waiting task; it can be started again later. It advances no further at
     * once; its status becomes stopped (and is reported) on the next turn of the main thread.
     */
    public static void stop(final String id) {
        synchronized (LOCK) {
            final DownloadInfo info = TASKS.get(id);
            if (info == null || info.getStatus() == STATUS_COMPLETED) {
                return;
            }
            cancelStep(id);
            if (info.getStatus() == STATUS_STOPPED || STOPPING.containsKey(id)) {
                return;
            }
            Runnable stopped = new Runnable() {
                @Override
                public void run() {
                    synchronized (LOCK) {
                        if (STOPPING.get(id) != this) {
                            return;
                        }
                        STOPPING.remove(id);
                        info.setStatus(STATUS_STOPPED);
                    }
                    report(info);
                }
            };
            STOPPING.put(id, stopped);
            handler().post(stopped);
        }
    }

    /** Stops every task that is not completed. */
    public static void pauseAll() {
        List<DownloadInfo> changed = new ArrayList<>();
        synchronized (LOCK) {
            for (DownloadInfo info : TASKS.values()) {
                if (info.getStatus() == STATUS_DOWNLOADING) {
                    cancelStep(info.getId());
                    cancelStop(info.getId());
                    info.setStatus(STATUS_STOPPED);
                    changed.add(info);
                }
            }
        }
        for (DownloadInfo info : changed) {
            report(info);
        }
    }

    /** Removes a task (and its pretended file). */
    public static void delete(String id) {
        synchronized (LOCK) {
            cancelStep(id);
            cancelStop(id);
            TASKS.remove(id);
        }
    }

    /** All tasks in the order they were added; the same objects each time. */
    public static List<DownloadInfo> listDownloadInfo() {
        synchronized (LOCK) {
            return new ArrayList<>(TASKS.values());
        }
    }

    /** The completed task stored under this local path, for MediaServer. */
    static DownloadInfo findCompleted(String path, int type, int quality) {
        synchronized (LOCK) {
            for (DownloadInfo info : TASKS.values()) {
                if (info.getStatus() == STATUS_COMPLETED && info.getType() == type
                        && info.getQuality() == quality
                        && (info.getLocalPath().equals(path) || path.endsWith("/" + info.getVideoId())
                        || path.equals(info.getVideoId()))) {
                    return info;
                }
            }
            return null;
        }
    }

    // Called with LOCK held.
    private static void scheduleStep(final DownloadInfo info) {
        cancelStep(info.getId());
        Runnable step = new Runnable() {
            @Override
            public void run() {
                synchronized (LOCK) {
                    if (RUNNING.get(info.getId()) != this || info.getStatus() != STATUS_DOWNLOADING) {
                        return;
                    }
                    RUNNING.remove(info.getId());
                    int progress = Math.min(PROGRESS_MAX, info.getProgress() + PROGRESS_STEP);
                    info.setProgress(progress);
                    if (progress >= PROGRESS_MAX) {
                        info.setStatus(STATUS_COMPLETED);
                    } else {
                        scheduleStep(info);
                    }
                }
                report(info);
            }
        };
        RUNNING.put(info.getId(), step);
        handler().postDelayed(step, STEP_DELAY_MS);
    }

    // Called with LOCK held.
    private static void cancelStop(String id) {
        Runnable old = STOPPING.remove(id);
        if (old != null && mainHandler != null) {
            mainHandler.removeCallbacks(old);
        }
    }

    // Called with LOCK held.
    private static void cancelStep(String id) {
        Runnable old = RUNNING.remove(id);
        if (old != null && mainHandler != null) {
            mainHandler.removeCallbacks(old);
        }
    }

    /** Tells the listener on the main thread (at once when already on it). */
    private static void report(final DownloadInfo info) {
        final OnDownloadStatusChangedListener listener;
        synchronized (LOCK) {
            listener = statusListener;
        }
        if (listener == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onDownloadStatusChanged(info);
        } else {
            handler().post(new Runnable() {
                @Override
                public void run() {
                    listener.onDownloadStatusChanged(info);
                }
            });
        }
    }
}
