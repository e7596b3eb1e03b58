/*
 * Fetches push messages of one type. The whole MessageRequestValue, in which the presenter sets
 * only the type string, is handed to the repository's getMessageBymessageType.
 */
package com.garletro.shuiwubang.activity.Message.messagetype;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.activity.Message.MessageRequestValue;
import com.garletro.shuiwubang.data.home.HomeRepository;

import rx.Observable;

public class MessageTypeUseCase extends UseCase<MessageRequestValue> {
    HomeRepository homeRepository;

    public MessageTypeUseCase(HomeRepository homeRepository) {
        this.homeRepository = homeRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(MessageRequestValue requestValues) {
        return homeRepository.getMessageBymessageType(requestValues);
    }
}
