/*
 * Turns a request value into the repository's history observable, reading only its type and name.
 * The UseCase base runs it when the presenter calls execute.
 */
package com.garletro.shuiwubang.activity.Message.messagelishi;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.data.home.HomeRepository;

import rx.Observable;

public class MessageLiShiUseCase extends UseCase<MessageLiShiRequestValue> {
    HomeRepository homeRepository;
    public MessageLiShiUseCase(HomeRepository homeRepository) {
        this.homeRepository = homeRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(MessageLiShiRequestValue mRequest) {
        return homeRepository.forecastHistory(mRequest.getType(),mRequest.getName());
    }

}
