/*
 * Fills in the view hooks of the paged list base with a vertical RecyclerView. initList sets a
 * linear layout manager, adds the divider from createDivider, and wraps the shared list in the
 * subclass adapter, which notifyListChanged then refreshes in full.
 */
package com.solnozo.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.solnozo.app.R;
import com.solnozo.utils.DividerItemDecoration;

import java.util.List;

/**
 * 用纵向 RecyclerView（条目间画 group_divider 分割线）显示的分页列表页。
 */
public abstract class PagedRecyclerActivity<E> extends PagedListActivity<E> {
    @BindView(R.id.list_view)
    public RecyclerView listView;

    private RecyclerView.Adapter<?> adapter;

    /** 显示 list 的适配器。 */
    protected abstract RecyclerView.Adapter<?> createAdapter(List<E> list);

    /** 条目间的分割线。 */
    protected RecyclerView.ItemDecoration createDivider() {
        return new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.group_divider, 0);
    }

    @Override
    protected void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(manager);
        listView.addItemDecoration(createDivider());
        // The adapter gets the base class's list itself, so rows appended by each page answer show
        // after notifyDataSetChanged.
        adapter = createAdapter(list);
        listView.setAdapter(adapter);
    }

    @Override
    protected View listView() {
        return listView;
    }

    @Override
    protected void notifyListChanged() {
        adapter.notifyDataSetChanged();
    }
}
