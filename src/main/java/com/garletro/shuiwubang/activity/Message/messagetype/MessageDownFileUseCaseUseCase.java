/*
 * Builds the file download request: the URL held in a MessageTypeRequestValue goes to the
 * repository's download call, and the presenter receives the resulting ResponseBody.
 */
package com.garletro.shuiwubang.activity.Message.messagetype;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.data.home.HomeRepository;

import rx.Observable;

public class MessageDownFileUseCaseUseCase extends UseCase<MessageTypeRequestValue> {
    private HomeRepository mRepository;

    public MessageDownFileUseCaseUseCase(HomeRepository mRepository) {
        this.mRepository = mRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(MessageTypeRequestValue requestValues) {
        return mRepository.downloadFileWithDynamicUrlSync(requestValues.getUrl());
    }
}
