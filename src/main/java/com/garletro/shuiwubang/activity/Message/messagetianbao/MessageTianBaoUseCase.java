/*
 * Sends a forecast submission. buildUseCaseObservable passes the request's forecastent id and tax
 * amount, in that order, to the repository's subforecast call and returns its observable.
 */
package com.garletro.shuiwubang.activity.Message.messagetianbao;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.data.home.HomeRepository;

import rx.Observable;

public class MessageTianBaoUseCase extends UseCase<MessageTianBaoRequestValue> {

	HomeRepository homeRepository;

    public MessageTianBaoUseCase(HomeRepository homeRepository) {
    	this.homeRepository = homeRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(MessageTianBaoRequestValue requestValues) {
    	return this.homeRepository.subforecast(requestValues.getForecastentId(), requestValues.getTaxMoney());
    }
}
