/*
 * Binds push messages to list rows in one of two layouts, chosen by the type passed to the
 * constructor. A type of 6 inflates item_message_yuce and fills it with a tax period, a
 * filing-state label and an avatar taken from the image URL. Every other type inflates
 * item_notice_new and fills it with sender, source, a fujian flag, a photo and a read-state label.
 * onCreateViewHolder and both bind paths test the same fixed type, so each row is bound by the
 * branch that matches its layout.
 */
package com.garletro.shuiwubang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.roberyao.mvpbase.presentation.BaseRecyclerAdapter;
import com.roberyao.mvpbase.presentation.SimpleViewHolder;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.data.bean.PushMessage;
import com.garletro.shuiwubang.data.user.Account;
import com.garletro.shuiwubang.util.SpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MessageTypeAdapter extends BaseRecyclerAdapter<PushMessage> {
    String title;
    /**
     * Set once in the constructor: 6 selects the yuce layout and binding, and any other value
     * selects the notice layout.
     */
    int type;

    /**
     * Both patterns get the tax year in the first slot and the month or quarter in the second.
     */
    String monthPattern = "%s年%s月";
    String quarterPattern = "%s年第%s季";

    /**
     * The context is used for Glide loads and colour lookups, so it must stay valid while rows are
     * bound.
     */
    public MessageTypeAdapter(Context context, String title, int type) {
        this.context = context;
        this.title = title;
        this.type = type;
    }

    Context context;

    /**
     * Date and content are set for both layouts before one branch fills the type-specific views,
     * and the click listener is attached last.
     */
    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final PushMessage data) {
        holder.getView(R.id.date, TextView.class).setText(data.getCrt_time());
        holder.getView(R.id.content, TextView.class).setText(data.getContent());
        if (type == 6) {
            holder.getView(R.id.title, TextView.class).setText("纳税" + title);
            holder.getView(R.id.name, TextView.class).setText(data.getReal_name());
            holder.getView(R.id.theme, TextView.class).setText(data.getTheme());
            String value;
            // Only a message_type of exactly 1 is monthly. Any other value, including 0 or an
            // unknown code, fills quarterPattern with tax_year and quarter.
            if (data.getMessage_type() == 1) {
                value = String.format(monthPattern, data.getTax_year(), data.getTax_month());
            } else {
                value = String.format(quarterPattern, data.getTax_year(), data.getQuarter());
            }
            holder.getView(R.id.shuikuansuoshuqi, TextView.class).setText(value);
            // Here isRead shows filing state: ent_state 0 gives the unfiled text in colorPrimary,
            // and any other value gives the filed text in gray.
            if (data.getEnt_state() == 0) {
                holder.getView(R.id.isRead, TextView.class).setText("未填报");
                holder.getView(R.id.isRead, TextView.class).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                holder.getView(R.id.isRead, TextView.class).setText("已填报");
                holder.getView(R.id.isRead, TextView.class).setTextColor(context.getResources().getColor(R.color.text_bg_gray));
            }
            // 设置头像
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.gonggao);
            options.placeholder(R.mipmap.gonggao);
            Glide
                    .with(context)
                    .load(data.getImageUrl())
                    .apply(options)
                    .into(holder.getView(R.id.profile_image, CircleImageView.class));
        } else {
            // Job name and real name are joined with no separator, and a null part appears as the
            // text "null".
            holder.getView(R.id.title, TextView.class).setText(data.getJob_name() + data.getReal_name());
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.gonggao);
            options.placeholder(R.mipmap.gonggao);
            Glide
                    .with(context)
                    .load(data.getPhoto())
                    .apply(options)
                    .into(holder.getView(R.id.profile_image, CircleImageView.class));
            holder.getView(R.id.theme, TextView.class).setText(title);
            holder.getView(R.id.origin, TextView.class).setText(data.getTheme());
            holder.getView(R.id.source, TextView.class).setText("来源：" + data.getOffice_address() + data.getCrt_time());
            // 设置附件
            if (!TextUtils.isEmpty(data.getImageUrl())) {
                holder.getView(R.id.fujian, TextView.class).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.fujian, TextView.class).setVisibility(View.GONE);
            }
            // 设置已读
            Account account = new Gson().fromJson(SpUtils.getInstance().getStringValue("LOGIN", ""), Account.class);
            if (account != null && !TextUtils.isEmpty(account.getLogin_token())) {
                // A send_app of 2 marks the message unread, shown in colorPrimary; any other value
                // shows it as read, in gray.
                if (data.getSend_app() == 2) {
                    holder.getView(R.id.isRead, TextView.class).setText("未读");
                    holder.getView(R.id.isRead, TextView.class).setTextColor(context.getResources().getColor(R.color.colorPrimary));
                } else {
                    holder.getView(R.id.isRead, TextView.class).setText("已读");
                    holder.getView(R.id.isRead, TextView.class).setTextColor(context.getResources().getColor(R.color.text_bg_gray));
                }
                holder.getView(R.id.isRead, TextView.class).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.isRead, TextView.class).setVisibility(View.GONE);
            }
        }
        // getAdapterPosition is read at click time, so the reported position follows moves made
        // after this bind; the action code is always 0.
        if (hasItemListener()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapterItemListener.onItemClickListener(data, holder.getAdapterPosition(), 0, v);
                }
            });
        }
    }

    /**
     * Null or empty payloads fall back to the full bind. Any non-empty list, whatever it holds,
     * only recomputes the read label of non-6 rows, and type 6 rows stay as they are.
     */
    @Override
    public void onBindViewHolder(SimpleViewHolder holder, PushMessage data, List<Object> payloads) {
        if (payloads == null || payloads.size() < 1) {
            onBindViewHolder(holder, data);
        } else {
            if (type != 6) {
                Account account = new Gson().fromJson(SpUtils.getInstance().getStringValue("LOGIN", ""), Account.class);
                if (account != null && !TextUtils.isEmpty(account.getLogin_token())) {
                    if (data.getSend_app() == 2) {
                        holder.getView(R.id.isRead, TextView.class).setText("未读");
                        holder.getView(R.id.isRead, TextView.class).setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    } else {
                        holder.getView(R.id.isRead, TextView.class).setText("已读");
                        holder.getView(R.id.isRead, TextView.class).setTextColor(context.getResources().getColor(R.color.text_bg_gray));
                    }
                    holder.getView(R.id.isRead, TextView.class).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.isRead, TextView.class).setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (type == 6) {
            return new SimpleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_yuce, parent, false));
        } else {
            return new SimpleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_new, parent, false));
        }
    }
}
