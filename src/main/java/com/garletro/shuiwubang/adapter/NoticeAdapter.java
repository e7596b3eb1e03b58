/*
 * Binds Notice records to item_notice_new rows: a header from job and real name, content, a fixed
 * theme label, the notice's theme in origin, its source, a fujian flag, an avatar from the icon
 * URL and a read-state label. The read label depends on the login saved under "LOGIN" and is
 * hidden when that login or its token is missing. Payload updates redo only the read label, so
 * read state can change without reloading the avatar.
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
import com.garletro.shuiwubang.data.notice.Notice;
import com.garletro.shuiwubang.data.user.Account;
import com.garletro.shuiwubang.util.SpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class NoticeAdapter extends BaseRecyclerAdapter<Notice> {
    Context context;

    public NoticeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final Notice data) {
        holder.getView(R.id.date, TextView.class).setText(data.getCrt_time());
        // The name parts are joined with no separator, and a null part appears as "null".
        holder.getView(R.id.title, TextView.class).setText(data.getJob_name() + data.getRealname());
        holder.getView(R.id.content, TextView.class).setText(data.getContent());
        // Every notice gets the same theme label; the notice's own theme goes to origin instead.
        holder.getView(R.id.theme, TextView.class).setText("公告公示");
        holder.getView(R.id.origin, TextView.class).setText(data.getTheme());
        holder.getView(R.id.source, TextView.class).setText("来源：" + data.getOrigin());
        // 设置附件
        if (!TextUtils.isEmpty(data.getImageUrl())) {
            holder.getView(R.id.fujian, TextView.class).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.fujian, TextView.class).setVisibility(View.GONE);
        }
        // 设置头像
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.gonggao);
        options.placeholder(R.mipmap.gonggao);
        // gonggao is shown while the icon loads and if the load fails.
        Glide
                .with(context)
                .load(data.getIcon())
                .apply(options)
                .into(holder.getView(R.id.profile_image, CircleImageView.class));
        // 设置已读
        Account account = new Gson().fromJson(SpUtils.getInstance().getStringValue("LOGIN", ""), Account.class);
        if (account != null && !TextUtils.isEmpty(account.getLogin_token())) {
            // A send_app of 2 means unread, shown in colorPrimary. Any other value, such as 1,
            // gives the read text in gray.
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
        if (hasItemListener()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is fetched at click time, so it stays current even if rows
                    // moved after binding; the code is always 0.
                    adapterItemListener.onItemClickListener(data, holder.getAdapterPosition(), 0, v);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, Notice data, List<Object> payloads) {
        // Null or empty payloads mean a full rebind. Any non-empty list only recomputes the read
        // label, using the same rules as the full bind.
        if (payloads == null || payloads.size() < 1) {
            onBindViewHolder(holder, data);
        } else {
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

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_new, parent, false));
    }
}
