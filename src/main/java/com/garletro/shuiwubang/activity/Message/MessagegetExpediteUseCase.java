/*
 * Returns HomeRepository's expedite list observable, which MessagePresenter runs for flag 2 and
 * delivers to setData.
 */
package com.garletro.shuiwubang.activity.Message;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.data.home.HomeRepository;

import rx.Observable;

public class MessagegetExpediteUseCase extends UseCase<MessageRequestValue> {
    private HomeRepository homeRepository;

    public MessagegetExpediteUseCase(HomeRepository homeRepository) {
        this.homeRepository = homeRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(MessageRequestValue requestValues) {
        // The request values arrive from the presenter with no fields set.
        return homeRepository.getExpedite(requestValues);
    }
}
