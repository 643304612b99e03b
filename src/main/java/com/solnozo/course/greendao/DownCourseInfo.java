/*
 * greenDAO entity for one downloaded course. Five fields are stored as columns through
 * DownCourseInfoDao. downCount and isSelect are transient screen state, reset to their defaults
 * whenever the object is rebuilt from a row. The five-argument constructor is the one the DAO
 * calls when it reads a row.
 */
package com.solnozo.course.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * 已下载课程（"我的下载"列表的一行）：每个课程一条，小节记录见 OwnDownloadInfo.thisId。
 */
@Entity
public class DownCourseInfo {

    /**
     * Null before insert. SQLite assigns the value, and the DAO writes it back into this field
     * through updateKeyAfterInsert.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * The column is NOT NULL and this field is a primitive int, so a field never set is saved as
     * 0.
     */
    private int courseId;
    private String coursename;
    private int zhangCount;
    private String coursePic;

    // 已下载完成的小节数，每次进入页面时重新统计，不存库
    @Transient
    private int downCount;
    // 编辑时的选中状态，不存库
    @Transient
    private boolean isSelect;

    /**
     * The argument order follows columns 0 to 4, the same order readEntity reads them from the
     * cursor.
     */
    public DownCourseInfo(Long id, int courseId, String coursename, int zhangCount, String coursePic) {
        this.id = id;
        this.courseId = courseId;
        this.coursename = coursename;
        this.zhangCount = zhangCount;
        this.coursePic = coursePic;
    }

    public DownCourseInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCourseId() {
        return this.courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCoursename() {
        return this.coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public int getZhangCount() {
        return this.zhangCount;
    }

    public void setZhangCount(int zhangCount) {
        this.zhangCount = zhangCount;
    }

    public String getCoursePic() {
        return this.coursePic;
    }

    public void setCoursePic(String coursePic) {
        this.coursePic = coursePic;
    }

    public int getDownCount() {
        return this.downCount;
    }

    public void setDownCount(int downCount) {
        this.downCount = downCount;
    }

    public boolean getIsSelect() {
        return this.isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
