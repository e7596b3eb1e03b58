/*
 * Uploads a company logo image by passing the request's image URI and type to the repository's
 * logo upload, and returns that Observable for the UseCase base to run.
 */
package com.garletro.shuiwubang.activity.my.company.addcompany;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.activity.my.crop.UploadPortraitToServiceRequestValue;
import com.garletro.shuiwubang.data.user.UserRepository;

import rx.Observable;

public class AddCompanyLogoUseCase extends UseCase<UploadPortraitToServiceRequestValue> {

    UserRepository repository;

    public AddCompanyLogoUseCase(UserRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable buildUseCaseObservable(UploadPortraitToServiceRequestValue rv) {
        // Same shape as the licence use case; only the repository method differs.
        return repository.uploadLogoToService(rv.getPortraitUri(), rv.getType());
    }
}
