/*
 * Lists EntityPublic articles in a RecyclerView and opens InfoDetailActivity for the tapped one.
 * onBindViewHolder passes each item to its holder's displayData. displayData sets the title, a
 * shortened update time and an HTML-rendered description. It also installs a click listener that
 * starts the detail screen, passing the article's id and title as extras.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnozo.app.InfoDetailActivity;
import com.solnozo.app.R;
import com.solnozo.entity.EntityPublic;

import java.util.List;

public class AdviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<EntityPublic> mList;
    private Context mContext;

    public AdviceAdapter(List<EntityPublic> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyHolder holder = new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_advice_list, parent, false));
        return holder;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        myHolder.displayData(mList.get(position));
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private ImageView articleImage;
        private TextView articleTitle;
        private TextView articleTime;
        private TextView articleNum;
        private TextView description;

        public MyHolder(View itemView) {
            super(itemView);
            articleTitle = (TextView) itemView.findViewById(R.id.article_title);
            articleTime = (TextView) itemView.findViewById(R.id.article_time);
            description = (TextView) itemView.findViewById(R.id.description_text);
        }

        public void displayData(final EntityPublic entity) {
            articleTitle.setText(entity.getTitle());
            // show the update time without its seconds part
            String time = entity.getUpdateTime();
            // The time needs at least one ':' because element 1 is read next. For "10:20:30" the
            // parts are "10", "20" and "30", so yue is "10", ri is "20" and "10:20" is shown. Any
            // text before the first colon stays in yue.
            String yue = time.split(":")[0];
            // Element 1 holds no ':', so this second split returns it unchanged.
            String ri = time.split(":")[1].split(":")[0];
            articleTime.setText(yue + ":" + ri);
            description.setText(Html.fromHtml(entity.getDescription()));

            // Each bind sets a new listener in place of the old one, so a reused holder opens the
            // article it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An explicit Intent, built with setClass and started from mContext, that
                    // carries the article under the keys "id" and "name".
                    Intent intent = new Intent();
                    intent.putExtra("id", entity.getId());
                    intent.putExtra("name", entity.getTitle());
                    intent.setClass(mContext, InfoDetailActivity.class);
                    mContext.startActivity(intent);
                }
            });
        }
    }

}
