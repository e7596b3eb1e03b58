/*
 * Lists push messages in item_pushmessage rows with the theme as title, the content in source, the
 * creation time and a read label. Clicks forward the message, its current position and code 0.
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

public class PushMessageAdapter extends BaseRecyclerAdapter<PushMessage> {

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final PushMessage data) {
        holder.getView(R.id.title, TextView.class).setText(data.getTheme());
        holder.getView(R.id.source, TextView.class).setText(data.getContent());
        holder.getView(R.id.date, TextView.class).setText(data.getCrt_time());
        // This label is shown whether or not anyone is logged in and keeps the layout's colour. A
        // send_app of 2 gives the unread text, and any other value gives the read text.
        if (data.getSend_app() == 2){
            holder.getView(R.id.isRead, TextView.class).setText("未读");
        }else {
            holder.getView(R.id.isRead, TextView.class).setText("已读");
        }
        if (hasItemListener()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapterItemListener.onItemClickListener(data, holder.getAdapterPosition(), 0, holder.itemView);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, PushMessage data, List<Object> payloads) {

    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pushmessage, parent, false));
    }
}
