/*
 * RecyclerView adapter that lists material entries, one row per EntitySignUpPublic. Each row is
 * inflated from item_trian_materials_one and wrapped in a MyHolder that caches its child views.
 * onBindViewHolder passes the item and its position to displayData, which sets the title from the
 * entry's name.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnozo.app.R;
import com.solnozo.entity.EntitySignUpPublic;

import java.util.List;

/**替换资料adapter
 */
public class SignMaterialsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference rather than copied, so a caller that changes this list must notify the
     * adapter afterwards.
     */
    private List<EntitySignUpPublic> mList;
    private Context mContext;
    public SignMaterialsAdapter(List<EntitySignUpPublic> list,Context context) {
        mList=list;
        mContext=context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the layout's parameters and leaves
        // attaching the view to RecyclerView.
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_trian_materials_one,parent,false));
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyHolder mHolder= (MyHolder) holder;
        // The cast holds because onCreateViewHolder creates only MyHolder instances.
        mHolder.displayData(mList.get(position),position);

    }

    /**
     * Looks up the row's child views once, when the holder is created, so binding only sets
     * values.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView download;
        ImageView look;
        LinearLayout item;
        ImageView img;

        public MyHolder(View itemView) {
            super(itemView);
            title= (TextView) itemView.findViewById(R.id.title);
            look= (ImageView) itemView.findViewById(R.id.look);
            item= (LinearLayout) itemView.findViewById(R.id.item);
            img= (ImageView) itemView.findViewById(R.id.img);
            download= (ImageView) itemView.findViewById(R.id.download);


        }

        /**
         * Sets only the title text, taken from the entry's name.
         */
        public void displayData(EntitySignUpPublic esup,int position){
            title.setText(esup.getName());

        }

    }



}
