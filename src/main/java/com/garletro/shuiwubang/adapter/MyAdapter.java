/*
 * Shows CommonItem entries as item_common_jiantou rows with a title, a bitmap decoded from the
 * item's resource id, and content text on the first row only. A click passes the item, its current
 * position, code 0 and the row view to the listener.
 */
package com.garletro.shuiwubang.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.roberyao.mvpbase.presentation.BaseRecyclerAdapter;
import com.roberyao.mvpbase.presentation.SimpleViewHolder;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.data.bean.CommonItem;

import java.util.List;

public class MyAdapter extends BaseRecyclerAdapter<CommonItem> {
    Context context;

    public MyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final CommonItem data) {
        // Only the row at adapter position 0 shows content. Both branches set visibility because a
        // recycled holder may still carry the other state.
        if (holder.getAdapterPosition() == 0) {
            holder.getView(R.id.content, TextView.class).setVisibility(View.VISIBLE);
            holder.getView(R.id.content, TextView.class).setText(data.getContent());
        } else {
            holder.getView(R.id.content, TextView.class).setVisibility(View.GONE);
        }
        // Every row hides circle_image and shows image, so this list always uses the plain image
        // view.
        holder.getView(R.id.circle_image).setVisibility(View.GONE);
        holder.getView(R.id.image).setVisibility(View.VISIBLE);
        // getImgId must be a drawable resource id, and the bitmap is decoded again on every bind.
        holder.getView(R.id.image, ImageView.class).setImageBitmap(BitmapFactory.decodeResource(context.getResources(), data.getImgId()));
        holder.getView(R.id.title, TextView.class).setText(data.getTitle());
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
    public void onBindViewHolder(SimpleViewHolder holder, CommonItem data, List<Object> payloads) {

    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_jiantou, parent, false));
    }
}
