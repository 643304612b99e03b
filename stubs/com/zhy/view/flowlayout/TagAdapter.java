// Stand-in for the hongyang FlowLayout library (com.zhy.view.flowlayout.TagAdapter), which no registry
// serves: the data source of a TagFlowLayout. It keeps the caller's list itself, so changes to that list
// show after notifyDataChanged().
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 标签数据源。 */
public abstract class TagAdapter<T> {

    /** 数据变化时通知所属的 TagFlowLayout。 */
    interface OnDataChangedListener {
        void onChanged();
    }

    private List<T> datas;
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public TagAdapter(T[] datas) {
        this.datas = new ArrayList<T>(Arrays.asList(datas));
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /** 重新生成所有标签。 */
    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    /** 生成第 position 个标签的视图（不要把它加到 parent 上）。 */
    public abstract View getView(FlowLayout parent, int position, T t);
}
