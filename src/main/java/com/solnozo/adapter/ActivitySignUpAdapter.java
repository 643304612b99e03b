/*
 * Shows one editable form row per SignUpDetailEntity in a RecyclerView and writes typed text back
 * into that same entity. onCreateViewHolder inflates the row layout. onBindViewHolder turns
 * recycling off for the holder and passes the list item to displayData. displayData fills the
 * title, the xing icon and the field, then attaches a watcher that copies the field's text into
 * the entity after each change. The list is kept by reference, so the caller's entities hold the
 * entered values.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnozo.app.R;
import com.solnozo.entity.SignUpDetailEntity;

import java.util.List;

public class ActivitySignUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SignUpDetailEntity> mList;
    private Context mContext;

    public ActivitySignUpAdapter(List<SignUpDetailEntity> list, Context context) {
        mList = list;
        mContext = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyHolder holder = new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_activity_sign_up, parent, false));
        return holder;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        // Without this, RecyclerView could reuse the holder for another position. A watcher added
        // by an earlier bind would then copy the new row's text into the old entity.
        myHolder.setIsRecyclable(false);
        myHolder.displayData(mList.get(position));
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private ImageView xing;
        private EditText edit;

        public MyHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            xing = (ImageView) itemView.findViewById(R.id.xing);
            edit = (EditText) itemView.findViewById(R.id.edit);
        }

        public void displayData(final SignUpDetailEntity entity) {
            title.setText(entity.getName());
            // Status 0 shows the xing icon. Any other value removes it from layout (GONE, not
            // INVISIBLE).
            if (entity.getStatus() == 0) {
                xing.setVisibility(View.VISIBLE);
            } else {
                xing.setVisibility(View.GONE);
            }
            edit.setHint(entity.getSuggest());
            // The saved text is set before this bind's watcher is attached, so this watcher does
            // not fire for it.
            edit.setText(entity.getEditText());
            edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Writes into the entity captured at bind time, reading the EditText's current
                    // text, which matches s here.
                    entity.setEditText(edit.getText().toString());
                }
            });
        }
    }

}
