/*
 * Shows one editable answer box per fill-in blank and writes what the user types back into that
 * entry's EntityExam. Each row owns one TextWatcher tied to the row's current position, and
 * recycling updates that position so edits land in the right entry. mTouchItemPosition remembers
 * the box last touched, so after a redraw getView gives focus back to it with the cursor at the
 * end.
 */
package com.solnozo.exam.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solnozo.app.R;
import com.solnozo.base.BaseAdapter;
import com.solnozo.entity.EntityExam;

import java.util.List;

public class TianKongAdapter extends BaseAdapter {
    /**
     * Holds the holder of the row being bound; it is only read inside getView.
     */
    ViewHolder mViewHolder;
    ShuaXin mshuaXin;
    /**
     * Must be set before any text changes, since afterTextChanged calls it on every edit.
     */
    public void setShuaXin(ShuaXin shuaXin){
        mshuaXin=shuaXin;
    }

    //刷新回调
    public interface ShuaXin{
        void onClick();
    }


    private List<EntityExam> mList;

    /**
     * The raw list is also kept as List<EntityExam>, so every entry must be an EntityExam.
     */
    public TianKongAdapter(Context context, List list) {
        super(context, list);
        mList=list;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        if (view==null){
            mViewHolder=new ViewHolder();
            view=getLayoutInflater().inflate(R.layout.item_tian_kong,null);
            mViewHolder.mTextView =view.findViewById(com.vivo.push.R.id.title);
            mViewHolder.mEditText =view.findViewById(R.id.edit);
            // Records the position tag set in getView when the box is touched, and returns false
            // so the EditText still handles the touch itself.
            mViewHolder.mEditText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mTouchItemPosition = (Integer) v.getTag();
                    return false;
                }
            });


            mViewHolder.mTextWatcher = new MyTextWatcher();
            mViewHolder.mEditText.addTextChangedListener(mViewHolder.mTextWatcher);
            // The watcher's position is set before setText below. setText fires the watcher, which
            // stores the same text back into that entry and calls the listener.
            mViewHolder.updatePosition(position);

            view.setTag(mViewHolder);
        }else {
            mViewHolder= (ViewHolder) view.getTag();
            mViewHolder.updatePosition(position);
        }
        // The label counts from 1, so position 0 reads as answer 1.
        mViewHolder.mTextView.setText("答案 "+(position+1)+" : ");
        mViewHolder.mEditText.setText(mList.get(position).getEditText());
        mViewHolder.mEditText.setTag(position);
        // Only the row last touched keeps focus, with the cursor moved to the end of its text.
        // Focus clears on the rest, so it follows the entry and not the recycled view.
        if (mTouchItemPosition == position) {
            mViewHolder.mEditText.requestFocus();
            mViewHolder.mEditText.setSelection(mViewHolder.mEditText.getText().length());
        }else {
            mViewHolder.mEditText.clearFocus();
        }
        return view;
    }

    /**
     * -1 means no box has been touched yet, so it matches no position.
     */
    private int mTouchItemPosition = -1;

    static final class ViewHolder{
        TextView mTextView;
        EditText mEditText;
        MyTextWatcher mTextWatcher;
        public  void updatePosition(int position){
            mTextWatcher.updatePosition(position);
        }
    }
    class MyTextWatcher implements TextWatcher {
        private int mPosition;
        public void updatePosition(int position){
            mPosition = position;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        // Writes to the entry at the watcher's current position; typing in the third box updates
        // mList.get(2) and then notifies the listener.
        mList.get(mPosition).setEditText(s.toString());
        mshuaXin.onClick();
        }
    }

}
