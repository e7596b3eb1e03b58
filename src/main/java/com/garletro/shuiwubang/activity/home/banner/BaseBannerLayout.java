/*
 * Shows a looping, auto-advancing image banner in a ViewPager with a page indicator. A tapped
 * banner opens its ad URL in CommonWebViewActivity. The banner list is padded so its last two
 * items repeat the first two. A five-second Rx timer advances mCurrentPage. Whenever scrolling
 * settles on a padding page at either end, the pager jumps without animation to the matching real
 * page and mCurrentPage resyncs. init starts from a built-in list, and setData replaces it, so
 * callers must pad their lists the same way.
 */
package com.garletro.shuiwubang.activity.home.banner;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.hannesdorfmann.mosby.mvp.layout.MvpFrameLayout;
import com.rd.PageIndicatorView;
import com.rd.animation.AnimationType;
import com.roberyao.mvpbase.presentation.AdapterItemListener;
import com.garletro.shuiwubang.Injection;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.adapter.BannerAdapter;
import com.garletro.shuiwubang.data.home.Banner;
import com.garletro.shuiwubang.web.CommonWebViewActivity;
import com.garletro.shuiwubang.widget.ViewPagerScroller;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BaseBannerLayout extends MvpFrameLayout<BannerContract.View, BannerContract.Presenter> implements BannerContract.View {
	private BannerAdapter    bannerAdapter;
	private PageIndicatorView pageIndicatorView;
	private ViewPager viewPager;
	/**
	 * This is the page the timer last moved to. It is overwritten from the pager each time
	 * scrolling settles, so a manual swipe also changes where the next tick goes.
	 */
	int     mCurrentPage;
	/**
	 * A tapped banner opens its ad URL in the in-app web view, whatever its position.
	 */
	AdapterItemListener<Banner> adapterItemListener           = new AdapterItemListener<Banner>() {
		@Override
		public void onItemClickListener(Banner data, int position, int id, View view) {
			getContext().startActivity(new Intent(getContext(), CommonWebViewActivity.class).putExtra("data", data.getAdUrl()));
		}
	};
	/** The page timer; it ends when the layout leaves its window. */
	private Subscription timer;

	public BaseBannerLayout(@NonNull Context context) {
		super(context);
		init();
	}

	public BaseBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BaseBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public BaseBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	@NonNull
	@Override
	public BannerContract.Presenter createPresenter() {
		// Each layout builds its own presenter around the injected banner use case.
		return new BannerPresenter(Injection.provideBannerUseCase());
	}

	public void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_banner, this, true);
		viewPager = (ViewPager) findViewById(R.id.view_page);
		pageIndicatorView = (PageIndicatorView) findViewById(R.id.page_indicator);
		// getItemLayoutRes and getDefaultBanner are overridable and run from the constructor, so a
		// subclass override runs before that subclass's own fields are initialised.
		bannerAdapter = new BannerAdapter(getItemLayoutRes(), adapterItemListener);
		bannerAdapter.setData(getDefaultBanner());
		viewPager.setAdapter(bannerAdapter);
		pageIndicatorView.setDynamicCount(true);
		pageIndicatorView.setAnimationType(AnimationType.COLOR);
		ViewPagerScroller scroller = new ViewPagerScroller(viewPager.getContext());
		scroller.initViewPagerScroll(viewPager);
		// 定时任务
		timer = Observable.interval(5, 5, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
			@Override
			public void call(Long aLong) {
				// Ticks arrive on the main thread, first after five seconds and then every five.
				// With the five default items, pages go 1, 2, 3, 4, and settling on 4 jumps back
				// to 1, so the counter stays within the adapter.
				mCurrentPage++;
				viewPager.setCurrentItem(mCurrentPage);
				// The last two items copy the first two, so page p shows banner p % (count - 2).
				pageIndicatorView.setSelection(mCurrentPage % (viewPager.getAdapter().getCount() - 2));
			}
		});

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {
				switch (state) {
				// Wrapping only after scrolling has stopped keeps the jump unseen.
				case ViewPager.SCROLL_STATE_IDLE:
					// length counts the real banners. With five items, length is 3: settling on
					// page 0 jumps to page 3, and settling on page 4 jumps to page 1. Each pair
					// shows the same banner.
					int length = viewPager.getAdapter().getCount() - 2;
					if (viewPager.getCurrentItem() == 0) {
						viewPager.setCurrentItem(length, false);
					} else if (viewPager.getCurrentItem() == length + 1) {
						viewPager.setCurrentItem(1, false);
					}
					mCurrentPage = viewPager.getCurrentItem();
					break;

				default:
					break;

				}
			}
		});
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		timer.unsubscribe();
	}

	@Override
	public void setData(List<Banner> bannerList) {
		// The indicator leaves out the two trailing copies, so a padded list of five shows three
		// dots. The adapter still gets the full padded list.
		pageIndicatorView.setCount(bannerList.size() - 2);
		bannerAdapter.setData(bannerList);
		bannerAdapter.notifyDataSetChanged();
	}

	@Override
	public void refresh() {

	}

	public int getItemLayoutRes() {
		return R.layout.item_banner_image;
	}

	/**
	 * The built-in list holds three banners backed by bundled asset images. Copies of the first
	 * two are appended for the wrap-around in onPageScrollStateChanged.
	 */
	public List<Banner> getDefaultBanner() {
		List<Banner> bannerList = new ArrayList(1);
		bannerList.add(Banner.createBanner(
				"http://www.snxa-n-tax.gov.cn/portal/site/site/portal/xags/nrpage.portal?contentId=CI20ZKO3R998L2263DWPSH44RBVGS37G&categoryId=BIZPNZCIL6TYOJHVNPV4Z78FOHUWQY6L",
				"file:///android_asset/banner1.jpg"));
		bannerList.add(Banner.createBanner("http://www.chinatax.gov.cn/n810351/n2038842/c2833332/content.html", "file:///android_asset/banner2.jpg"));
		bannerList.add(Banner.createBanner("http://www.chinatax.gov.cn/n810351/n2038842/c2896527/content.html", "file:///android_asset/banner3.jpg"));
		//伪造首尾  ，其实是第一项和最后一项
		bannerList.add(Banner.createBanner(
				"http://www.snxa-n-tax.gov.cn/portal/site/site/portal/xags/nrpage.portal?contentId=CI20ZKO3R998L2263DWPSH44RBVGS37G&categoryId=BIZPNZCIL6TYOJHVNPV4Z78FOHUWQY6L",
				"file:///android_asset/banner1.jpg"));
		bannerList.add(Banner.createBanner("http://www.chinatax.gov.cn/n810351/n2038842/c2833332/content.html", "file:///android_asset/banner2.jpg"));

		return bannerList;
	}

}
