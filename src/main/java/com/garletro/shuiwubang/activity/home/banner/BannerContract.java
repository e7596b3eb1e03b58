/*
 * Defines the banner screen's contract: a view that accepts a banner list and can be refreshed,
 * and a presenter that adds nothing to Mosby's attach and detach.
 */
package com.garletro.shuiwubang.activity.home.banner;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.garletro.shuiwubang.data.home.Banner;

import java.util.List;

public interface BannerContract {
    interface View extends MvpView {
        void setData(List<Banner> banners);

        void refresh();
    }

    interface Presenter extends MvpPresenter<View> {

    }
}
