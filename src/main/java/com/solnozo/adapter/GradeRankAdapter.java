/*
 * Renders a ranked list of EntityPublic people into R.layout.item_grade_rank rows. Each row shows
 * a circular avatar, group name, gender icon, name, credit and a rank badge. onBindViewHolder
 * passes the record and its position to MyHolder.displayData, but the rank shown comes from the
 * record's own rank index, not from the position. Order and contents are whatever the caller keeps
 * in the list held by reference.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnozo.app.R;
import com.solnozo.entity.EntityPublic;
import com.solnozo.utils.Address;
import com.solnozo.utils.GlideUtil;

import java.util.List;

public class GradeRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EntityPublic> mList;
    private Context mContext;
    public GradeRankAdapter(List<EntityPublic> mList, Context mContext){
        this.mList = mList;
        this.mContext = mContext;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_grade_rank,parent,false));
    }
    class MyHolder extends RecyclerView.ViewHolder{
        TextView name,post,rank_text,score;
        ImageView img,rank_img;
        LinearLayout item;
        ImageView male;
        public MyHolder(View view) {
            super(view);
            name= (TextView) view.findViewById(R.id.name);
            post= (TextView) view.findViewById(R.id.post);
            img= (ImageView) view.findViewById(R.id.img);
            rank_text= (TextView) view.findViewById(R.id.rank_text);
            score= (TextView) view.findViewById(R.id.score);
            item= (LinearLayout) view.findViewById(R.id.item);
            rank_img = (ImageView)view.findViewById(R.id.rank_img);
            img = (ImageView)view.findViewById(R.id.img);
            male = (ImageView)view.findViewById(R.id.male);
        }
        public void displayData(EntityPublic ep,int position) {
            // The avatar URL is Address.IMAGE_NET with the record's avatar path appended, and
            // GlideUtil draws it into img as a circle.
            GlideUtil.loadCircleHeadImage(mContext, Address.IMAGE_NET+ep.getAvatar(),img);

            post.setText(ep.getGroupName());

            // Gender 0 picks the male icon, and every other value, including unknown codes, picks
            // the female icon.
            if(ep.getGender() == 0){
                male.setImageResource(R.drawable.my_sex_male);
            }else{
                male.setImageResource(R.drawable.my_sex_female);
            }

            // TextUtils.isEmpty treats null and empty alike, so both fall back to the placeholder
            // label.
            if(TextUtils.isEmpty(ep.getRealname())){
                name.setText("暂无名字");
            }else{
                name.setText(ep.getRealname());
            }
            // Concatenating with an empty string gives setText a CharSequence whatever type
            // getCredit returns.
            score.setText(""+ep.getCredit());

            // Ranks 1 to 3 show a medal image and hide the number. Every branch sets both
            // visibilities because rows are recycled: a row that last showed rank 2 and now holds
            // rank 7 must switch the image off and the text on.
            if(ep.getRankIndex() ==1){
                rank_img.setVisibility(View.VISIBLE);
                rank_text.setVisibility(View.GONE);
                rank_img.setImageResource(R.drawable.grade_first);
            }else if(ep.getRankIndex() ==2){
                rank_img.setVisibility(View.VISIBLE);
                rank_text.setVisibility(View.GONE);
                rank_img.setImageResource(R.drawable.grade_second);
            }else if(ep.getRankIndex() ==3){
                rank_img.setVisibility(View.VISIBLE);
                rank_text.setVisibility(View.GONE);
                rank_img.setImageResource(R.drawable.grade_third);
            }else{
                rank_img.setVisibility(View.GONE);
                rank_text.setVisibility(View.VISIBLE);
                // Any other rank, including 0 or a negative value, shows as plain text, e.g. rank
                // 12 shows '12'.
                rank_text.setText(""+ep.getRankIndex());
            }
        }
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder holder1 = (MyHolder) holder;
        holder1.displayData(mList.get(position),position);
    }
}
