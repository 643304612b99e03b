/*
 * Lists the choices of one exam question and marks the ones the user has picked. The count and the
 * rows come from the entity's option list. Each row shows the option's order label and its text
 * with HTML removed. The picked answer is a string of labels kept here and replaced through
 * setAnswer, and rows only pick up a new answer when getView runs again. Types 1 and 3 match the
 * whole answer against one label; types 2 and 5 look for the label inside the answer.
 */
package com.solnozo.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnozo.app.R;
import com.solnozo.entity.EntityExam;
import com.tencent.smtt.sdk.WebView;

import java.util.List;

public class OptionsAdapter extends BaseAdapter {
    private Context context;
    private EntityExam entity;
    /**
     * Compared with option labels through equals or contains in getView, so a non-null value is
     * needed for any row to be marked.
     */
    private String answer; // 用户选择的答案

    public OptionsAdapter(Context context, EntityExam entity, String answer) {
        this.context = context;
        this.entity = entity;
        this.answer = answer;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    @Override
    public int getCount() {
        return entity.getOptionList().size();
    }

    @Override
    public Object getItem(int position) {
        return entity.getOptionList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position also serves as the item id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        try {
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();

                view = LayoutInflater.from(context).inflate(R.layout.item_select_options, parent, false);
                holder.optionImage = (TextView) view.findViewById(R.id.optionImage);
                holder.optionContent = (TextView) view.findViewById(R.id.optionContent);
                holder.optionContentWeb = (WebView) view.findViewById(R.id.optionContent_web);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            int qstType = entity.getQstType();
            List<EntityExam> options = entity.getOptionList();
            // optName is the label shown on the badge, such as "A", and is also the key matched
            // against answer below.
            String optName = options.get(position).getOptOrder();
            holder.optionImage.setText(optName);

            String optContent = options.get(position).getOptContentWithOutHtml();
            holder.optionContent.setText(optContent);

            // Types 1 and 3 take one choice: a row is marked only when answer equals its label
            // exactly, so "A" marks A alone.
            if (qstType == 1 || qstType == 3) { // 单选题
                if (answer.equals(optName)) {
                    holder.optionImage.setBackgroundResource(R.drawable.exam_option_pre);
                    holder.optionImage.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    holder.optionImage.setBackgroundResource(R.drawable.exam_option_nor);
                    holder.optionImage.setTextColor(context.getResources().getColor(R.color.color_66));
                }

            } else if (qstType == 2 || qstType == 5) {
                // Types 2 and 5 take several choices, with every picked label joined in answer, so
                // "AC" marks A and C. Matching is by substring, so a label is marked wherever its
                // text appears in answer. Other types match neither branch, so a recycled row
                // keeps the style it last had.
                if (answer.contains(optName)) { // 多选题,"AC","BG","edf"
                    holder.optionImage.setBackgroundResource(R.drawable.exam_option_pre);
                    holder.optionImage.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    holder.optionImage.setBackgroundResource(R.drawable.exam_option_nor);
                    holder.optionImage.setTextColor(context.getResources().getColor(R.color.color_66));
                }
            }

        } catch (Exception e) {
        }

        // Any exception while filling the row is dropped by the empty catch, and the view is
        // returned as it stands.
        return view;
    }

    class ViewHolder {
        private TextView optionImage; // 选项顺序标识
        private TextView optionContent; // 选项的内容
        private WebView optionContentWeb; // 选项的内容
    }
}
