/*
 * Turns a request value into the repository call that loads one forecast record by its forecastent
 * id. Only the id is read from the request, so any other field set on it is ignored here.
 */
package com.garletro.shuiwubang.activity.Message.messagetianbao;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.data.home.HomeRepository;

import rx.Observable;

public class MessageSelectForecastUseCase extends UseCase<MessageTianBaoRequestValue> {

	HomeRepository homeRepository;

    public MessageSelectForecastUseCase(HomeRepository homeRepository) {
    	this.homeRepository = homeRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(MessageTianBaoRequestValue requestValues) {
    	return this.homeRepository.selectForecastById(requestValues.getForecastentId());
    }
}
