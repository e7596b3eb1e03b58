/*
 * Replacement of the unserved mvpbase library: a view holder that finds its row's views by id.
 */
package com.roberyao.mvpbase.presentation;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SimpleViewHolder extends RecyclerView.ViewHolder {

    public SimpleViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        return itemView.findViewById(id);
    }

    public <V extends View> V getView(int id, Class<V> type) {
        return type.cast(itemView.findViewById(id));
    }
}
