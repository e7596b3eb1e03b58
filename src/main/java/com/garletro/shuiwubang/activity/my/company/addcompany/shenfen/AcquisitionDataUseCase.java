/*
 * Wraps UserRepository.acquisitionData as a use case. The request value passed in is ignored, so
 * every execution yields the same repository call.
 */
package com.garletro.shuiwubang.activity.my.company.addcompany.shenfen;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.data.user.UserRepository;

import rx.Observable;

public class AcquisitionDataUseCase extends UseCase<UseCase.RequestValues> {
    UserRepository repository;

    public AcquisitionDataUseCase(UserRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable buildUseCaseObservable(RequestValues requestValues) {
        return repository.acquisitionData();
    }
}
