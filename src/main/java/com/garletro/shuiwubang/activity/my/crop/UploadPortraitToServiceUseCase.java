/*
 * Use case that forwards an upload request's image Uri and type string to the repository's
 * portrait upload; CropPresenter executes it with type "1".
 */
package com.garletro.shuiwubang.activity.my.crop;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.data.user.UserRepository;

import rx.Observable;

public class UploadPortraitToServiceUseCase extends UseCase<UploadPortraitToServiceRequestValue> {

    private UserRepository userRepository;

    public UploadPortraitToServiceUseCase(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(UploadPortraitToServiceRequestValue rv) {
        return userRepository.uploadPortraitToService(rv.getPortraitUri(), rv.getType());
    }
}
