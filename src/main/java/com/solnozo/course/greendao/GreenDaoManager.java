/*
 * Lazily creates a single holder of the download database for the whole process: one helper, one
 * master and one session over a writable file. getInstance compares the stored context with the
 * current application object. If they differ, it closes the old instance and opens a new one.
 * close clears the session cache, closes the helper and clears the static reference so the next
 * getInstance reopens the database.
 */
package com.solnozo.course.greendao;

import android.content.Context;

import com.solnozo.base.DemoApplication;

/**
 * 下载数据库（greenDAO）的单例入口：GreenDaoManager.getInstance().getSession().getXxxDao()。
 * 数据库文件在应用的 databases 目录下；应用对象换了（如测试里重建）就重新打开。
 */
public class GreenDaoManager {

    private static final String DB_NAME = "solnozo_download.db";

    private static GreenDaoManager mInstance;

    private final Context mContext;
    private final DaoMaster.DevOpenHelper mHelper;
    private final DaoMaster mDaoMaster;
    private final DaoSession mDaoSession;

    private GreenDaoManager(Context context) {
        mContext = context;
        mHelper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        mDaoMaster = new DaoMaster(mHelper.getWritableDb());
        mDaoSession = mDaoMaster.newSession();
    }

    public static synchronized GreenDaoManager getInstance() {
        Context app = DemoApplication.getInstance();
        // This is an identity comparison, so only a different application object causes a reopen.
        if (mInstance == null || mInstance.mContext != app) {
            if (mInstance != null) {
                mInstance.close();
            }
            mInstance = new GreenDaoManager(app);
        }
        return mInstance;
    }

    public DaoMaster getMaster() {
        return mDaoMaster;
    }

    public DaoSession getSession() {
        return mDaoSession;
    }

    /** 关闭数据库（下次 getInstance 会重新打开）。 */
    public synchronized void close() {
        mDaoSession.clear();
        mHelper.close();
        // The static is cleared only when this object is still the current instance, so closing an
        // old instance cannot drop a newer one.
        if (mInstance == this) {
            mInstance = null;
        }
    }
}
