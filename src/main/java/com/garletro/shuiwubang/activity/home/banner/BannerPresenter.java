/*
 * Holds the banner use case for a BannerContract.View. It unsubscribes that use case when the view
 * detaches, so a pending request does not outlive the view.
 */
package com.garletro.shuiwubang.activity.home.banner;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;

public class BannerPresenter extends MvpNullObjectBasePresenter<BannerContract.View> implements BannerContract.Presenter {

    private BannerUseCase useCase;

    public BannerPresenter(BannerUseCase useCase) {
        this.useCase = useCase;
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // The superclass detaches first, then the use case's subscription is dropped.
        useCase.unSubscribe();
    }
}
