/*
 * Lists training material entries in a RecyclerView, one row per entry showing its name.
 * onBindViewHolder passes each entry to MyHolder.displayData, which sets the title and attaches
 * click listeners to the row's views. A tap on the item container opens LoadPDFActivity with the
 * entry's name, its url and the "online" mode.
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

import com.solnozo.app.LoadPDFActivity;
import com.solnozo.app.R;
import com.solnozo.entity.EntityTrainPublic;

import java.util.List;

//资料
public class TrainMaterialsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<EntityTrainPublic> mList;
    private Context mContext;
    /**
     * Holds the caller's list itself; getItemCount reads its size on each call, so it must not be
     * null.
     */
    public TrainMaterialsAdapter(List<EntityTrainPublic> mList,Context mContext){
        this.mList = mList;
        this.mContext = mContext;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but attachToRoot false, because RecyclerView
        // attaches the row itself.
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_trian_materials_one,parent,false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds since onCreateViewHolder returns only MyHolder.
        MyHolder myHolder = (MyHolder) holder;
        myHolder.displayData(mList.get(position),position);
    }
    class MyHolder extends RecyclerView.ViewHolder{
        TextView title;
        LinearLayout item;
        ImageView img;
        ImageView look;
        ImageView download;
        public MyHolder(View view){
            super(view);
            // These assignments need no cast because findViewById is generic and infers the type
            // from the field.
            title = view.findViewById(R.id.title);
            look = (ImageView) view.findViewById(R.id.look);
            item = view.findViewById(R.id.item);
            img = view.findViewById(R.id.img);
            download = view.findViewById(R.id.download);
        }
        public void displayData(final EntityTrainPublic entity, int position){
            title.setText(entity.getName());
            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();

                }
            });
            look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();

                }
            });
            // Rebound on each display with the current entry, so a recycled row opens the document
            // it now shows.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, LoadPDFActivity.class);
                    intent.putExtra("name",entity.getName());
                    intent.putExtra("url",entity.getUrl());
                    // Same mode string the expandable course adapter passes for its online icon.
                    intent.putExtra("type","online");
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
