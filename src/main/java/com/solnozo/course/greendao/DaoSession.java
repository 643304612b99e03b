/*
 * Holds the two download DAOs for one session. The constructor clones each registered DaoConfig so
 * that the identity-scope caches belong to this session alone. It then sets the scope type on each
 * clone, builds the DAOs over the clones and registers them by entity class. clear empties both
 * caches.
 */
package com.solnozo.course.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 * 按 greenDAO 生成器的格式手写。
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig downCourseInfoDaoConfig;
    private final DaoConfig ownDownloadInfoDaoConfig;

    private final DownCourseInfoDao downCourseInfoDao;
    private final OwnDownloadInfoDao ownDownloadInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // A DAO class missing from the map makes get return null, so the clone call here would
        // throw.
        downCourseInfoDaoConfig = daoConfigMap.get(DownCourseInfoDao.class).clone();
        downCourseInfoDaoConfig.initIdentityScope(type);

        ownDownloadInfoDaoConfig = daoConfigMap.get(OwnDownloadInfoDao.class).clone();
        ownDownloadInfoDaoConfig.initIdentityScope(type);

        downCourseInfoDao = new DownCourseInfoDao(downCourseInfoDaoConfig, this);
        ownDownloadInfoDao = new OwnDownloadInfoDao(ownDownloadInfoDaoConfig, this);

        // Registering by entity class lets the base session's generic insert, load and delete
        // calls find the right DAO.
        registerDao(DownCourseInfo.class, downCourseInfoDao);
        registerDao(OwnDownloadInfo.class, ownDownloadInfoDao);
    }

    public void clear() {
        // Removes cached entities only. Rows in the database are not affected.
        downCourseInfoDaoConfig.clearIdentityScope();
        ownDownloadInfoDaoConfig.clearIdentityScope();
    }

    public DownCourseInfoDao getDownCourseInfoDao() {
        return downCourseInfoDao;
    }

    public OwnDownloadInfoDao getOwnDownloadInfoDao() {
        return ownDownloadInfoDao;
    }
}
