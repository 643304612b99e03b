/*
 * Turns each entity into a text tag for a FlowLayout, labelled with its subject name. The list
 * goes to TagAdapter's constructor and is also kept in a field.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solnozo.app.R;
import com.solnozo.entity.EntityPublic;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class TagFlowAdapter extends TagAdapter<EntityPublic> {

    private List<EntityPublic> list;
    private Context context;

    public TagFlowAdapter(Context context, List<EntityPublic> datas) {
        super(datas);
        this.list = datas;
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, EntityPublic ep) {
        // The root of item_tag_text must be a TextView for this cast to hold; attachToRoot false
        // leaves adding the view to the FlowLayout.
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag_text, parent, false);
        tv.setText(ep.getSubjectName());
        return tv;
    }
}
