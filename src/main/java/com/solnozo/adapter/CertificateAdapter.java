/*
 * Shows a list of certificate entries in a RecyclerView. Each row shows the entry's name, a time
 * line built from a fixed label plus the entry's user create time, and a network image whose
 * address is the shared image base plus the entity's url. onCreateViewHolder inflates a row and
 * onBindViewHolder fills it through MyHolder.displayData. The bind step also attaches a click
 * handler that reports the bound position to the listener given to setOnItemClickListener.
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
import com.solnozo.entity.CerEntity;
import com.solnozo.utils.Address;
import com.solnozo.utils.GlideUtil;

import java.util.List;

public class CertificateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference and not copied; getItemCount reads its size directly, so it must be
     * non-null before the list is shown.
     */
    private List<CerEntity> mList;
    private Context mContext;
    /**
     * Must be set before the first tap, because onClick calls it without a null check.
     */
    OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public CertificateAdapter(List<CerEntity> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_certificate, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyHolder myHolder = (MyHolder) holder;
        myHolder.displayData(mList.get(position));
        // The handler is replaced on every bind, so a recycled row reports the position it was
        // most recently bound to.
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(position);
            }
        });
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        ImageView img;
        LinearLayout item;

        public MyHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            time = (TextView) view.findViewById(R.id.time);
            img = (ImageView) view.findViewById(R.id.img);
            item = (LinearLayout) view.findViewById(R.id.item);
        }

        public void displayData(final CerEntity entity) {
            time.setText("获得时间：" + entity.getUserCreateTime());
            title.setText(entity.getName());
            GlideUtil.loadImage(mContext, Address.IMAGE_NET + entity.getUrl(), img);
        }
    }

    public interface OnItemClickListener {
        void onClick(int pos);
    }
}
