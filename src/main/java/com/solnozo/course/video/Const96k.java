package com.solnozo.course.video;

import android.os.Environment;

/**
 * 九六课堂（96k）视频相关常量。
 */
public interface Const96k {

    /** 离线下载目录（以 / 结尾，后面直接接视频 id）。 */
    String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/solnozo/download/";

    /** 下载 / 播放用的清晰度。 */
    int QUALITY = 10;

    /** 下载 SDK 的类型：视频 1，音频 3。 */
    int TYPE_VIDEO = 1;
    int TYPE_AUDIO = 3;
}
