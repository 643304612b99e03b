/*
 * Renders QuestionAndAnswer items as ListView rows through the project's BaseAdapter. Each row
 * shows the asker's avatar and nickname, the time, the question summary, the latest reply and two
 * counts. On first use getView inflates a row and stores a ViewHolder in its tag; recycled rows
 * reuse that holder. Every field is rebound on each call, so no value carries over from the item a
 * recycled row showed before.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnozo.app.R;
import com.solnozo.base.BaseAdapter;
import com.solnozo.entity.QuestionAndAnswer;
import com.solnozo.utils.Address;
import com.solnozo.utils.GlideUtil;

import java.util.List;

public class AllQuestionAndAnswerAdapter extends BaseAdapter<QuestionAndAnswer> {


    public AllQuestionAndAnswerAdapter(Context context, List<QuestionAndAnswer> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.item_all_question_and_answer, parent, false);
            viewHolder.userHead = convertView.findViewById(R.id.qusetioner_head);
            viewHolder.userName = convertView.findViewById(R.id.questioner_name);
            viewHolder.time = convertView.findViewById(R.id.question_time);
            viewHolder.questionNewAnswer = convertView.findViewById(R.id.answer);
            viewHolder.questionContent = convertView.findViewById(R.id.question);
            viewHolder.LookCount = convertView.findViewById(R.id.look_count);
            viewHolder.CompentCount = convertView.findViewById(R.id.compent_count);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        QuestionAndAnswer entity = getList().get(position);

        // Both branches set the avatar and the name, so a recycled row never keeps the previous
        // asker's. Without a queryCustomer, a fixed placeholder name is shown.
        if (entity.getQueryCustomer() == null) {
            GlideUtil.loadCircleHeadImage(getContext(), "", viewHolder.userHead);
            viewHolder.userName.setText("用户名");

        } else {

            // The avatar URL is IMAGE_NET followed by the customer's avatar path.
            GlideUtil.loadCircleHeadImage(getContext(), Address.IMAGE_NET + entity.getQueryCustomer().getAvatar(), viewHolder.userHead);
            viewHolder.userName.setText(entity.getQueryCustomer().getNickname());
        }
        viewHolder.time.setText(entity.getAddtime());
        viewHolder.questionContent.setText(entity.getSummary());
        viewHolder.questionNewAnswer.setText(entity.getReplyContent());
        // Appending "" turns the count into text. setText given a bare int would read it as a
        // string resource id.
        viewHolder.LookCount.setText(entity.getPraiseNum() + "");
        viewHolder.CompentCount.setText(entity.getReplycount() + "");

        return convertView;
    }

    /**
     * Static, so the holders cached in row tags hold no reference to the adapter.
     */
    static class ViewHolder {
        private ImageView userHead;
        private TextView userName;
        private TextView time;//时间
        private TextView questionContent; //问题内容
        private TextView questionNewAnswer; //最新回答
        private TextView LookCount;//查看数量
        private TextView CompentCount;//评论数量
    }
}
