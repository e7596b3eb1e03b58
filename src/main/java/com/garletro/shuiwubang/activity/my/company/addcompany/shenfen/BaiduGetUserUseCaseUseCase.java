/*
 * Adapts a request holding an access token, a user id and a group id into a
 * BaiduRepository.getUser call, returning that repository's observable unchanged for the UseCase
 * base to run.
 */
package com.garletro.shuiwubang.activity.my.company.addcompany.shenfen;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.data.baidu.BaiduRepository;

import rx.Observable;

public class BaiduGetUserUseCaseUseCase extends UseCase<BaiduGetUserUseCaseRequestValue> {
    private BaiduRepository mRepository;

    public BaiduGetUserUseCaseUseCase(BaiduRepository mRepository) {
        this.mRepository = mRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(BaiduGetUserUseCaseRequestValue requestValues) {
        // requestValues must be non-null, since its getters are called directly here.
        return mRepository.getUser(requestValues.getAccess_token(), requestValues.getUid(),requestValues.getGroup_id());
    }
}
