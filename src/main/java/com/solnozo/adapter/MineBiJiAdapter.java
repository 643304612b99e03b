/*
 * Lists the user's notes with the update time, the content and a source line built from the course
 * and point names. Deletion is delegated: the delete button hands the note id to a
 * SubjectItemClick listener supplied through setListener. Tapping the row opens EditBiJiActivity
 * for that note.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnozo.app.EditBiJiActivity;
import com.solnozo.app.R;
import com.solnozo.entity.EntityPublic;

import java.util.ArrayList;
import java.util.List;

public class MineBiJiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EntityPublic> mList;
    private Context mContext;
    SubjectItemClick listener;
    private List<EntityPublic> twoList = new ArrayList<EntityPublic>();
    
    /**
     * Callback for the delete button. Its int argument is the note id taken from getId, not the
     * row position.
     */
    public interface  SubjectItemClick{
        void onSubjectItem(int entity);
    }
    /**
     * Must be called before any delete tap, because the delete click calls listener with no null
     * check.
     */
    public void setListener(SubjectItemClick listener) {
        this.listener = listener;
    }
    public MineBiJiAdapter(List<EntityPublic> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_biji, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyHolder) holder).displayData(mList.get(position));
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView time,delect,from,content;

        public MyHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.time);
            delect = (TextView) itemView.findViewById(R.id.delect);
            from = (TextView) itemView.findViewById(R.id.from);
            content = (TextView) itemView.findViewById(R.id.content);
        }

        public void displayData(final EntityPublic entity) {
            time.setText(entity.getUpdateTime());
            content.setText(entity.getContent());
            // The source line joins the course name and point name with " - " after a fixed
            // prefix. String concatenation shows a null name as the text "null".
            from.setText("来自："+entity.getCourseName()+" - "+entity.getPointName());
            delect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onSubjectItem(entity.getId());
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext,EditBiJiActivity.class);
                    // The edit screen gets the note id under the "id" extra.
                    intent.putExtra("id", entity.getId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
