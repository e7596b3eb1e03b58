/*
 * Builds its observable from HomeRepository.getallInformTitle; the presenter runs it for flag 0
 * and for getallInformTitle.
 */
package com.garletro.shuiwubang.activity.Message;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.data.home.HomeRepository;

import rx.Observable;

public class MessageListUseCase extends UseCase<MessageRequestValue> {
    private HomeRepository homeRepository;

    public MessageListUseCase(HomeRepository homeRepository) {
        this.homeRepository = homeRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(MessageRequestValue requestValues) {
        // The request values are passed on unchanged and may be null, which is what
        // getallInformTitle sends.
        return homeRepository.getallInformTitle(requestValues);
    }
}
