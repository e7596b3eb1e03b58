/*
 * Search use case for the MVP layer: it holds the HomeRepository it is built with and supplies the
 * observable that UseCase runs for a SearchRequestValue.
 */
package com.garletro.shuiwubang.activity.home.search;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.data.home.HomeRepository;

import rx.Observable;

public class SearchUseCase extends UseCase<SearchRequestValue> {
    HomeRepository homeRepository;

    public SearchUseCase(HomeRepository homeRepository) {
        this.homeRepository = homeRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(SearchRequestValue requestValue) {
        return null;
    }
}
