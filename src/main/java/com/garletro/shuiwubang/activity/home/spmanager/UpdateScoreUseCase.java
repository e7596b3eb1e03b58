/*
 * Submits a rating by reading the user id, real name and score from a TaxMapRequestValue and
 * passing them to HomeRepository.updateScore. That call's Observable is what the presenter's
 * subscriber receives through UseCase.execute.
 */
package com.garletro.shuiwubang.activity.home.spmanager;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.activity.home.taxmap.TaxMapRequestValue;
import com.garletro.shuiwubang.data.home.HomeRepository;

import rx.Observable;

public class UpdateScoreUseCase extends UseCase<TaxMapRequestValue> {

    private HomeRepository mRepository;

    public UpdateScoreUseCase(HomeRepository mRepository) {
        this.mRepository = mRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(TaxMapRequestValue requestValue) {
        return mRepository.updateScore( requestValue.getUserId() , requestValue.getRealname() ,requestValue.getNum());
    }

}
