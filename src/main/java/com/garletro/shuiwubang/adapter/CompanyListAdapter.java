/*
 * Lists CompanyInfo entries in the item_city row layout, showing each taxpayer name and, when
 * there is one, a count badge. Row clicks go to the item listener.
 */
package com.garletro.shuiwubang.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.roberyao.mvpbase.presentation.BaseRecyclerAdapter;
import com.roberyao.mvpbase.presentation.SimpleViewHolder;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.data.user.CompanyInfo;

import java.util.List;

public class CompanyListAdapter extends BaseRecyclerAdapter<CompanyInfo> {

    public CompanyListAdapter() {

    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final CompanyInfo data) {
        holder.getView(R.id.city_name_text_view, TextView.class).setText(data.getTaxpayer_name());
        // The number view shows only for a non-empty value other than "0": "3" is shown, while
        // "0", "" or null hide it with GONE so it takes no space. Both branches set visibility, so
        // a recycled row does not keep a badge from an earlier item.
        if (!TextUtils.isEmpty(data.getNumber()) && !data.getNumber().equals("0")) {
            holder.getView(R.id.number, TextView.class).setText(data.getNumber());
            holder.getView(R.id.number, TextView.class).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.number, TextView.class).setVisibility(View.GONE);
        }
        if (hasItemListener()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view passed here is the clicked one, v, which is the row itself.
                    adapterItemListener.onItemClickListener(data, holder.getAdapterPosition(), 0, v);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, CompanyInfo companyInfo, List<Object> payloads) {

    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new SimpleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false));
    }
}
