package com.garletro.shuiwubang.activity.user.regist;

import com.garletro.shuiwubang.activity.user.SmsRequestValue;
import com.garletro.shuiwubang.data.user.UserRepository;
import com.roberyao.mvpbase.domain.UseCase;

import rx.Observable;

/**
 * Asks the server to send an SMS code to the phone of the request, for the request's type. Emits
 * a ResultBean ("1" = sent).
 */
public class SmsUseCase extends UseCase<SmsRequestValue> {
    private UserRepository userRepository;

    public SmsUseCase(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(SmsRequestValue requestValues) {
        return userRepository.getAuthCodenNew2(requestValues);
    }
}
