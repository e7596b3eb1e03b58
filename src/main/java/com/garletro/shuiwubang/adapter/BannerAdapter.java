/*
 * Feeds a ViewPager one page per Banner: it inflates the given item layout, loads the banner's
 * image with Glide and forwards taps to an optional listener. setData swaps the list. Because
 * getItemPosition answers POSITION_NONE, notifyDataSetChanged rebuilds every page from the new
 * list. Each page is a plain view that serves as its own key object.
 */
package com.garletro.shuiwubang.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.roberyao.mvpbase.presentation.AdapterItemListener;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.data.home.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a banner pager: one page per Banner of the list (copies included), each showing its
 * image and reporting a tap to the listener.
 */
public class BannerAdapter extends PagerAdapter {
    private final int itemLayoutRes;
    private final AdapterItemListener<Banner> listener;
    /**
     * Never null, because setData turns null into an empty list, so getCount gives 0 instead of
     * throwing.
     */
    private List<Banner> data = new ArrayList<>();

    public BannerAdapter(int itemLayoutRes, AdapterItemListener<Banner> listener) {
        this.itemLayoutRes = itemLayoutRes;
        this.listener = listener;
    }

    public void setData(List<Banner> data) {
        // The caller's list is kept itself, not copied. This method does not notify the pager, so
        // the caller must call notifyDataSetChanged afterwards.
        this.data = data == null ? new ArrayList<Banner>() : data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final View view = LayoutInflater.from(container.getContext()).inflate(itemLayoutRes, container, false);
        final Banner banner = data.get(position);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        Glide.with(container.getContext()).load(banner.getImageUrl()).into(image);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the banner and position captured when the page was built, 0 as the
                    // third argument, and the page view.
                    listener.onItemClickListener(banner, position, 0, view);
                }
            }
        });
        // The page must be added to the container here, because the pager only keeps the returned
        // key. destroyItem removes it again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Every page is rebuilt after notifyDataSetChanged, so new data replaces the old pages.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
