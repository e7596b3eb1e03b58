/*
 * Sends a birthday change to UserRepository using the birth string from the request value. Because
 * getBirth is called on that value, the caller must pass a non-null request.
 */
package com.garletro.shuiwubang.activity.my.info;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.data.user.UserRepository;

import rx.Observable;

public class MyInfoUseUpdateBirthdayCase extends UseCase<MyInfoRequestValue> {
    UserRepository userRepository;

    public MyInfoUseUpdateBirthdayCase(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    protected Observable buildUseCaseObservable(MyInfoRequestValue myInfoRequestValue) {
        // The birth string is sent as the activity formatted it, in yyyy-MM-dd form.
        return userRepository.personBirthUpdate(myInfoRequestValue.getBirth());
    }
}
