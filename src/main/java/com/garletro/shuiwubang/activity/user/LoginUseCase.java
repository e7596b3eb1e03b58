/*
 * Lets presenters run UserRepository.login through the UseCase base, which supplies execute and
 * unSubscribe; the request value is passed unchanged and the repository's Observable is returned
 * as is.
 */
package com.garletro.shuiwubang.activity.user;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.data.user.UserRepository;

import rx.Observable;

public class LoginUseCase extends UseCase<LoginRequestValue> {
    UserRepository userRepository;

    public LoginUseCase(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(LoginRequestValue loginRequestValue) {
        return userRepository.login(loginRequestValue);
    }
}
