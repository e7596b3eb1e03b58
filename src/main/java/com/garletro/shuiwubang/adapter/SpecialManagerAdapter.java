/*
 * Binds SpecialManager records to item_specialmanager rows showing taxpayer, name, job, hours,
 * phone, address, a photo and a work-state badge. The badge text comes from getWorkState and its
 * fill from getColorState, and both map the codes "1", "2" and "3". On other input they differ: an
 * empty state gets a literal colour while an unknown non-empty code gets zgy_cheng, though both
 * get the same text. Each row has three tap targets that report the record and its current
 * position with the DADIANHUA, QUZHELI or MANYIDUDIAOCHA code.
 */
package com.garletro.shuiwubang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.roberyao.mvpbase.presentation.BaseRecyclerAdapter;
import com.roberyao.mvpbase.presentation.SimpleViewHolder;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.data.user.SpecialManager;
import com.garletro.shuiwubang.widget.RoundImageView;

import java.util.List;

public class SpecialManagerAdapter extends BaseRecyclerAdapter<SpecialManager> {

    /**
     * Action codes sent to the listener: 0 from the dadianhua view, 1 from quzheli, 2 from
     * manyidudiaocha.
     */
    public static final int DADIANHUA = 0;
    public static final int QUZHELI = 1;
    public static final int MANYIDUDIAOCHA = 2;

    Context context;

    public SpecialManagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final SpecialManager data) {

        holder.getView(R.id.company_name, TextView.class).setText(data.getTaxpayer_name());
        holder.getView(R.id.name, TextView.class).setText(data.getReal_name());
        holder.getView(R.id.state, TextView.class).setText(getWorkState(data.getWork_state()));
        // The state view's background must be a GradientDrawable, or this cast throws
        // ClassCastException. mutate() gives each row its own copy of the shared shape.
        GradientDrawable myGrad = (GradientDrawable)holder.getView(R.id.state, TextView.class).getBackground().mutate();
        myGrad.setColor(getColorState(data.getWork_state()));
        holder.getView(R.id.where, TextView.class).setText(data.getJob_name());
        holder.getView(R.id.date, TextView.class).setText(data.getWork_hour());
        holder.getView(R.id.phone, TextView.class).setText(data.getPhone());
        holder.getView(R.id.address, TextView.class).setText(data.getAddress());
        // A photo is loaded only for a non-empty URL, with no placeholder or error image; without
        // one the row shows the default picture, not the photo of the manager it showed before.
        if (!TextUtils.isEmpty(data.getPhoto())) {
            Glide
                    .with(context)
                    .load(data.getPhoto())
                    .into(holder.getView(R.id.photo, RoundImageView.class));
        } else {
            // Clearing first stops an earlier load still running for this recycled view from later
            // overwriting the default picture.
            Glide.with(context).clear(holder.getView(R.id.photo, RoundImageView.class));
            holder.getView(R.id.photo, RoundImageView.class).setImageResource(R.mipmap.profile_image);
        }
        if (hasItemListener()) {
            // The three listeners differ only in their action code. Each reads getAdapterPosition
            // at click time, so the position stays correct after moves.
            holder.getView(R.id.dadianhua).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapterItemListener.onItemClickListener(data, holder.getAdapterPosition(), DADIANHUA, v);
                }
            });
        }

        if (hasItemListener()) {
            holder.getView(R.id.quzheli).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapterItemListener.onItemClickListener(data, holder.getAdapterPosition(), QUZHELI, v);
                }
            });
        }

        if (hasItemListener()) {
            holder.getView(R.id.manyidudiaocha).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapterItemListener.onItemClickListener(data, holder.getAdapterPosition(), MANYIDUDIAOCHA, v);
                }
            });
        }

    }

    /**
     * Maps a state code to a fill colour in two steps. "1", "2" and "3" become 0, 1 and 2, and any
     * other text becomes -1. Those then become zgy_hong, zgy_lv or zgy_huang, or zgy_cheng for -1;
     * for example, "2" gives 1 and then zgy_lv. A null or empty state skips both switches and
     * returns a fixed opaque colour built from literal channels.
     */
    private int getColorState(String state) {
        int i;
        if (TextUtils.isEmpty(state)) {
            i = Color.argb(255, 254,169,0);
        }else {
            switch (state){
                case "1":
                    i = 0;
                    break;
                case "2":
                    i = 1;
                    break;
                case "3":
                    i = 2;
                    break;
                    default:
                        i = -1;
            }
            // The variable i is reused: it holds the index going in and the colour coming out.
            switch (i){
                case 0:
                    i = context.getResources().getColor(R.color.zgy_hong);
                    break;
                case 1:
                    i = context.getResources().getColor(R.color.zgy_lv);
                    break;
                case 2:
                    i = context.getResources().getColor(R.color.zgy_huang);
                    break;
                default:
                    i = context.getResources().getColor(R.color.zgy_cheng);
            }
        }
        return i;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, SpecialManager data, List<Object> payloads) {

    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_specialmanager, parent, false));
    }

    /**
     * The bind uses this for the badge text. "1", "2" and "3" each get their own label, while
     * null, empty or any other code, such as "7", gives the same label "公出".
     */
    public String getWorkState(String state) {
        String value;
        if (TextUtils.isEmpty(state)) {
            value = "公出";
        } else {
            switch (state) {
                case "1":
                    value = "休假";
                    break;
                case "2":
                    value = "在岗";
                    break;
                case "3":
                    value = "开会";
                    break;
                default:
                    value = "公出";
            }
        }
        return value;
    }
}
