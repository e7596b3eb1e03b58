/*
 * Replacement of the unserved mvpbase library: a RecyclerView adapter over a list that may be
 * null; subclasses bind one item at a time.
 */
package com.roberyao.mvpbase.presentation;

import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<SimpleViewHolder> {

    protected AdapterItemListener<T> adapterItemListener;
    private List<T> datas;

    public void setAdapterItemListener(AdapterItemListener<T> adapterItemListener) {
        this.adapterItemListener = adapterItemListener;
    }

    public boolean hasItemListener() {
        return adapterItemListener != null;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas;
    }

    public List<T> getDatas() {
        return datas;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    private T getItem(int position) {
        return datas == null || position >= datas.size() ? null : datas.get(position);
    }

    @Override
    public final void onBindViewHolder(SimpleViewHolder holder, int position) {
        onBindViewHolder(holder, getItem(position));
    }

    @Override
    public final void onBindViewHolder(SimpleViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, getItem(position));
        } else {
            onBindViewHolder(holder, getItem(position), payloads);
        }
    }

    public abstract void onBindViewHolder(SimpleViewHolder holder, T data);

    public abstract void onBindViewHolder(SimpleViewHolder holder, T data, List<Object> payloads);
}
