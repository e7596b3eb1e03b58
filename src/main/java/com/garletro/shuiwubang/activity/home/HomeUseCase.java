/*
 * Requests the home carousel data from the repository's homeCarousel. The HomeRequestValue passed
 * in is not used, and the presenter passes null.
 */
package com.garletro.shuiwubang.activity.home;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.data.home.HomeRepository;

import rx.Observable;

public class HomeUseCase extends UseCase<HomeRequestValue> {

    private HomeRepository mRepository;

    public HomeUseCase(HomeRepository mRepository) {
        this.mRepository = mRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(HomeRequestValue requestValues) {
        return mRepository.homeCarousel();
    }
}
