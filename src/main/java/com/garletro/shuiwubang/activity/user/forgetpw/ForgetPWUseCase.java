/*
 * Use case that takes a RegRequestValue and builds its observable by handing that value straight
 * to the user repository's regist call; subscribing and unsubscribing come from the UseCase base.
 */
package com.garletro.shuiwubang.activity.user.forgetpw;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.activity.user.regist.RegRequestValue;
import com.garletro.shuiwubang.data.user.UserRepository;

import rx.Observable;

public class ForgetPWUseCase extends UseCase<RegRequestValue> {

    UserRepository repository;

    public ForgetPWUseCase(UserRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable buildUseCaseObservable(RegRequestValue requestValue) {
        return repository.regist(requestValue);
    }
}
