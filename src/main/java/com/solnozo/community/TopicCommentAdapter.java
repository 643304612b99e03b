/*
 * List adapter for a topic's top-level comments, recycling rows through a tagged ViewHolder. Each
 * row shows avatar, nickname, time and text, plus a single TextView that holds all replies joined
 * line by line and is hidden when there are none. Tapping the reply icon passes the comment's id,
 * as a string, and the commenter's nickname to the listener if one is set. The hosting screen
 * decides what to do with them.
 */
package com.solnozo.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnozo.app.R;
import com.solnozo.base.BaseAdapter;
import com.solnozo.community.bean.EntityTopicComment;
import com.solnozo.utils.Address;
import com.solnozo.utils.GlideUtil;

import java.util.List;

/**
 * 话题的一级评论：头像、昵称、时间、内容，下面逐行列出对它的回复。
 * 点回复图标把该评论的 id 和昵称交给 OnCommentClickListener，由页面发二级回复。
 */
public class TopicCommentAdapter extends BaseAdapter<EntityTopicComment> {

    /**
     * Null until setListener is called. Until then, taps on the reply icon do nothing.
     */
    private OnCommentClickListener listener;

    public interface OnCommentClickListener {
        void onCommentatorClick(String id, String name);
    }

    public TopicCommentAdapter(Context context, List<EntityTopicComment> list) {
        super(context, list);
    }

    public void setListener(OnCommentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.item_topic_comment, parent, false);
            holder.head = (ImageView) convertView.findViewById(R.id.comment_head);
            holder.name = (TextView) convertView.findViewById(R.id.comment_name);
            holder.time = (TextView) convertView.findViewById(R.id.comment_time);
            holder.content = (TextView) convertView.findViewById(R.id.comment_content);
            holder.reply = (TextView) convertView.findViewById(R.id.comment_reply_list);
            holder.toComment = (ImageView) convertView.findViewById(R.id.comment_to_reply);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final EntityTopicComment entity = getList().get(position);
        GlideUtil.loadCircleHeadImage(getContext(), Address.IMAGE_NET + entity.getAvatar(), holder.head);
        holder.name.setText(entity.getNickName());
        holder.time.setText(entity.getCreateTime());
        holder.content.setText(entity.getContent());
        // 二级回复：每条一行 "昵称：内容"
        List<EntityTopicComment> replies = entity.getReplyList();
        // Null and empty reply lists are handled the same way. Visibility is set in both branches
        // because a recycled row may still carry the state of the comment it showed before.
        if (replies == null || replies.isEmpty()) {
            holder.reply.setVisibility(View.GONE);
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < replies.size(); i++) {
                // A newline goes only between entries, so there is no trailing blank line. For
                // example, replies x by A and y by B give A：x on one line and B：y on the next.
                if (i > 0) {
                    sb.append('\n');
                }
                sb.append(replies.get(i).getNickName()).append("：").append(replies.get(i).getContent());
            }
            holder.reply.setText(sb.toString());
            holder.reply.setVisibility(View.VISIBLE);
        }
        // Set again on every bind so that the listener receives the comment at the current
        // position, not the one from the row's earlier use.
        holder.toComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The int id is converted to a string because that is the type the listener
                    // interface takes.
                    listener.onCommentatorClick(String.valueOf(entity.getId()), entity.getNickName());
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView head;
        TextView name;
        TextView time;
        TextView content;
        TextView reply;
        ImageView toComment;
    }
}
