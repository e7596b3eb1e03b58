/*
 * Binds the Items held by BaseRecyclerAdapter to grid cells inflated from item_grid_text, setting
 * each cell's name text. A click handler is attached only when the base adapter reports a
 * listener. That handler reports the item together with the holder's position at tap time.
 */
package com.garletro.shuiwubang.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.roberyao.mvpbase.presentation.BaseRecyclerAdapter;
import com.roberyao.mvpbase.presentation.SimpleViewHolder;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.data.bean.Item;

import java.util.List;

/**
 * Cells of the topic grid: each shows the item's name and reports a tap with its Item.
 */
public class ItemListAdapter extends BaseRecyclerAdapter<Item> {

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_text, parent, false));
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final Item data) {
        holder.getView(R.id.name, TextView.class).setText(data.getName());
        if (hasItemListener()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read when the tap happens, so it follows moves made
                    // since binding. It is RecyclerView.NO_POSITION (-1) if the item was removed
                    // while a layout is pending.
                    adapterItemListener.onItemClickListener(data, holder.getAdapterPosition(), 0, v);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, Item data, List<Object> payloads) {

    }
}
