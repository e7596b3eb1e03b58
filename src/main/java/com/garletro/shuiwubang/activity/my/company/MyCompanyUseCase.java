/*
 * Loads the user's companies by passing the paging request value straight to
 * UserRepository.getMyCompany. The presenter's subscriber expects the result to emit an ArrayList
 * of Company.
 */
package com.garletro.shuiwubang.activity.my.company;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.data.user.UserRepository;

import rx.Observable;

public class MyCompanyUseCase extends
        UseCase<MyCompanyRequestValue> {
    UserRepository repository;

    public MyCompanyUseCase(UserRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable buildUseCaseObservable(MyCompanyRequestValue rv) {

        return repository.getMyCompany(rv);
    }
}
