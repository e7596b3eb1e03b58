/*
 * Shows picked LocalMedia images as thumbnails, followed by one extra tile with the add icon.
 * Every row, including the add tile, sends clicks to the item listener with its adapter position,
 * so the listener can tell the add tile apart by position.
 */
package com.garletro.shuiwubang.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jiongbull.jlog.JLog;
import com.luck.picture.lib.entity.LocalMedia;
import com.roberyao.mvpbase.presentation.BaseRecyclerAdapter;
import com.roberyao.mvpbase.presentation.SimpleViewHolder;
import com.garletro.shuiwubang.R;

import java.io.File;
import java.util.List;

public class ItemImageAdapter extends BaseRecyclerAdapter<LocalMedia> {
    Activity activity;

    /**
     * Must be called before the first bind, since both branches below pass activity to Glide.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        super.getItemCount();
        // One slot more than the data, for the add tile: 3 images give 4 rows, with positions 0-2
        // as images and 3 as the tile. Null data still gives 1 row.
        return getDatas() != null ? getDatas().size() + 1 : 1;
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final LocalMedia item) {
        // The last position draws the add icon without touching item, so getPath is read only for
        // positions backed by data.
        if (holder.getAdapterPosition() == getItemCount() - 1) {
            Glide.with(activity)
                    .load(R.mipmap.add).into(holder.getView(R.id.image, ImageView.class));
        } else {
            JLog.e(item.getPath());
            Glide.with(activity)
                    .load(new File(item.getPath())).into(holder.getView(R.id.image, ImageView.class));
        }
        if (hasItemListener()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapterItemListener.onItemClickListener(item, holder.getAdapterPosition(), 0, holder.itemView);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, LocalMedia newsChild, List<Object> payloads) {

    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new SimpleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false));
    }
}
