package com.garletro.shuiwubang.web;

import com.garletro.shuiwubang.data.user.UserRepository;
import com.roberyao.mvpbase.domain.UseCase;

import rx.Observable;

/**
 * Toggles the favourite of one content. Emits a ResultBean: "1" = now favourited, anything else
 * = removed.
 */
public class ShoucangUseCase extends UseCase<ShoucangRequestValue> {
    private UserRepository userRepository;

    public ShoucangUseCase(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(ShoucangRequestValue rv) {
        return userRepository.shoucang(rv.getContentId(), rv.getContentType());
    }
}
