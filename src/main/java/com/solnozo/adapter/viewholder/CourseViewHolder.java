/*
 * Groups view references for several course and order layouts: teacher info and progress, the
 * course header, related knowledge points, section items, purchased and pending-payment orders,
 * limited-time items, the waiting-for-team page and an image-question list. It has only public
 * fields and no logic, so any field nobody assigns stays null. Code reading a field must use a
 * holder that was filled from a layout containing that view.
 */
package com.solnozo.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solnozo.widget.NoScrollGridView;

public class CourseViewHolder {
    //课程详情底部老师信息
    public ImageView teacherImage;
    public TextView teacherName;

    public TextView tv_progress;
    public TextView watch_num;
    public ProgressBar progressbar;


    //课程详情头部课程信息
    public ImageView courseImage;
    public ImageView courseType;
    public TextView courseName;
    public TextView coursePrice;
    public ImageView courseFree;
    public TextView coursePlayTime;
    public TextView coursePlayNum;
    public TextView courseCommentNum;
    public TextView courseContent;

    //课程下面的关联知识点
    public TextView kpointName;

    //小节课程学过听过评论过
    public TextView course_watch_num;

    //小节内容
    public ImageView course_pic;
    public TextView course_title;

    //已购列表头部
    public TextView order_title;

    //已购列表头部
    public TextView order_date;

    //已购列表头部
    public NoScrollGridView techer_name;

    //已购列表头部
    public TextView real_price;

    //已购列表头部
    public TextView order_number;

    //已购列表头部
    public TextView old_price;

    //待付款商品信息
    public ImageView order_pic;

    //待付款详情
    public TextView collectTime;
    public TextView canceld;
    public LinearLayout click_topay;
    public ImageView topay;

    //限时购
    public ImageView learn_pic;
    public TextView learn_date;

    public TextView learn_title;
    public TextView learn_name;
    public LinearLayout learn_click;


    //待组队页面
    public LinearLayout ordered_good;

    //图片题 recyclerview 用于显示图片
    public RecyclerView courseImageRecycler;

    public TextView view;

}
