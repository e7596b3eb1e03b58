/*
 * Supplies the banner list by returning the repository's getBannerAd observable and ignores the
 * request value. BannerPresenter calls this use case's unSubscribe when its view detaches.
 */
package com.garletro.shuiwubang.activity.home.banner;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.data.home.Banner;
import com.garletro.shuiwubang.data.home.HomeRepository;

import java.util.List;

import rx.Observable;

public class BannerUseCase extends UseCase<BannerRequestValue> {

    HomeRepository repository;

    public BannerUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<List<Banner>> buildUseCaseObservable(BannerRequestValue  rv) {
        return repository.getBannerAd();
    }
}
