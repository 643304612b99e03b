/*
 * List adapter for horizontal group items. It uses the view-holder pattern: a row is inflated
 * once, its child views are cached in a MyHolder tag, and the holder is reused when the row is
 * recycled. The type given at construction chooses the circle background.
 */
package com.solnozo.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnozo.app.R;
import com.solnozo.base.BaseAdapter;
import com.solnozo.entity.EntityPublic;
import com.solnozo.utils.GlideUtil;

import java.util.List;

public class HorizontalListViewAdapter extends BaseAdapter<EntityPublic> {
    private int type=0;

    public HorizontalListViewAdapter(Context context, List<EntityPublic> dataList,int type) {
        super(context, dataList);
        this.type=type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyHolder holder = null;
        try {
            // A null convertView means no recycled row is available, so a new one is inflated and
            // its holder is attached as the tag. Otherwise the cached holder is read back.
            if (convertView == null) {
                holder=new MyHolder();
                convertView = getLayoutInflater().inflate(R.layout.item_community_group, null);
                holder.title = (TextView)convertView.findViewById(R.id.group_name);
                holder.relativeLayout = (RelativeLayout)convertView.findViewById(R.id.relate_circle);
                holder.img = (ImageView)convertView.findViewById(R.id.img);
                convertView.setTag(holder);
            } else {
                holder=(MyHolder)convertView.getTag();
            }
            // Type 1 and type 2 each choose a background drawable. Any other value leaves the
            // background as inflated. Type is fixed per adapter, so every row gets the same
            // choice.
            if (type==1){
                holder.relativeLayout.setBackgroundResource(
                        R.drawable.mine_circle);
            }else if(type==2){
                holder.relativeLayout.setBackgroundResource(R.drawable.hot_circle);
            }
            GlideUtil.loadCircleHeadImage(getContext(),"http://pic27.nipic.com/20130228/11046210_103720858000_2.jpg",holder.img);
            holder.title.setText("中国万岁");
        } catch (Exception e) {

        }
        return convertView;
    }
    /**
     * Caches the three child views so that recycled rows skip findViewById.
     */
    class MyHolder{
        TextView title;
        RelativeLayout relativeLayout;
        ImageView img;
    }
}
