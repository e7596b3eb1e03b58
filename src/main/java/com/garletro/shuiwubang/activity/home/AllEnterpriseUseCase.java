/*
 * Fetches the enterprise list from the repository's allEnterprise. The request values are ignored,
 * so the presenter passes null.
 */
package com.garletro.shuiwubang.activity.home;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.data.home.HomeRepository;

import rx.Observable;

public class AllEnterpriseUseCase extends UseCase<UseCase.RequestValues>  {

    private HomeRepository mRepository;

    public AllEnterpriseUseCase(HomeRepository mRepository) {
        this.mRepository = mRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(RequestValues requestValues) {
        return mRepository.allEnterprise();
    }
}
