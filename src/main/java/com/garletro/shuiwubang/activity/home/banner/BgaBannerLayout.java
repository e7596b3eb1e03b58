/*
 * Shows news items as an image banner through BGABanner. This layout serves as both the banner's
 * adapter and its click delegate. init inflates the view and loads three built-in items through
 * initdata. setData can later replace them with items from elsewhere. Each page loads its item's
 * photo with Glide, and a tap opens the item's hyperlink in CommonWebViewActivity.
 */
package com.garletro.shuiwubang.activity.home.banner;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.data.home.New;
import com.garletro.shuiwubang.web.CommonWebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class BgaBannerLayout extends FrameLayout implements BGABanner.Adapter<ImageView, New>, BGABanner.Delegate<ImageView, New> {
	BGABanner banner_guide_content;

	public BgaBannerLayout(@NonNull Context context) {
		super(context);
		init();
	}

	public BgaBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BgaBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_bga_banner, this, true);
		banner_guide_content = (BGABanner) findViewById(R.id.banner_guide_content);
		initdata(getDefaultBanner());
	}

	public void initdata(List<New> bannerList) {
		// Auto-play is on only when there is more than one item, so a single banner stays still.
		banner_guide_content.setAutoPlayAble(bannerList.size() > 1);
		// The adapter and delegate are set before setData, so fillBannerItem is ready when pages
		// are built.
		banner_guide_content.setAdapter(this);
		banner_guide_content.setDelegate(this);
		banner_guide_content.setData(bannerList, null);
	}

	public void setData(List<New> bannerList) {
		// Null or empty input changes nothing, and the banner keeps showing its previous items.
		if (bannerList == null || bannerList.size() == 0) {
		} else
			initdata(bannerList);
	}

	/**
	 * No copies are appended at the ends, unlike BaseBannerLayout's list. The list holds just the
	 * three bundled banners.
	 */
	public List<New> getDefaultBanner() {
		List<New> bannerList = new ArrayList<>();
		bannerList.add(New.createBanner("http://www.chinatax.gov.cn/n810351/n2038842/c2896527/content.html", "file:///android_asset/banner3.jpg"));
		bannerList.add(New.createBanner("http://www.chinatax.gov.cn/n810351/n2038842/c2833332/content.html", "file:///android_asset/banner2.jpg"));
		bannerList.add(New.createBanner(
				"http://www.snxa-n-tax.gov.cn/portal/site/site/portal/xags/nrpage.portal?contentId=CI20ZKO3R998L2263DWPSH44RBVGS37G&categoryId=BIZPNZCIL6TYOJHVNPV4Z78FOHUWQY6L",
				"file:///android_asset/banner1.jpg"));

		return bannerList;
	}

	@Override
	public void fillBannerItem(BGABanner banner, ImageView itemView, New model, int position) {
		// A new RequestOptions is built for each item. centerCrop fills the ImageView and trims
		// whatever overflows.
		RequestOptions options = new RequestOptions();
		options.centerCrop();
		 Glide.with(getContext()).load(model.getPhoto()).apply(options).into(itemView);
	}

	@Override
	public void onBannerItemClick(BGABanner banner, ImageView itemView, New model, int position) {
		// Every item opens in the same web view activity, with its hyperlink passed as the data
		// extra.
		getContext().startActivity(new Intent(getContext(), CommonWebViewActivity.class).putExtra("data", model.getHyperlink()));
	}
}
