/*
 * Lists PDF documents as cards with title, subject name, intro and cover, and opens
 * PDFDetailsActivity when a card is tapped. onCreateViewHolder inflates item_pdf_list, and
 * onBindViewHolder passes the entity at each position to MyHolder.displayData. The click intent
 * carries three extras: the document name, the literal type "online", and the PDF URL taken
 * straight from the entity.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnozo.app.PDFDetailsActivity;
import com.solnozo.app.R;
import com.solnozo.entity.EntityPublic;
import com.solnozo.utils.Address;
import com.solnozo.utils.GlideUtil;

import java.util.List;

public class PDFListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference; its size is the item count.
     */
    private List<EntityPublic> mList;
    private Context mContext;

    public PDFListAdapter(List<EntityPublic> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false since RecyclerView attaches the row; the parent still supplies
        // layout params.
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pdf_list, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns MyHolder.
        MyHolder mHolder = (MyHolder) holder;
        mHolder.displayData(mList.get(position));
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView type, name, intro;

        public MyHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.title);
            type = itemView.findViewById(R.id.type);
            intro = itemView.findViewById(R.id.intro);
        }

        public void displayData(final EntityPublic entity) {
            name.setText(entity.getName());
            // An empty intro is replaced by a fixed placeholder; getIntro() must not return null,
            // since equals is called on its result.
            if (entity.getIntro().equals("")) {
                intro.setText("暂无简介");
            } else {
                intro.setText(entity.getIntro());
            }

            type.setText(entity.getSubjectName());
            // The cover comes from getImgUrl, appended to Address.IMAGE_NET.
            GlideUtil.loadRoundedImage(mContext, Address.IMAGE_NET + entity.getImgUrl(), img);

            // Rebinding replaces the listener, so the captured entity is always the one the row
            // currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, PDFDetailsActivity.class);
                    intent.putExtra("name", entity.getName());
                    // From this list the type is always "online", and the URL is passed unchanged,
                    // with no IMAGE_NET prefix.
                    intent.putExtra("type", "online");
                    intent.putExtra("url", entity.getPdfUrl());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
