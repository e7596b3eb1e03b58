/*
 * Wraps the CityDao city list in an Observable so the presenter can run it through the UseCase
 * execute and unSubscribe path.
 */
package com.garletro.shuiwubang.activity.home.selectcity;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.data.db.dao.CityDao;

import rx.Observable;

public class SelectCityUseCase extends UseCase<SelectCityRequestValue> {

    CityDao dao;

    public SelectCityUseCase(CityDao dao) {
        this.dao = dao;
    }

    @Override
    protected Observable buildUseCaseObservable(SelectCityRequestValue requestValue) {
        // Observable.just takes an already computed value, so dao.queryCityList() runs when the
        // observable is built and not when it is subscribed.
        return Observable.just(  dao.queryCityList());
    }

}
