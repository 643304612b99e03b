/*
 * Renders course comments in an adapter-backed list, reusing rows through a CommentViewHolder kept
 * in each view's tag. Each row shows a circular avatar loaded from the image base address plus the
 * avatar path, a display name, the comment text and its creation time. The display name falls back
 * from nickname to email to a masked phone number.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnozo.adapter.viewholder.CommentViewHolder;
import com.solnozo.app.R;
import com.solnozo.base.BaseAdapter;
import com.solnozo.entity.EntityPublic;
import com.solnozo.utils.Address;
import com.solnozo.utils.GlideUtil;
import com.solnozo.utils.ValidateUtil;

import java.util.List;

public class CourseCommentAdapter extends BaseAdapter<EntityPublic> {

    public CourseCommentAdapter(Context context, List<EntityPublic> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder viewHolder;
        // With no row to reuse, one is inflated and its four child views are looked up once and
        // cached in the holder. Later binds of the same row skip the lookups.
        if (convertView == null) {
            viewHolder = new CommentViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.item_course_comment, null);
            viewHolder.userHead = (ImageView) convertView.findViewById(R.id.head);
            viewHolder.userName = (TextView) convertView.findViewById(R.id.name);
            viewHolder.content = (TextView) convertView.findViewById(R.id.content);
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CommentViewHolder) convertView.getTag();
        }

        EntityPublic ep = getList().get(position);
        GlideUtil.loadCircleHeadImage(getContext(), Address.IMAGE_NET + ep.getAvatar(), viewHolder.userHead);

        String name = ep.getNickname();
        String email = ep.getEmail();
        String phone = ep.getMobile();
        // A non-empty nickname wins; otherwise a non-empty email is shown; otherwise the phone is
        // passed through ValidateUtil.hideStar. TextUtils.isEmpty treats null and "" alike, so a
        // null nickname with a non-empty email shows the email.
        if (!TextUtils.isEmpty(name)) {
            viewHolder.userName.setText(name);
        } else {
            if (!TextUtils.isEmpty(email)) {
                viewHolder.userName.setText(email);
            } else {
                viewHolder.userName.setText(ValidateUtil.hideStar(phone));
            }
        }

        viewHolder.content.setText(ep.getContent());
        viewHolder.time.setText(ep.getCreateTime());

        return convertView;
    }
}
