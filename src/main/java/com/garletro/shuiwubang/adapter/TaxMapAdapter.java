/*
 * Binds TaxMap records into RecyclerView rows, filling the address, tax_name and work_hour texts.
 * The isHot flag decides whether a row shows the taxpayer name or hides the nashuiren_title view.
 * Each row's two buttons report clicks through the shared item listener, with DADIANHUA or QUZHELI
 * as the action code so one listener can tell them apart. setHot has to be called before rows are
 * bound, because the flag is only read during binding.
 */
package com.garletro.shuiwubang.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.roberyao.mvpbase.presentation.BaseRecyclerAdapter;
import com.roberyao.mvpbase.presentation.SimpleViewHolder;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.data.home.TaxMap;

import java.util.List;

public class TaxMapAdapter extends BaseRecyclerAdapter<TaxMap> {

    /**
     * Package-private and false by default, so rows show the taxpayer name unless setHot(true) is
     * called.
     */
    boolean isHot;

    /**
     * Action codes passed as the third argument of onItemClickListener to identify which button
     * was tapped.
     */
    public static final int DADIANHUA = 0;
    public static final int QUZHELI = 1;

    public boolean isHot() {
        return isHot;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params while leaving
        // RecyclerView to attach it.
        return new SimpleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_taxmap, parent, false));
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final TaxMap data) {
        holder.getView(R.id.address, TextView.class).setText(data.getAddress());
        holder.getView(R.id.tax_name, TextView.class).setText(data.getTax_name());
        holder.getView(R.id.work_hour, TextView.class).setText(data.getWork_hour());
        // Only one branch runs per bind: either nashuiren gets the taxpayer name or
        // nashuiren_title is hidden.
        if (!isHot) {
            holder.getView(R.id.nashuiren, TextView.class).setText(data.getTaxpayer_name());
        }   else {
            holder.getView(R.id.nashuiren_title).setVisibility(View.GONE);
        }

        if (hasItemListener()) {
            holder.getView(R.id.dadianhua).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so it reports the row's current
                    // position rather than the one it had when bound.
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
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, TaxMap data, List<Object> payloads) {

    }
}
