package com.garletro.shuiwubang.web;

import com.garletro.shuiwubang.data.user.UserRepository;
import com.roberyao.mvpbase.domain.UseCase;

import rx.Observable;

/**
 * Asks whether one content is favourited, without changing it (the request's type is "0").
 * Emits a ResultBean: "1" = favourited.
 */
public class IsShoucangUseCase extends UseCase<ShoucangRequestValue> {
    private UserRepository userRepository;

    public IsShoucangUseCase(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(ShoucangRequestValue rv) {
        return userRepository.isShoucang(rv.getContentId(), rv.getContentType(), rv.getType());
    }
}
