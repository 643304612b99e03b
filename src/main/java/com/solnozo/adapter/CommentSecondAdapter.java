/*
 * Builds the rows of a list of reply comments, each a single line of text. The line holds the
 * nickname in colour, then a fixed reply word, then the content. Rows follow the convertView
 * pattern: a new row is inflated and its ViewHolder stored as the tag, and a recycled row gets its
 * holder back from the tag.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnozo.app.R;
import com.solnozo.base.BaseAdapter;
import com.solnozo.entity.CommentQuestion;

import java.util.List;

public class CommentSecondAdapter extends BaseAdapter<CommentQuestion> {

    public CommentSecondAdapter(Context context, List<CommentQuestion> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to reuse, so the lookup by id runs once per
        // inflated row and not on every call.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.item_question_comment_second, null);
            viewHolder.text = (TextView) convertView.findViewById(R.id.left_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CommentQuestion entity = getList().get(position);

        // Only the nickname sits inside the font tag, so only it takes the colour. The reply word
        // and the content keep the view's default colour.
        viewHolder.text.setText(Html.fromHtml("<font color='#59B5FE'>" + entity.getNickname() + "</font>" +
                " 回复 " + entity.getContent()));

        return convertView;
    }

    public class ViewHolder {
        TextView text;
    }
}
