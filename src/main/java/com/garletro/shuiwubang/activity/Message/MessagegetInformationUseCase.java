/*
 * Returns HomeRepository's information list observable, which MessagePresenter runs for flag 1 and
 * delivers to the view as PushMessage items.
 */
package com.garletro.shuiwubang.activity.Message;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.data.home.HomeRepository;

import rx.Observable;

public class MessagegetInformationUseCase extends UseCase<MessageRequestValue> {
    private HomeRepository homeRepository;

    public MessagegetInformationUseCase(HomeRepository homeRepository) {
        this.homeRepository = homeRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(MessageRequestValue requestValues) {
        // The request values arrive from the presenter with no fields set.
        return homeRepository.getInformation(requestValues);
    }
}
