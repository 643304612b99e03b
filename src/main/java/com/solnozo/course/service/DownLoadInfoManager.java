/*
 * Holds the shared list of download tasks being run, with one lazily created instance per process.
 * A read-write lock guards the list: every change takes the write lock, and getList takes the read
 * lock and returns a copy.
 */
package com.solnozo.course.service;

import com.koo96.sdk.DownloadInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class DownLoadInfoManager {
   private ReentrantReadWriteLock mLock;
   private List<DownloadInfo> downloadInfoList = new ArrayList<>();
   private static DownLoadInfoManager downLoadInfoManager;

    /**
     * Holding the class monitor makes concurrent first calls create only one instance.
     */
    public static DownLoadInfoManager getIns(){
        synchronized (DownLoadInfoManager.class){
            if (downLoadInfoManager == null) {
                downLoadInfoManager = new DownLoadInfoManager();
            }
        }
        return downLoadInfoManager;
    }

    private DownLoadInfoManager() {
        mLock = new ReentrantReadWriteLock();
    }

    public void add(DownloadInfo downloadInfo) {
        mLock.writeLock().lock();
        try {
            downloadInfoList.add(downloadInfo);
        } finally {
            mLock.writeLock().unlock();
        }
    }

    public void remove(DownloadInfo downloadInfo) {
        mLock.writeLock().lock();
        try {
            downloadInfoList.remove(downloadInfo);
        } finally {
            mLock.writeLock().unlock();
        }
    }

    /**
     * Replaces the item at index in place. An out-of-range index throws IndexOutOfBoundsException
     * and leaves the list unchanged.
     */
    public void upDate(int index, DownloadInfo downloadInfo) {
        mLock.writeLock().lock();
        try {
            downloadInfoList.remove(index);
            downloadInfoList.add(index, downloadInfo);
        } finally {
            mLock.writeLock().unlock();
        }
    }

    /**
     * Returns a snapshot, so callers can iterate it without the lock, and changes made to it do
     * not reach the stored list.
     */
    public List<DownloadInfo> getList() {
        List<DownloadInfo> list = new ArrayList<>();
        mLock.readLock().lock();
        try {
            list = new ArrayList<>(downloadInfoList);
        } finally {
            mLock.readLock().unlock();
        }
        return list;
    }

    public void clearAll() {
        mLock.writeLock().lock();
        try {
            downloadInfoList.clear();
        } finally {
            mLock.writeLock().unlock();
        }
    }
}
