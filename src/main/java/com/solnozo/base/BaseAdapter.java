/*
 * Adapter base that holds a context, an inflater made from it and a list that is never null; each
 * position maps directly to a list index and an item id.
 */
package com.solnozo.base;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView / GridView 适配器基类：持有上下文和数据列表，子类只需实现 getView。
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

    private final Context context;
    private List<T> list;
    private final LayoutInflater layoutInflater;

    public BaseAdapter(Context context, List<T> list) {
        this.context = context;
        // A null list is replaced with an empty one, so getCount returns 0 instead of failing.
        this.list = list != null ? list : new ArrayList<T>();
        this.layoutInflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list != null ? list : new ArrayList<T>();
        // Notifies the attached view so it redraws from the new list.
        notifyDataSetChanged();
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        // There is no range check; a position outside the list throws IndexOutOfBoundsException.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever items shift.
        return position;
    }
}
