/*
 * Stores download records in the greenDAO database and reads them back with the queries the
 * download screens use: by lesson id, by download id, and all rows. The lesson helper builds an
 * unsaved OwnDownloadInfo; the test inserts two, looks each up, updates one, deletes the other,
 * then stores a course record.
 */
package com.solnozo.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.solnozo.course.greendao.DownCourseInfo;
import com.solnozo.course.greendao.DownCourseInfoDao;
import com.solnozo.course.greendao.GreenDaoManager;
import com.solnozo.course.greendao.OwnDownloadInfo;
import com.solnozo.course.greendao.OwnDownloadInfoDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The download records, stored and found again as the download screens query them. */
@RunWith(RobolectricTestRunner.class)
public class DownloadStoreTest {

    /**
     * Builds a record that is not yet saved; the caller must insert it.
     */
    private static OwnDownloadInfo lesson(int kpointId, String downloadId) {
        OwnDownloadInfo info = new OwnDownloadInfo();
        info.setKpointId(kpointId);
        info.setDownloadId(downloadId);
        info.setName("lesson " + kpointId);
        info.setType("VIDEO");
        return info;
    }

    @Test
    public void recordsAreFoundByLessonByDownloadAndAll() {
        OwnDownloadInfoDao dao = GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao();
        dao.insert(lesson(11, "v11.1.10"));
        dao.insert(lesson(12, "a12.3.10"));

        OwnDownloadInfo byLesson = dao.queryBuilder().where(OwnDownloadInfoDao.Properties.KpointId.eq(12)).build().unique();
        assertEquals("a12.3.10", byLesson.getDownloadId());
        OwnDownloadInfo byDownload = dao.queryBuilder().where(OwnDownloadInfoDao.Properties.DownloadId.eq("v11.1.10")).build().unique();
        assertEquals(11, byDownload.getKpointId());
        // A download id differing only in its type suffix matches nothing, so unique() returns
        // null.
        assertNull(dao.queryBuilder().where(OwnDownloadInfoDao.Properties.DownloadId.eq("v11.3.10")).build().unique());

        byDownload.setBreakTime(42);
        dao.update(byDownload);
        dao.delete(byLesson);
        // The count of 1 assumes the store starts empty: two rows inserted, one deleted.
        assertEquals(1, dao.loadAll().size());
        // Reading through loadAll confirms that the update of break time 42 was written, not just
        // set on the object.
        assertEquals(42, dao.loadAll().get(0).getBreakTime());

        DownCourseInfoDao courses = GreenDaoManager.getInstance().getSession().getDownCourseInfoDao();
        DownCourseInfo course = new DownCourseInfo();
        course.setCourseId(5);
        course.setCoursename("课程");
        courses.insert(course);
        assertEquals(5, courses.loadAll().get(0).getCourseId());
    }
}
