/*
 * Turns a request value into the repository's update observable, passing only its id and money to
 * change one entry's amount. The presenter's update path runs it.
 */
package com.garletro.shuiwubang.activity.Message.messagelishi;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.data.home.HomeRepository;

import rx.Observable;

public class MessageUpdateMoneyUseCase extends UseCase<MessageLiShiRequestValue> {
    HomeRepository homeRepository;
    public MessageUpdateMoneyUseCase(HomeRepository homeRepository) {
        this.homeRepository = homeRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(MessageLiShiRequestValue mRequest) {
        return homeRepository.forecastUpdate(mRequest.getId(),mRequest.getMoney());
    }
}
