/*
 * Removes a company by handing the presenter's request value, which carries only the enterprise
 * id, to UserRepository.deleteCompany and returning that Observable for the base UseCase to run.
 */
package com.garletro.shuiwubang.activity.my.company;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.data.user.UserRepository;

import rx.Observable;

public class MyCompanyDeleteUseCaseUseCase extends
        UseCase<MyCompanyRequestValue> {
    UserRepository repository;

    public MyCompanyDeleteUseCaseUseCase(UserRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable buildUseCaseObservable(MyCompanyRequestValue rv) {

        return repository.deleteCompany(rv);
    }
}
