/*
 * Provides the company-info lookup. It passes an AddCompanyRequestValue, in which the presenter
 * sets only the taxpayer name, to UserRepository.getCompanyInfor and returns the resulting
 * observable.
 */
package com.garletro.shuiwubang.activity.my.company.addcompany;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.data.user.UserRepository;

import rx.Observable;

public class CompanyInfoListUseCase extends UseCase<AddCompanyRequestValue> {
    UserRepository repository;

    public CompanyInfoListUseCase(UserRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable buildUseCaseObservable(AddCompanyRequestValue rv) {
        return repository.getCompanyInfor(rv);
    }
}
