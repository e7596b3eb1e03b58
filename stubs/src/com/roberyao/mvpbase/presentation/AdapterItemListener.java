/*
 * Replacement of the unserved mvpbase library: a row action of a BaseRecyclerAdapter; id tells
 * which view or action of the row was used.
 */
package com.roberyao.mvpbase.presentation;

import android.view.View;

public interface AdapterItemListener<T> {
    void onItemClickListener(T data, int position, int id, View view);
}
