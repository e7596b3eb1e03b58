/*
 * Shows AllInformTitleBean entries as item_common_middle rows: a round avatar loaded from the icon
 * URL, a count badge, title, content and creation time. Clicking a row passes the bean, its
 * current position, code 0 and the row view to the listener.
 */
package com.garletro.shuiwubang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.roberyao.mvpbase.presentation.BaseRecyclerAdapter;
import com.roberyao.mvpbase.presentation.SimpleViewHolder;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.data.home.AllInformTitleBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PushMessageNewAdapter extends BaseRecyclerAdapter<AllInformTitleBean> {
    Context context;

    public PushMessageNewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final AllInformTitleBean data) {
        // 设置头像
        RequestOptions options = new RequestOptions();
        // The launcher icon stands in while the avatar loads and when loading fails.
        options.error(R.mipmap.ic_launcher);
        options.placeholder(R.mipmap.ic_launcher);
        Glide
                .with(context)
                .load(data.getIcon())
                .apply(options)
                .into(holder.getView(R.id.profile_image, CircleImageView.class));
        // The badge is hidden only for exactly 0. Any other count, including a negative one, is
        // shown as its decimal text, so 3 shows "3". Both branches set visibility so a recycled
        // row does not keep an old badge.
        if (data.getNumber() != 0){
            holder.getView(R.id.number, TextView.class).setText(String.valueOf(data.getNumber()));
            holder.getView(R.id.number, TextView.class).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.number, TextView.class).setVisibility(View.GONE);
        }
        holder.getView(R.id.title, TextView.class).setText(data.getTitle());
        holder.getView(R.id.content, TextView.class).setText(data.getContent());
        holder.getView(R.id.date, TextView.class).setText(data.getCrt_time());
        if (hasItemListener()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind, so it
                    // reflects any moves since.
                    adapterItemListener.onItemClickListener(data, holder.getAdapterPosition(), 0, holder.itemView);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, AllInformTitleBean data, List<Object> payloads) {

    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_middle, parent, false));
    }
}
