/*
 * Switches the current company by taking both ids out of the request value and passing them to
 * UserRepository.switchCompany, current id first. The presenter has already checked that they are
 * non-empty and differ.
 */
package com.garletro.shuiwubang.activity.my.company;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.data.user.UserRepository;

import rx.Observable;

public class MyCompanySwitchUseCase extends
        UseCase<MyCompanyRequestValue> {
    UserRepository repository;

    public MyCompanySwitchUseCase(UserRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable buildUseCaseObservable(MyCompanyRequestValue rv) {

        return repository.switchCompany(rv.getNowEnterpriseId(), rv.getConfirmentId());
    }
}
