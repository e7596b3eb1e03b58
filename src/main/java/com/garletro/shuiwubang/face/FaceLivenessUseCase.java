/*
 * Use case that sends a face identification request built from the token, group id and base64
 * image, adding two fixed arguments that the repository call takes.
 */
package com.garletro.shuiwubang.face;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.data.baidu.BaiduRepository;

import rx.Observable;

public class FaceLivenessUseCase extends UseCase<FaceDetectRequestValue> {
    private BaiduRepository mRepository;

    public FaceLivenessUseCase(BaiduRepository repository) {
        mRepository = repository;
    }

    @Override
    protected Observable buildUseCaseObservable(FaceDetectRequestValue rv) {
        return mRepository.identify(rv.getAccess_token(),rv.getGroup_id(),rv.getImage(),"faceliveness","1");
    }
}
