/*
 * Adapts the user repository's registration call to the UseCase base: executing with a
 * RegRequestValue runs the Observable that repository.regist returns.
 */
package com.garletro.shuiwubang.activity.user.regist;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.data.user.UserRepository;

import rx.Observable;

public class RegUseCase extends UseCase<RegRequestValue> {

    UserRepository repository;

    public RegUseCase(UserRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable buildUseCaseObservable(RegRequestValue parameter) {
        return repository.regist(parameter);
    }
}
