/*
 * Use case that turns an upload request into the repository's front-side ID-card upload, passing
 * the image Uri and the type string; UploadIDCardPresenter executes it with type "2".
 */
package com.garletro.shuiwubang.activity.my.company.addcompany.shenfen;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.activity.my.crop.UploadPortraitToServiceRequestValue;
import com.garletro.shuiwubang.data.user.UserRepository;

import rx.Observable;

public class UploadIDCardUseCase extends UseCase<UploadPortraitToServiceRequestValue> {

    UserRepository repository;

    public UploadIDCardUseCase(UserRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable buildUseCaseObservable(UploadPortraitToServiceRequestValue rv) {
        return repository.uploadIDCardZhengToService(rv.getPortraitUri(), rv.getType());
    }
}
