/*
 * Shows a course's lessons, each with its name and a minutes:seconds duration. The one currently
 * playing is marked with a highlight colour, a framed background and a visible playing label.
 * Tapping a row first hands its name and kpointId to the SubjectItemClick listener. It then sets
 * the playing flag on every list entry so that only entries with the tapped kpointId are marked,
 * and redraws the whole list. The playing state therefore lives in the entities of the shared
 * list, not in the adapter.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnozo.app.R;
import com.solnozo.entity.EntityCourse;

import java.util.List;

public class CourseIntroduceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<EntityCourse> mList;
    private Context mContext;
    SubjectItemClick listener;

    public void setListener(SubjectItemClick listener) {
        this.listener = listener;
    }

    public CourseIntroduceAdapter(List<EntityCourse> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_intro_course, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyHolder myHolder = (MyHolder) holder;
        myHolder.displayData(mList.get(position));
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView play_ing;
        TextView time;
        RelativeLayout courseItem;

        public MyHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            play_ing = (TextView) view.findViewById(R.id.play_ing);
            time = (TextView) view.findViewById(R.id.time);
            courseItem = (RelativeLayout) view.findViewById(R.id.play_item);

        }

        public void displayData(final EntityCourse entity) {
            title.setText(entity.getName());
            // The two values are joined as given, with no padding, so values 5 and 7 would show as
            // "5:7".
            time.setText(entity.getCourseMinutes() + ":" + entity.getCourseSeconds());

            // Both branches set every styled property. Rows are recycled, so a row that showed a
            // playing entry must be fully reset when it is rebound to one that is not.
            if (entity.isPlaying()) {
                title.setTextColor(Color.parseColor("#1c95f0"));
                time.setTextColor(Color.parseColor("#1c95f0"));
                courseItem.setBackgroundResource(R.drawable.playing_kuang);
                play_ing.setVisibility(View.VISIBLE);
            } else {
                title.setTextColor(Color.parseColor("#333333"));
                time.setTextColor(Color.parseColor("#333333"));
                courseItem.setBackgroundResource(R.drawable.course_hui_kuang);
                play_ing.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before the flags change and must be set through
                    // setListener before any tap.
                    listener.onSubjectItem(entity.getName(), entity.getKpointId());
                    // Matching is by kpointId, so every entry carrying the tapped id is marked
                    // playing and each other entry is cleared.
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getKpointId() == entity.getKpointId()) {
                            mList.get(i).setPlaying(true);
                        } else {
                            mList.get(i).setPlaying(false);
                        }
                    }

                    // Rebinding all rows is what repaints both the previously playing row and the
                    // newly tapped one.
                    notifyDataSetChanged();
                }
            });
        }
    }

    public interface SubjectItemClick {
        void onSubjectItem(String name, int kpointId);
    }
}
