/*
 * Shows a two-level subject picker: each row is a top-level subject name above a nested two-column
 * grid of its child subjects, built with WenkuTwoSubjectAdapter. Taps on a parent row or a child
 * cell both go to the one SubjectItemClick set through setListener, with the subject's name and
 * id. After either tap, notifyDataSetChanged redraws the whole outer list. Every bind builds a new
 * child adapter and layout manager for the nested RecyclerView. setListener must be called before
 * the first tap, as both click paths call the listener directly.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnozo.app.R;
import com.solnozo.entity.EntityPublic;

import java.util.ArrayList;
import java.util.List;

public class PDFOneSubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EntityPublic> mList;
    private Context mContext;
    /**
     * Shared by every holder and reassigned only when a row has children; otherwise the previous
     * value feeds the hidden grid.
     */
    private List<EntityPublic> twoList = new ArrayList<>();
    /**
     * Points to the child adapter from the latest bind; each row's grid keeps its own instance.
     */
    WenkuTwoSubjectAdapter adapter;
    /**
     * Single receiver for both parent-row and child-cell taps.
     */
    SubjectItemClick listener;

    public void setListener(SubjectItemClick listener) {
        this.listener = listener;
    }

    public PDFOneSubjectAdapter(List<EntityPublic> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pdf_subject_one, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder mHolder = (MyHolder) holder;
        mHolder.displayData(mList.get(position));
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView one_subject_text;
        RecyclerView recycler;

        public MyHolder(View itemView) {
            super(itemView);
            one_subject_text = itemView.findViewById(R.id.one_subject_text);
            recycler = itemView.findViewById(R.id.recycler);
        }

        public void displayData(final EntityPublic entity) {
            // The "全部" entry and any subject without a child list hide the grid; every other
            // subject shows it and supplies its children.
            if (entity.getSubjectName().equals("全部") || entity.getChildSubjectList() == null) {
                recycler.setVisibility(View.GONE);
            } else {
                recycler.setVisibility(View.VISIBLE);
                twoList = entity.getChildSubjectList();
            }
            // A new adapter and a GridLayoutManager with two spans are created on each bind, so a
            // recycled row never keeps the previous subject's children.
            adapter = new WenkuTwoSubjectAdapter(twoList, mContext);
            GridLayoutManager manager = new GridLayoutManager(mContext, 2);
            manager.setOrientation(GridLayoutManager.VERTICAL);
            recycler.setLayoutManager(manager);
            // With nested scrolling off, the inner grid does not take part in nested scrolling
            // with the outer list.
            recycler.setNestedScrollingEnabled(false);
            recycler.setAdapter(adapter);
            one_subject_text.setText(entity.getSubjectName());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSubjectItem(entity.getSubjectName(), entity.getSubjectId());
                    // A full refresh after the tap rebinds every row, including all nested grids.
                    notifyDataSetChanged();
                }
            });

            // Child taps are relayed with the child's own name and id, so the outer listener sees
            // both levels through one callback.
            adapter.setListener(new WenkuTwoSubjectAdapter.SubjectItemClick() {
                @Override
                public void onSubjectItem(String name, int id) {
                    listener.onSubjectItem(name, id);
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Callback for a chosen subject at either level, given its name and id.
     */
    public interface SubjectItemClick {
        void onSubjectItem(String name, int subjectId);
    }
}
