package com.solnozo.course.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * 本地下载记录：一个课程小节（kpoint）对应一个下载任务。
 * downloadId 是下载 SDK 的任务 id（视频 id + ".1.10" / 音频 id + ".3.10"），
 * name 为 "课程名&小节名"，loseTime 是未能上报的观看秒数。
 */
@Entity
public class OwnDownloadInfo {

    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String imageUrl;
    private int sort;
    private String url;
    private String type;
    private int breakTime;
    private int kpointId;
    private int thisId;
    private int status;
    private String downloadId;
    private int loseTime;

    // 列表编辑时的选中状态，不存库
    @Transient
    private boolean isSelect;

    public OwnDownloadInfo(Long id, String name, String imageUrl, int sort, String url, String type,
                           int breakTime, int kpointId, int thisId, int status, String downloadId, int loseTime) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.sort = sort;
        this.url = url;
        this.type = type;
        this.breakTime = breakTime;
        this.kpointId = kpointId;
        this.thisId = thisId;
        this.status = status;
        this.downloadId = downloadId;
        this.loseTime = loseTime;
    }

    public OwnDownloadInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getSort() {
        return this.sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getBreakTime() {
        return this.breakTime;
    }

    public void setBreakTime(int breakTime) {
        this.breakTime = breakTime;
    }

    public int getKpointId() {
        return this.kpointId;
    }

    public void setKpointId(int kpointId) {
        this.kpointId = kpointId;
    }

    public int getThisId() {
        return this.thisId;
    }

    public void setThisId(int thisId) {
        this.thisId = thisId;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDownloadId() {
        return this.downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public int getLoseTime() {
        return this.loseTime;
    }

    public void setLoseTime(int loseTime) {
        this.loseTime = loseTime;
    }

    public boolean getIsSelect() {
        return this.isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
