/*
 * Lists ForecastentBean records with the amount as content and a month or quarter label as title,
 * chosen by the constructor's type. Rows whose updateType is 1 are drawn black and are clickable;
 * the others are grey with no click listener. The first position is then forced to black after the
 * colour branch, so its colour never depends on updateType while its clickability still does.
 */
package com.garletro.shuiwubang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.roberyao.mvpbase.presentation.BaseRecyclerAdapter;
import com.roberyao.mvpbase.presentation.SimpleViewHolder;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.data.home.ForecastentBean;

import java.util.List;

public class MessageLishiAdapter extends BaseRecyclerAdapter<ForecastentBean> {
    /**
     * 1 selects the month label for titles; any other value selects the quarter label.
     */
    int type;
    Context context;

    public MessageLishiAdapter(int type, Context context) {
        this.type = type;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final ForecastentBean data) {
        holder.getView(R.id.content, TextView.class).setText(data.getMoney());
        if (type == 1) {
            holder.getView(R.id.title, TextView.class).setText(data.getMonths());
        } else {
            holder.getView(R.id.title, TextView.class).setText(data.getQuarters());
        }
        // Only updateType 1 gets a listener; e.g. a row with updateType 2 is grey and tapping it
        // does nothing.
        if (data.getUpdateType() == 1) {
            holder.getView(R.id.content, TextView.class).setTextColor(context.getResources().getColor(R.color.text_black_color));
            holder.getView(R.id.title, TextView.class).setTextColor(context.getResources().getColor(R.color.text_black_color));
            if (hasItemListener()) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapterItemListener.onItemClickListener(data, holder.getAdapterPosition(), 0, holder.itemView);
                    }
                });
            }
        } else {
            // A recycled row must not keep the listener of an amendable row.
            holder.itemView.setOnClickListener(null);
            holder.getView(R.id.content, TextView.class).setTextColor(context.getResources().getColor(R.color.text_grey));
            holder.getView(R.id.title, TextView.class).setTextColor(context.getResources().getColor(R.color.text_grey));
        }

        // This has to run after the branch above so it overrides that branch's grey.
        if (holder.getPosition() == 0) {
            holder.getView(R.id.content, TextView.class).setTextColor(context.getResources().getColor(R.color.text_black_color));
            holder.getView(R.id.title, TextView.class).setTextColor(context.getResources().getColor(R.color.text_black_color));
        }
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, ForecastentBean data, List<Object> payloads) {

    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_lishi, parent, false);
        return new SimpleViewHolder(view);
    }
}
