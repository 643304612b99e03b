/*
 * greenDAO data access for DOWN_COURSE_INFO, mapping each DownCourseInfo field to a column by its
 * position. Properties gives the column order 0 to 4 for queries, and createTable and dropTable
 * are called from DaoMaster. bindValues writes an entity into a prepared statement, readKey and
 * readEntity rebuild data from a cursor, and updateKeyAfterInsert stores the generated row id back
 * on the entity. Statement parameter indexes are one-based, while cursor positions are zero-based
 * plus the given offset.
 */
package com.solnozo.course.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 已下载课程表（DownCourseInfo）。按 greenDAO 生成器的格式手写。
 * 表名 "DOWN_COURSE_INFO"。
 */
public class DownCourseInfoDao extends AbstractDao<DownCourseInfo, Long> {

    public static final String TABLENAME = "DOWN_COURSE_INFO";

    /**
     * Properties of entity DownCourseInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named _id, the name Android's cursor adapters expect for a row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CourseId = new Property(1, int.class, "courseId", false, "COURSE_ID");
        public final static Property Coursename = new Property(2, String.class, "coursename", false, "COURSENAME");
        public final static Property ZhangCount = new Property(3, int.class, "zhangCount", false, "ZHANG_COUNT");
        public final static Property CoursePic = new Property(4, String.class, "coursePic", false, "COURSE_PIC");
    }

    public DownCourseInfoDao(DaoConfig config) {
        super(config);
    }

    public DownCourseInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets the call run safely against a database that already has the table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DOWN_COURSE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COURSE_ID\" INTEGER NOT NULL ," + // 1: courseId
                "\"COURSENAME\" TEXT," + // 2: coursename
                "\"ZHANG_COUNT\" INTEGER NOT NULL ," + // 3: zhangCount
                "\"COURSE_PIC\" TEXT);"); // 4: coursePic
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWN_COURSE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownCourseInfo entity) {
        // Clears earlier bindings because the statement is reused. Otherwise, a field skipped
        // below for being null would keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite's AUTOINCREMENT generates the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The parameter index is the column position plus one, so courseId, which is column 1,
        // binds to parameter 2.
        stmt.bindLong(2, entity.getCourseId());

        String coursename = entity.getCoursename();
        if (coursename != null) {
            stmt.bindString(3, coursename);
        }
        stmt.bindLong(4, entity.getZhangCount());

        String coursePic = entity.getCoursePic();
        if (coursePic != null) {
            stmt.bindString(5, coursePic);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownCourseInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCourseId());

        String coursename = entity.getCoursename();
        if (coursename != null) {
            stmt.bindString(3, coursename);
        }
        stmt.bindLong(4, entity.getZhangCount());

        String coursePic = entity.getCoursePic();
        if (coursePic != null) {
            stmt.bindString(5, coursePic);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start. With offset 3, the id is
        // read from column 3 and courseId from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownCourseInfo readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull so that SQL NULL becomes Java null. The int columns
        // are NOT NULL and are read directly.
        DownCourseInfo entity = new DownCourseInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // 0: id
                cursor.getInt(offset + 1), // 1: courseId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // 2: coursename
                cursor.getInt(offset + 3), // 3: zhangCount
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // 4: coursePic
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownCourseInfo entity, int offset) {
        // Fills an existing object in place, using the same column positions as the constructor
        // path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCourseId(cursor.getInt(offset + 1));
        entity.setCoursename(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setZhangCount(cursor.getInt(offset + 3));
        entity.setCoursePic(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(DownCourseInfo entity, long rowId) {
        // rowId is the key SQLite generated for the new row, so the entity holds its id as soon as
        // the insert returns.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownCourseInfo entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownCourseInfo entity) {
        // True once the entity carries an id, either after it has been inserted or after it has
        // been loaded.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to update existing rows of this table as well as insert new ones.
        return true;
    }
}
