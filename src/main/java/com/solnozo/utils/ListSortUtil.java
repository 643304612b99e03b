/*
 * Orders download records by getSort() ascending and treats a null record as 0. Comparing the
 * values instead of subtracting them avoids int overflow.
 */
package com.solnozo.utils;

import com.solnozo.course.greendao.OwnDownloadInfo;

import java.util.Comparator;

/**
 * 下载记录排序：按课时序号 sort 升序。
 */
public class ListSortUtil implements Comparator<OwnDownloadInfo> {

    @Override
    public int compare(OwnDownloadInfo o1, OwnDownloadInfo o2) {
        int s1 = o1 == null ? 0 : o1.getSort();
        int s2 = o2 == null ? 0 : o2.getSort();
        return s1 < s2 ? -1 : (s1 == s2 ? 0 : 1);
    }
}
