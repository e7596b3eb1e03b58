/*
 * Use case that sends a face registration request: it passes the token, user id, user info, group
 * id, base64 image and action type from the request value to the repository's add-user call, in
 * that order.
 */
package com.garletro.shuiwubang.face;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.data.baidu.BaiduRepository;

import rx.Observable;

public class FaceDetectUseCase extends UseCase<FaceDetectRequestValue> {
    private BaiduRepository mRepository;

    public FaceDetectUseCase(BaiduRepository repository) {
        mRepository = repository;
    }

    @Override
    protected Observable buildUseCaseObservable(FaceDetectRequestValue rv) {
        return mRepository.getAddUser(rv.getAccess_token(),rv.getUid(),rv.getUser_info(),rv.getGroup_id()
                ,rv.getImage(),rv.getAction_type());
    }
}
