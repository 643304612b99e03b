package com.solnozo.course.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 本地下载记录表（OwnDownloadInfo）。按 greenDAO 生成器的格式手写。
 * 表名 "OWN_DOWNLOAD_INFO"。
 */
public class OwnDownloadInfoDao extends AbstractDao<OwnDownloadInfo, Long> {

    public static final String TABLENAME = "OWN_DOWNLOAD_INFO";

    /**
     * Properties of entity OwnDownloadInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property ImageUrl = new Property(2, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property Sort = new Property(3, int.class, "sort", false, "SORT");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property BreakTime = new Property(6, int.class, "breakTime", false, "BREAK_TIME");
        public final static Property KpointId = new Property(7, int.class, "kpointId", false, "KPOINT_ID");
        public final static Property ThisId = new Property(8, int.class, "thisId", false, "THIS_ID");
        public final static Property Status = new Property(9, int.class, "status", false, "STATUS");
        public final static Property DownloadId = new Property(10, String.class, "downloadId", false, "DOWNLOAD_ID");
        public final static Property LoseTime = new Property(11, int.class, "loseTime", false, "LOSE_TIME");
    }

    public OwnDownloadInfoDao(DaoConfig config) {
        super(config);
    }

    public OwnDownloadInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"OWN_DOWNLOAD_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"IMAGE_URL\" TEXT," + // 2: imageUrl
                "\"SORT\" INTEGER NOT NULL ," + // 3: sort
                "\"URL\" TEXT," + // 4: url
                "\"TYPE\" TEXT," + // 5: type
                "\"BREAK_TIME\" INTEGER NOT NULL ," + // 6: breakTime
                "\"KPOINT_ID\" INTEGER NOT NULL ," + // 7: kpointId
                "\"THIS_ID\" INTEGER NOT NULL ," + // 8: thisId
                "\"STATUS\" INTEGER NOT NULL ," + // 9: status
                "\"DOWNLOAD_ID\" TEXT," + // 10: downloadId
                "\"LOSE_TIME\" INTEGER NOT NULL );"); // 11: loseTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OWN_DOWNLOAD_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OwnDownloadInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(3, imageUrl);
        }
        stmt.bindLong(4, entity.getSort());

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
        stmt.bindLong(7, entity.getBreakTime());
        stmt.bindLong(8, entity.getKpointId());
        stmt.bindLong(9, entity.getThisId());
        stmt.bindLong(10, entity.getStatus());

        String downloadId = entity.getDownloadId();
        if (downloadId != null) {
            stmt.bindString(11, downloadId);
        }
        stmt.bindLong(12, entity.getLoseTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OwnDownloadInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(3, imageUrl);
        }
        stmt.bindLong(4, entity.getSort());

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
        stmt.bindLong(7, entity.getBreakTime());
        stmt.bindLong(8, entity.getKpointId());
        stmt.bindLong(9, entity.getThisId());
        stmt.bindLong(10, entity.getStatus());

        String downloadId = entity.getDownloadId();
        if (downloadId != null) {
            stmt.bindString(11, downloadId);
        }
        stmt.bindLong(12, entity.getLoseTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OwnDownloadInfo readEntity(Cursor cursor, int offset) {
        OwnDownloadInfo entity = new OwnDownloadInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // 0: id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // 1: name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // 2: imageUrl
                cursor.getInt(offset + 3), // 3: sort
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // 4: url
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // 5: type
                cursor.getInt(offset + 6), // 6: breakTime
                cursor.getInt(offset + 7), // 7: kpointId
                cursor.getInt(offset + 8), // 8: thisId
                cursor.getInt(offset + 9), // 9: status
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // 10: downloadId
                cursor.getInt(offset + 11) // 11: loseTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OwnDownloadInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImageUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSort(cursor.getInt(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBreakTime(cursor.getInt(offset + 6));
        entity.setKpointId(cursor.getInt(offset + 7));
        entity.setThisId(cursor.getInt(offset + 8));
        entity.setStatus(cursor.getInt(offset + 9));
        entity.setDownloadId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLoseTime(cursor.getInt(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(OwnDownloadInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OwnDownloadInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OwnDownloadInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
