/*
 * Rebuilds the home carousel from local storage instead of the network. The JSON string saved
 * under the preference key app/homeCarousel is parsed with Gson into a HomeCarouselBean, emitted
 * once, and then the stream completes.
 */
package com.garletro.shuiwubang.activity.home;

import com.google.gson.Gson;
import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.data.home.HomeCarouselBean;
import com.garletro.shuiwubang.util.SpUtils;

import rx.Observable;
import rx.Subscriber;

/**
 * Needs no repository, so the home presenter creates it directly.
 */
public class HomeDataCacheUseCase extends UseCase<UseCase.RequestValues> {

    @Override
    protected Observable buildUseCaseObservable(RequestValues requestValues) {
        return Observable.create(new Observable.OnSubscribe<HomeCarouselBean>() {
            @Override
            public void call(Subscriber<? super HomeCarouselBean> subscriber) {
                String data = SpUtils.getInstance().getStringValue("app/homeCarousel","");
                Gson gson = new Gson();
                HomeCarouselBean carouselBean = gson.fromJson(data,HomeCarouselBean.class);
                subscriber.onNext(carouselBean);
                subscriber.onCompleted();
            }
        });
    }
}
