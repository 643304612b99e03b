/*
 * Fills the exam report grid with one cell per question, numbered from 1, green when its
 * questionStatus is 0 and red otherwise. It uses the same item layout as the answer sheet and
 * reuses a ViewHolder kept in the view's tag.
 */
package com.solnozo.exam.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnozo.app.R;
import com.solnozo.base.BaseAdapter;
import com.solnozo.entity.EntityExam;

import java.text.MessageFormat;
import java.util.List;

public class ReportAdapter extends BaseAdapter<EntityExam> {
    public ReportAdapter(Context context, List<EntityExam> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        try {
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.item_exam_answer, parent,false);
                holder.optionImage = (TextView) view.findViewById(R.id.optionImage);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Position 0 shows "1"; MessageFormat applies locale number formatting to the int.
            holder.optionImage.setText(MessageFormat.format("{0}", (position + 1)));

            // Only status 0 gets the green "yes" drawable and colour. Every other value, whatever
            // it is, gets the red "no" style. Both colours are parsed from hex strings on each
            // call.
            if(getList().get(position).getQuestionStatus() == 0) {
                holder.optionImage.setBackgroundResource(R.drawable.exam_report_option_yes);
                holder.optionImage.setTextColor(Color.parseColor("#3ac569"));
            } else {
                holder.optionImage.setBackgroundResource(R.drawable.exam_report_option_no);
                holder.optionImage.setTextColor(Color.parseColor("#e74c3c"));
            }

        } catch (Exception e) {
        }
        // An exception in the steps above is dropped, and the view is returned as far as it was
        // filled.
        return view;
    }

    class ViewHolder {
        private TextView optionImage;
    }
}
