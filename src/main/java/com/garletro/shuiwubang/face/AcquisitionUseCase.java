/*
 * Use case that forwards the five personal fields of an acquisition request (name, sex, birth
 * date, address and ID card) to the user repository's acquisition call.
 */
package com.garletro.shuiwubang.face;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.data.user.UserRepository;

import rx.Observable;

public class AcquisitionUseCase extends UseCase<AcquisitionRequestValue> {
    private UserRepository mRepository;

    public AcquisitionUseCase(UserRepository repository) {
        mRepository = repository;
    }

    @Override
    protected Observable buildUseCaseObservable(AcquisitionRequestValue rv) {
        return mRepository.acquisition(rv.getRealName(),rv.getSex(),rv.getBirth(),rv.getAddress(),rv.getIdCard());
    }
}
