/*
 * RecyclerView adapter for topic rows. Every row shares the caller's topic list and one refresh
 * listener. Each bind fills a MyHolder and attaches two click handlers. Tapping the row opens
 * TopicDetailAcivity with the topic id. Tapping the like icon sends a user with no stored token to
 * LoginActivity, refuses a topic already liked, and otherwise posts a signed request through
 * praise. Only a successful response calls onRefreshData, which is how the hosting screen learns
 * to reload counts and like state.
 */
package com.solnozo.community;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnozo.app.R;
import com.solnozo.base.DemoApplication;
import com.solnozo.community.bean.EntityCommunityTopic;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.login.LoginActivity;
import com.solnozo.utils.Address;
import com.solnozo.utils.GlideUtil;
import com.solnozo.utils.IToast;
import com.solnozo.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 话题列表：发布人、时间、标题、内容摘要、所在小组、浏览/评论/点赞数。
 * 点一行打开话题详情；点赞图标给话题点赞（不能取消），成功后通过 OnPariseClickListener 让页面刷新。
 */
public class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, so whatever the caller later puts in this list is what getItemCount and
     * onBindViewHolder see.
     */
    private List<EntityCommunityTopic> mList;
    private Context mContext;
    /**
     * Optional. While it is null, a successful like only shows the toast and the list is not
     * refreshed.
     */
    private OnPariseClickListener listener;

    public interface OnPariseClickListener {
        void onRefreshData();
    }

    public TopicAdapter(List<EntityCommunityTopic> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    public void setListener(OnPariseClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type, so viewType is ignored and every row is inflated from
        // item_topic.
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_topic, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Binding is handed to MyHolder.displayData. The cast holds because onCreateViewHolder only
     * ever builds MyHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyHolder) holder).displayData(mList.get(position));
    }

    /**
     * Looks up the row's child views once per inflated row, so a rebind only sets data and
     * listeners.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        ImageView head;
        TextView name;
        TextView time;
        TextView title;
        TextView content;
        TextView from;
        TextView browseCount;
        TextView commentCount;
        TextView zanCount;
        ImageView zan;

        public MyHolder(View itemView) {
            super(itemView);
            head = (ImageView) itemView.findViewById(R.id.topic_head);
            name = (TextView) itemView.findViewById(R.id.topic_name);
            time = (TextView) itemView.findViewById(R.id.topic_time);
            title = (TextView) itemView.findViewById(R.id.topic_title);
            content = (TextView) itemView.findViewById(R.id.topic_content);
            from = (TextView) itemView.findViewById(R.id.topic_from);
            browseCount = (TextView) itemView.findViewById(R.id.topic_browse_count);
            commentCount = (TextView) itemView.findViewById(R.id.topic_comment_count);
            zanCount = (TextView) itemView.findViewById(R.id.topic_zan_count);
            zan = (ImageView) itemView.findViewById(R.id.topic_zan_image);
        }

        /**
         * Runs on every bind, so both click listeners are replaced each time. They always capture
         * the topic now shown in this row, not one from an earlier use of the recycled view.
         */
        public void displayData(final EntityCommunityTopic entity) {
            GlideUtil.loadCircleHeadImage(mContext, Address.IMAGE_NET + entity.getAvatar(), head);
            name.setText(entity.getNickName());
            time.setText(entity.getCreateTime());
            title.setText(entity.getTitle());
            // 内容是 HTML，列表里只显示纯文本摘要
            content.setText(TextUtils.isEmpty(entity.getContent()) ? "" : Html.fromHtml(entity.getContent()).toString().trim());
            // A null or empty group name leaves the line blank instead of showing the prefix
            // alone.
            from.setText(TextUtils.isEmpty(entity.getGroupName()) ? "" : "来自 " + entity.getGroupName());
            browseCount.setText(String.valueOf(entity.getBrowseCounts()));
            commentCount.setText(String.valueOf(entity.getCommentCounts()));
            zanCount.setText(String.valueOf(entity.getPraiseCounts()));
            // isLike 0 means not yet liked and shows the normal icon. Any other value shows the
            // pressed icon.
            zan.setImageResource(entity.getIsLike() == 0 ? R.drawable.topic_zan_nor : R.drawable.topic_zan_pre);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, TopicDetailAcivity.class);
                    intent.putExtra("topicId", entity.getId());
                    mContext.startActivity(intent);
                }
            });
            zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A missing or empty token is treated as logged out, so no request is sent and
                    // the login screen opens instead.
                    if (TextUtils.isEmpty(DemoApplication.getInstance().iSharedPreferences.getString("token"))) {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        return;
                    }
                    // Uses the same isLike rule as the icon: any non-zero value blocks a second
                    // like and shows a toast.
                    if (entity.getIsLike() != 0) {
                        IToast.makeText(mContext, "不能取消话题点赞哦");
                        return;
                    }
                    praise(entity.getId());
                }
            });
        }
    }

    /**
     * 给话题点赞，成功后请页面刷新列表。
     */
    private void praise(int topicId) {
        try {
            Map<String, String> params = new HashMap<>();
            // The map returned by addSign is the one that gets sent, and topicId is added to it
            // after the signing call.
            params = SignUtil.getInstance().addSign(params);
            params.put("topicId", String.valueOf(topicId));
            // The post runs asynchronously. Its result arrives in the callback below after this
            // method has already returned.
            OkHttpUtils.post()
                    .params(params)
                    .url(Address.TOPIC_ZAN)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On a network or transport failure, the list and the entity are left
                            // unchanged.
                            IToast.makeText(mContext, "点赞失败，请检查网络");
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                // On success the adapter does not change the entity itself. New
                                // counts and like state only appear once the listener reloads the
                                // list.
                                if (response.isSuccess()) {
                                    IToast.makeText(mContext, "点赞成功");
                                    if (listener != null) {
                                        listener.onRefreshData();
                                    }
                                } else {
                                    // When the server refuses the like, its own message is shown
                                    // as the toast.
                                    IToast.makeText(mContext, response.getMessage());
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }
}
