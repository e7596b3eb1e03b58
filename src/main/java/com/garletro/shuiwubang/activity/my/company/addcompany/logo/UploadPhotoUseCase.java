/*
 * Declares a use case keyed on UploadPhotoRequestValue; its buildUseCaseObservable returns null
 * for every request.
 */
package com.garletro.shuiwubang.activity.my.company.addcompany.logo;

import com.roberyao.mvpbase.domain.UseCase;

import rx.Observable;

public class UploadPhotoUseCase extends UseCase<UploadPhotoRequestValue> {
    @Override
    protected Observable buildUseCaseObservable(UploadPhotoRequestValue requestValues) {
        return null;
    }
}
