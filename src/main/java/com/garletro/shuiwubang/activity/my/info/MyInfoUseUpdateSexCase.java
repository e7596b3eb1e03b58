/*
 * Sends a gender change to UserRepository using the sex code from the request value. Because
 * getSex is called on that value, the caller must pass a non-null request.
 */
package com.garletro.shuiwubang.activity.my.info;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.data.user.UserRepository;

import rx.Observable;

public class MyInfoUseUpdateSexCase extends UseCase<MyInfoRequestValue> {
    UserRepository userRepository;

    public MyInfoUseUpdateSexCase(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    protected Observable buildUseCaseObservable(MyInfoRequestValue myInfoRequestValue) {
        // The sex value is the code "1" or "2" produced from the sheet index.
        return userRepository.personSexUpdate(myInfoRequestValue.getSex());
    }
}
