/*
 * Shows task participants with a circular avatar, a gender icon and a name. Each bind in
 * displayData picks the icons and the name from the entity at that position, with fallbacks when
 * name fields are null or empty.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnozo.app.R;
import com.solnozo.entity.EntityPublic;
import com.solnozo.utils.Address;
import com.solnozo.utils.GlideUtil;

import java.util.List;

/**参与人员adapter
 */
public class TaskJoinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference; getItemCount reads its size on each call.
     */
    private List<EntityPublic> mList;
    private Context mContext;
    public TaskJoinAdapter(List<EntityPublic> list, Context context) {
        mList=list;
        mContext=context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_task_join_pic,parent,false));
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyHolder mHolder= (MyHolder) holder;
        mHolder.displayData(mList.get(position));

    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView pic;
        ImageView img;
        TextView name;

        public MyHolder(View itemView) {
            super(itemView);
            pic= (ImageView) itemView.findViewById(R.id.pic);
            img= (ImageView) itemView.findViewById(R.id.img);
            name= (TextView) itemView.findViewById(R.id.name);
        }

        public void displayData(EntityPublic ep){
            // The avatar URL is the base address Address.IMAGE_NET followed by the user's relative
            // path.
            GlideUtil.loadCircleHeadImage(mContext, Address.IMAGE_NET+ep.getAvatar(), pic);
            // 性别 0-男
            if(ep.getGender()==0){
                img.setImageResource(R.drawable.my_sex_male);
            }else{
                img.setImageResource(R.drawable.my_sex_female);
            }
            // The real name wins when it is non-empty. If it is empty and the nickname is "Amy",
            // the row shows Amy; if both are null or empty, a Chinese placeholder meaning "no name
            // yet" is shown.
            if(ep.getRealname()!=null&&!ep.getRealname().equals("")){
                name.setText(ep.getRealname());
            }else if(ep.getNickname()!=null&&!ep.getNickname().equals("")){
                name.setText(ep.getNickname());
            }else{
                name.setText("暂无姓名");
            }


        }

    }

}
