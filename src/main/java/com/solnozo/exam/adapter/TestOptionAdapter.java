/*
 * Lists the choices of one test question from the entity's getOptions, showing each option's text
 * beside a blank badge. The badge drawable alone shows whether the option is picked. The answer is
 * a string of option names kept here and replaced through setAnswer. Type 1 matches the answer
 * exactly, type 2 looks for the name inside it, and other types get no marking.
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

import java.util.List;

public class TestOptionAdapter extends BaseAdapter {
    private Context context;
    private EntityExam entity;
    /**
     * Holds the picked option names, such as "B" or "BD". Rows show a new value only when getView
     * runs again.
     */
    private String answer; // 用户选择的答案

    public TestOptionAdapter(Context context, EntityExam entity, String answer) {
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
        return entity.getOptions().size();
    }

    @Override
    public Object getItem(int position) {
        return entity.getOptions().get(position);
    }

    @Override
    public long getItemId(int position) {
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

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            int qstType = entity.getQstType();
            List<EntityExam> options = entity.getOptions();
            // optName is never shown, but it is the key matched against answer.
            String optName = options.get(position).getOptName();
            // The badge text is cleared on every bind, so a recycled row never keeps old text, and
            // selection shows only through the drawable.
            holder.optionImage.setText("");

            String optContent = options.get(position).getOptContent();
            holder.optionContent.setText(optContent);

            // Type 1 takes a single choice: an exact match selects the s_ drawables, so "B" marks
            // B alone.
            if (qstType == 1) { // 单选题
                if (answer.equals(optName)) {
                    holder.optionImage.setBackgroundResource(R.drawable.test_option_s_pre);
                    holder.optionImage.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    holder.optionImage.setBackgroundResource(R.drawable.test_option_s_nor);
                    holder.optionImage.setTextColor(context.getResources().getColor(R.color.color_66));
                }

            } else if (qstType == 2) {
                // Type 2 takes several choices: any name contained in answer selects the d_
                // drawables, so "BD" marks B and D.
                if (answer.contains(optName)) { // 多选题,"AC","BG","edf"
                    holder.optionImage.setBackgroundResource(R.drawable.test_option_d_pre);
                    holder.optionImage.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    holder.optionImage.setBackgroundResource(R.drawable.test_option_d_nor);
                    holder.optionImage.setTextColor(context.getResources().getColor(R.color.color_66));
                }
            }

        } catch (Exception e) {
        }

        // Exceptions above are dropped by the empty catch, and the view comes back partly filled.
        return view;
    }

    class ViewHolder {
        private TextView optionImage; // 选项顺序标识
        private TextView optionContent; // 选项的内容
    }
}
