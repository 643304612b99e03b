/*
 * Lists downloaded videos for playback, highlighting the one marked as chosen and showing each
 * file's title, cover and size. Row taps start nothing here; they report the row position to the
 * OnItemListener set through setOnItemListener, which must be set before the first tap. Sizes
 * arrive in bytes, displayData divides them by 1024, and formatBytes then picks KB, MB or GB from
 * that kilobyte value.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnozo.app.R;
import com.solnozo.entity.LocalVideoBean;
import com.solnozo.utils.Address;
import com.solnozo.utils.GlideUtil;

import java.util.List;

public class PlayLocalCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LocalVideoBean> mList;
    private Context mContext;
    /**
     * Public and also set through the setter; the only receiver of row taps.
     */
    public OnItemListener onItemListener;

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public PlayLocalCourseAdapter(List<LocalVideoBean> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_play_local_course, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder mHolder = (MyHolder) holder;
        mHolder.displayData(mList.get(position), position);
    }

    /**
     * Takes kilobytes, not bytes: 800 prints 800.00KB, 5120 passes the 1000 test and prints
     * 5.00MB, 1572864 passes 1000000 and prints 1.50GB. String.format uses the default locale, so
     * the decimal mark may be a comma.
     */
    public String formatBytes(double a) {
        if (a > 1000000) {
            return String.format("%.2fGB", a / 1024 / 1024);
        } else if (a > 1000) {
            return String.format("%.2fMB", a / 1024);
        } else {
            return String.format("%.2fKB", a);
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView title, size;
        ImageView img;

        public MyHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.kpiont_name);
            img = itemView.findViewById(R.id.course_image);
            size = itemView.findViewById(R.id.video_size);
        }

        public void displayData(LocalVideoBean bean, final int pos) {
            // Colour is set in both branches so a recycled row never keeps the highlight of the
            // item it showed before.
            if (bean.isChoose()) {
                title.setTextColor(Color.parseColor("#4285F4"));
                size.setTextColor(Color.parseColor("#4285F4"));
            } else {
                title.setTextColor(Color.parseColor("#666666"));
                size.setTextColor(Color.parseColor("#666666"));
            }

            title.setText(bean.getTitle());
            GlideUtil.loadRoundedImage(mContext, Address.IMAGE_NET + bean.getImg(), img);
            // Dividing by 1024.0 gives kilobytes as a double, e.g. 5242880 bytes becomes 5120.0
            // and shows as 5.00MB.
            size.setText(formatBytes(bean.getSize() / 1024.0));
            // The listener reports the position captured at this bind, not the item itself.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemListener.itemClick(pos);
                }
            });
        }
    }

    /**
     * Receives the tapped row's position in the adapter's list.
     */
    public interface OnItemListener {
        void itemClick(int pos);
    }
}
