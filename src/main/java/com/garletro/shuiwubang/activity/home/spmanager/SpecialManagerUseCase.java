/*
 * Turns a request value into the manager list query by passing its user id to
 * UserRepository.systaxpayer. The repository's Observable is returned unchanged to the UseCase
 * base.
 */
package com.garletro.shuiwubang.activity.home.spmanager;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.data.user.UserRepository;

import rx.Observable;

public class SpecialManagerUseCase extends UseCase<SpecialManagerRequestValue> {

    UserRepository userRepository ;

    public SpecialManagerUseCase(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(SpecialManagerRequestValue requestValue) {
        return userRepository.systaxpayer(requestValue.getUserid());
    }

}
