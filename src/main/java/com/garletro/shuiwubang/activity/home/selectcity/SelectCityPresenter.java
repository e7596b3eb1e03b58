/*
 * Loads the city list for the city picker by running SelectCityUseCase and passing each emitted
 * list to the attached view. The use case subscription is dropped on detach and before every new
 * query.
 */
package com.garletro.shuiwubang.activity.home.selectcity;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.garletro.shuiwubang.data.db.entities.City;

import java.util.ArrayList;

import rx.Subscriber;

public class SelectCityPresenter extends MvpNullObjectBasePresenter<SelectCityContract.View> implements SelectCityContract.Presenter {

    private SelectCityUseCase useCase;

    public SelectCityPresenter(SelectCityUseCase useCase) {
        this.useCase = useCase;
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Stops a running query so its list is not delivered after the view is detached.
        this.useCase.unSubscribe();
    }

    @Override
    public void queryCityList() {
        useCase.unSubscribe();

        // Passes null as the request value, which SelectCityUseCase.buildUseCaseObservable never
        // reads.
        this.useCase.execute(new Subscriber<ArrayList<City>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ArrayList<City> resource) {
                getView().queryCityListSuccess(resource);

            }
        }, null);

    }
}
