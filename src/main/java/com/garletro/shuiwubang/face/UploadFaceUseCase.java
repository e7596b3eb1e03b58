/*
 * Use case that uploads a face picture by handing the request's URI and type to the user
 * repository's upload call; the presenter sets the type before executing.
 */
package com.garletro.shuiwubang.face;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.activity.my.crop.UploadPortraitToServiceRequestValue;
import com.garletro.shuiwubang.data.user.UserRepository;

import rx.Observable;

public class UploadFaceUseCase extends UseCase<UploadPortraitToServiceRequestValue> {
    UserRepository repository;

    public UploadFaceUseCase(UserRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable buildUseCaseObservable(UploadPortraitToServiceRequestValue requestValue) {
        return repository.uploadFaceToService(requestValue.getPortraitUri(), requestValue.getType());
    }
}
