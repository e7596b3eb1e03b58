/*
 * Turns a ChangePwRequestValue into the repository's update-password Observable, passing the new
 * password first and the old password second, in the same order the presenter set them.
 */
package com.garletro.shuiwubang.activity.my.changepw;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.data.user.UserRepository;

import rx.Observable;

public class ChangePwUseCase extends UseCase<ChangePwRequestValue> {
    UserRepository repository;

    public ChangePwUseCase(UserRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable buildUseCaseObservable(ChangePwRequestValue rv) {
        return repository.updatePassword(rv.getNewPassword(), rv.getOldPassword());
    }
}
