/*
 * Lists downloaded course packages, each with a title, cover image, total chapter count and
 * downloaded count, in one of two modes. In check mode, the default, selection markers are hidden
 * and a tap opens DownLoadedActivity with the course id and name as extras. In any other mode set
 * through setEditMode, each row shows a marker drawn from the entity's isSelect flag. A tap in
 * that mode goes to the OnItemClickListener with the position and the whole list, so the listener
 * owns the selection change. setEditMode rebinds all rows so the markers appear or vanish
 * together.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnozo.app.R;
import com.solnozo.course.DownLoadedActivity;
import com.solnozo.course.greendao.DownCourseInfo;
import com.solnozo.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class DownCourseBaoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DownCourseInfo> mMyLiveList;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Only this value is tested, so any other int passed to setEditMode counts as edit mode.
     */
    private final static int MYLIVE_MODE_CHECK = 0x00;

    int mEditMode = MYLIVE_MODE_CHECK;

    public DownCourseBaoAdapter(List<DownCourseInfo> list, Context context) {
        this.mMyLiveList = list;
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Creates and stores an empty list when none was given, so callers of this method always get a
     * non-null list.
     */
    public List<DownCourseInfo> getMyLiveList() {
        if (mMyLiveList == null) {
            mMyLiveList = new ArrayList<>();
        }

        return mMyLiveList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_down_course, parent, false));
    }

    @Override
    public int getItemCount() {
        return mMyLiveList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        myHolder.displayData(mMyLiveList.get(position), position);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView articleTitle;
        private TextView allCount;
        private TextView downCount;
        private ImageView articleImage;
        private ImageView chooseImg;
        LinearLayout choose;

        public MyHolder(View view) {
            super(view);
            articleTitle = (TextView) view.findViewById(R.id.title);
            allCount = (TextView) view.findViewById(R.id.all_count);
            downCount = (TextView) view.findViewById(R.id.down_count);
            articleImage = (ImageView) view.findViewById(R.id.img);
            chooseImg = (ImageView) view.findViewById(R.id.choose_img);
            choose = (LinearLayout) view.findViewById(R.id.choose);
        }

        public void displayData(final DownCourseInfo entity, final int pos) {
            articleTitle.setText(entity.getCoursename());
            allCount.setText("全部章节：" + entity.getZhangCount());
            // The cover value is passed to the loader as it is, with no base address put in front.
            GlideUtil.loadRoundedImage(mContext, entity.getCoursePic(), articleImage);
            downCount.setText("已经下载：" + entity.getDownCount());

            // Both branches fix the marker's visibility, and in edit mode also its image. A
            // recycled row therefore never keeps the marker state of the entry it showed before.
            if (mEditMode == MYLIVE_MODE_CHECK) {
                choose.setVisibility(View.GONE);
            } else {
                choose.setVisibility(View.VISIBLE);
                if (entity.getIsSelect()) {
                    chooseImg.setImageResource(R.drawable.choose_course_per);
                } else {
                    chooseImg.setImageResource(R.drawable.choose_course_nor);
                }
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The mode is read when the tap happens, not at bind, so a mode switch changes
                    // what a tap does even before the rows are redrawn.
                    if (mEditMode == MYLIVE_MODE_CHECK){
                        Intent intent = new Intent();
                        intent.putExtra("courseId", entity.getCourseId());
                        intent.putExtra("courseName", entity.getCoursename());
                        intent.setClass(mContext, DownLoadedActivity.class);
                        mContext.startActivity(intent);
                    }else{
                        // The listener receives the adapter's own list, so setting isSelect on
                        // list.get(pos) changes what this adapter draws once it is notified.
                        mOnItemClickListener.onItemClickListener(pos, mMyLiveList);
                    }
                }
            });
        }
    }

    public void setEditMode(int mode){
        this.mEditMode = mode;
        // The mode changes every row's layout, so all rows are rebound rather than single items.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClickListener(int pos, List<DownCourseInfo> list);
    }
}
