/*
 * Binds push messages into item_message_yuce rows that show only a fixed title, and passes the
 * message on to the listener when a row is clicked.
 */
package com.garletro.shuiwubang.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.roberyao.mvpbase.presentation.BaseRecyclerAdapter;
import com.roberyao.mvpbase.presentation.SimpleViewHolder;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.data.bean.PushMessage;

import java.util.List;

public class MessageYuCeAdapter extends BaseRecyclerAdapter<PushMessage> {
    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final PushMessage data) {
        // Every row gets the same literal title, whatever the message holds.
        holder.getView(R.id.title, TextView.class).setText("国税专管员");
        if (hasItemListener()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the row is clicked, so it matches the row's
                    // current place; the action code is 0.
                    adapterItemListener.onItemClickListener(data, holder.getAdapterPosition(), 0, v);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, PushMessage data, List<Object> payloads) {

    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_yuce, parent, false));
    }
}
