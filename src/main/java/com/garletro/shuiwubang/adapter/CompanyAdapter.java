/*
 * Lists Company entries in item_company rows with name, round logo and a marker for the active
 * company. A company whose active_user is "1" gets the current-company label and the selected
 * icon; every other company gets the switch label and the empty-box icon. Five views in each row
 * report clicks to one item listener, each tagged with a view id, so the listener can tell edit,
 * delete, switch and open apart.
 */
package com.garletro.shuiwubang.adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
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
import com.garletro.shuiwubang.data.user.Company;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CompanyAdapter extends BaseRecyclerAdapter<Company> {
    /**
     * An Activity rather than a plain Context, so Glide ties its loads to that activity, and
     * resources for the marker icons are read from it.
     */
    Activity context;

    public CompanyAdapter(Activity mcontext) {
        this.context = mcontext;
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final Company data) {
        holder.getView(R.id.compayn_name, TextView.class).setText(data.getTaxpayer_name());
        String logoUrl = data.getLogo_photo();
        // Without a logo URL, the default company image is set directly. With one, the same image
        // is Glide's error fallback, so every row ends up showing some logo.
        if (!TextUtils.isEmpty(logoUrl)) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.error(R.mipmap.qiye_moren);
            Glide.with(context)
                    .load(logoUrl).apply(requestOptions)
                    .into(holder.getView(R.id.compayn_logo, CircleImageView.class));
        } else {
            holder.getView(R.id.compayn_logo, CircleImageView.class).setImageResource(R.mipmap.qiye_moren);
        }

        // isEmpty guards against a null active_user before equals is called; e.g. "1" marks the
        // row current, while "0", "" or null all show it as switchable.
        if (!TextUtils.isEmpty(data.getActive_user()) && data.getActive_user().equals("1")) {
            holder.getView(R.id.dangqianqiye_tv, TextView.class).setText("当前企业");
            // Both branches set the label and the icon, so a recycled row never keeps the previous
            // company's state.
            holder.getView(R.id.dangqianqiye, ImageView.class).setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.xuanzhong));
        } else {
            holder.getView(R.id.dangqianqiye_tv, TextView.class).setText("切换企业");
            holder.getView(R.id.dangqianqiye, ImageView.class).setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.xuankuang));
        }
        if (hasItemListener()) {
            holder.getView(R.id.bianji).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adapterItemListener.onItemClickListener(data, holder.getAdapterPosition(), R.id.bianji, view);
                }
            });
            holder.getView(R.id.shanchu).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adapterItemListener.onItemClickListener(data, holder.getAdapterPosition(), R.id.shanchu, view);
                }
            });
            holder.getView(R.id.dangqianqiye).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adapterItemListener.onItemClickListener(data, holder.getAdapterPosition(), R.id.dangqianqiye, view);
                }
            });
            // A tap on the label is reported exactly like a tap on the icon: the same id
            // R.id.dangqianqiye, with the icon view rather than the label as the clicked view.
            holder.getView(R.id.dangqianqiye_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adapterItemListener.onItemClickListener(data, holder.getAdapterPosition(), R.id.dangqianqiye, holder.getView(R.id.dangqianqiye));
                }
            });
            // contentview reports its own id and view, marking a tap on the row body.
            holder.getView(R.id.contentview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adapterItemListener.onItemClickListener(data, holder.getAdapterPosition(), R.id.contentview, holder.getView(R.id.contentview));
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, Company mycompanyBean, List<Object> payloads) {

    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company, parent, false);
        return new SimpleViewHolder(view);

    }
}
