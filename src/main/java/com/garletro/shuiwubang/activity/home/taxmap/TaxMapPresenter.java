/*
 * Loads tax map entries by running TaxMapUseCase with an optional hot filter and passing each
 * emitted list to the view. The subscription is dropped before each new query and on detach.
 */
package com.garletro.shuiwubang.activity.home.taxmap;

import android.text.TextUtils;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.garletro.shuiwubang.data.home.TaxMap;

import java.util.List;

import rx.Subscriber;

public class TaxMapPresenter extends MvpNullObjectBasePresenter<TaxMapContract.View> implements TaxMapContract.Presenter {

    private TaxMapUseCase useCase;

    public TaxMapPresenter(TaxMapUseCase useCase) {
        this.useCase = useCase;
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        this.useCase.unSubscribe();
    }

    @Override
    public void queryTaxMap(String hot) {
        useCase.unSubscribe();
        TaxMapRequestValue rv = new TaxMapRequestValue();
        // A null or empty hot leaves the filter unset. For example, queryTaxMap(null) and
        // queryTaxMap("") build the same unfiltered request.
        if(!TextUtils.isEmpty(hot))rv.setHot(hot);
        this.useCase.execute(new Subscriber<List<TaxMap>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<TaxMap> resource) {
                getView().queryTaxMapSuccess(resource);

            }
        }, rv);
    }
}
