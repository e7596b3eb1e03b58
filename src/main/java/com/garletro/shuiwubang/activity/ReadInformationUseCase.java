package com.garletro.shuiwubang.activity;

import com.garletro.shuiwubang.data.home.HomeRepository;
import com.roberyao.mvpbase.domain.UseCase;

import rx.Observable;

/**
 * Fetches the user's unread message total (app/unReadAllInform) as a ResultBean. The request
 * values are ignored, so callers pass null.
 */
public class ReadInformationUseCase extends UseCase<UseCase.RequestValues> {
    private HomeRepository homeRepository;

    public ReadInformationUseCase(HomeRepository homeRepository) {
        this.homeRepository = homeRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(UseCase.RequestValues requestValues) {
        return homeRepository.unReadInformation();
    }
}
