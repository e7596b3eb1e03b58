/*
 * Shows New items as image cards. Each row inflates item_card_image and lets CardAdapterHelper
 * adjust the card when it is created and again on every bind, passing its position and the item
 * count. The item's photo is loaded with Glide, and clicks go to the adapter's item listener.
 */
package com.garletro.shuiwubang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.roberyao.mvpbase.presentation.BaseRecyclerAdapter;
import com.roberyao.mvpbase.presentation.SimpleViewHolder;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.data.home.New;
import com.garletro.shuiwubang.widget.RoundImageView;
import com.garletro.shuiwubang.widget.card.CardAdapterHelper;

import java.util.List;

public class CardAdapter extends BaseRecyclerAdapter<New> {
    Context context;
    private CardAdapterHelper mCardAdapterHelper;

    public CardAdapter(Context context) {
        this.context = context;
        mCardAdapterHelper = new CardAdapterHelper();
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final New data) {
        mCardAdapterHelper.onBindViewHolder(holder.itemView, holder.getPosition(), getItemCount());
        // No placeholder or error image is set, so the card shows whatever Glide delivers for
        // getPhoto().
        Glide.with(context)
                .load(data.getPhoto()).into(holder.getView(R.id.imageView, RoundImageView.class));
        if (hasItemListener()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time through getAdapterPosition, so it
                    // reflects the row's current place even after items move. The action id is
                    // always 0.
                    adapterItemListener.onItemClickListener(data, holder.getAdapterPosition(), 0, holder.itemView);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, New data, List<Object> payloads) {

    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_image, parent, false);
        mCardAdapterHelper.onCreateViewHolder(parent, view);
        return new SimpleViewHolder(view);
    }
}
