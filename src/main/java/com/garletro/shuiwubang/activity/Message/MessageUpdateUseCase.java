/*
 * Returns HomeRepository's updateMessageStatue observable for the id that updateRead sets on the
 * request values.
 */
package com.garletro.shuiwubang.activity.Message;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.data.home.HomeRepository;

import rx.Observable;

public class MessageUpdateUseCase extends UseCase<MessageRequestValue> {
    private HomeRepository homeRepository;

    public MessageUpdateUseCase(HomeRepository homeRepository) {
        this.homeRepository = homeRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(MessageRequestValue requestValues) {
        // MessagePresenter ignores the emitted value; only its arrival counts as success.
        return homeRepository.updateMessageStatue(requestValues);
    }
}
