/*
 * Forwards the whole TaxMapRequestValue, including any hot filter, to HomeRepository.taxMapQuery.
 * Its Observable is returned for UseCase.execute to deliver to the presenter.
 */
package com.garletro.shuiwubang.activity.home.taxmap;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.data.home.HomeRepository;

import rx.Observable;

public class TaxMapUseCase extends UseCase<TaxMapRequestValue> {

    HomeRepository homeRepository;

    public TaxMapUseCase(HomeRepository homeRepository) {
        this.homeRepository = homeRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(TaxMapRequestValue requestValue) {
        return homeRepository.taxMapQuery(requestValue);
    }

}
