/*
 * Fills the answer-sheet grid with one numbered cell per question, styled by whether that question
 * has an answer. Each list entry is the answer text for one question. Cells reuse a ViewHolder
 * kept in the view's tag.
 */
package com.solnozo.exam.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnozo.app.R;
import com.solnozo.base.BaseAdapter;

import java.text.MessageFormat;
import java.util.List;

public class AnswerAdapter extends BaseAdapter<String> {
    public AnswerAdapter(Context context, List<String> list) {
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

            // Numbering starts at 1, so position 0 shows "1". MessageFormat formats the int as a
            // number, so 1000 would show with a grouping separator in many locales.
            holder.optionImage.setText(MessageFormat.format("{0}", (position + 1)));

            // TextUtils.isEmpty is true for both null and "", and either one gets the unselected
            // drawable with grey text. Any other string gets the selected drawable with white
            // text.
            if(TextUtils.isEmpty(getList().get(position))) {
                holder.optionImage.setBackgroundResource(R.drawable.exam_sheet_opint_s_nor);
                holder.optionImage.setTextColor(getContext().getResources().getColor(R.color.color_66));
            } else {
                holder.optionImage.setBackgroundResource(R.drawable.exam_sheet_opint_s_pre);
                holder.optionImage.setTextColor(getContext().getResources().getColor(R.color.white));
            }

        } catch (Exception e) {
        }
        // If any step above throws, the exception is dropped and the view comes back filled only
        // as far as it got.
        return view;
    }

    class ViewHolder {
        private TextView optionImage; // 选项顺序标识
    }
}
