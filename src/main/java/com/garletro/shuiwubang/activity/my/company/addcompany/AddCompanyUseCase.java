/*
 * Connects the add-company request to the shared UseCase base. buildUseCaseObservable passes the
 * request value to UserRepository.addCompany and returns that observable for the presenter to
 * subscribe to.
 */
package com.garletro.shuiwubang.activity.my.company.addcompany;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.data.user.UserRepository;

import rx.Observable;

public class AddCompanyUseCase extends UseCase<AddCompanyRequestValue> {
    UserRepository repository;

    public AddCompanyUseCase(UserRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable buildUseCaseObservable(AddCompanyRequestValue rv) {
        return repository.addCompany(rv);
    }
}
