/*
 * Binds New items into the item_common row: theme, content and remark fill the title, source and
 * date texts, and the photo URL fills the profile image. A row click reaches the item listener
 * with the current adapter position and action id 0.
 */
package com.garletro.shuiwubang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.roberyao.mvpbase.presentation.BaseRecyclerAdapter;
import com.roberyao.mvpbase.presentation.SimpleViewHolder;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.data.home.New;

import java.util.List;

public class CommonItemAdapter extends BaseRecyclerAdapter<New> {
    Context context;

    public CommonItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final New data) {
        holder.getView(R.id.title, TextView.class).setText(data.getTheme());
        holder.getView(R.id.source, TextView.class).setText(data.getContent());
        holder.getView(R.id.date, TextView.class).setText(data.getRemark());
        String portraitUrl = data.getPhoto();
        // An empty or null URL sets ic_launcher directly instead of calling Glide, so a recycled
        // row never keeps the previous item's picture. A non-empty URL that fails to load falls
        // back to the same icon through the error option.
        if (!TextUtils.isEmpty(portraitUrl)) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.error(R.mipmap.ic_launcher);
            Glide.with(context)
                    .load(portraitUrl).apply(requestOptions)
                    .into(holder.getView(R.id.profile_image, ImageView.class));
        } else {
            holder.getView(R.id.profile_image, ImageView.class).setImageResource(R.mipmap.ic_launcher);
        }
        // The listener is attached only when one is registered, and getAdapterPosition is read at
        // click time rather than at bind time.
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
    public void onBindViewHolder(SimpleViewHolder holder, New servicecontentBean, List<Object> payloads) {

    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common, parent, false);
        return new SimpleViewHolder(view);
    }
}
