/*
 * Wraps the user repository's logout Observable as a use case and ignores its request value, so
 * callers may pass null.
 */
package com.garletro.shuiwubang.activity.my;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.data.user.UserRepository;

import rx.Observable;

public class MyUseCase extends UseCase<MyRequestValue> {
    UserRepository userRepository;

    public MyUseCase(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(MyRequestValue myRequestValue) {
        return userRepository.logout();
    }
}
