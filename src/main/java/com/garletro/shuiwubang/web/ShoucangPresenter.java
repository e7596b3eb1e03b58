/*
 * Runs the toggle and lookup use cases as Rx subscriptions and maps each result to a view
 * callback. Because the base is Mosby's null-object presenter, getView calls after detach do
 * nothing instead of failing.
 */
package com.garletro.shuiwubang.web;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.garletro.shuiwubang.data.bean.ResultBean;

import rx.Subscriber;

public class ShoucangPresenter extends MvpNullObjectBasePresenter<ShoucangContract.View> implements ShoucangContract.Presenter {

    ShoucangUseCase useCase;
    IsShoucangUseCase isShoucangUseCase;

    public ShoucangPresenter(ShoucangUseCase useCase, IsShoucangUseCase isShoucangUseCase) {
        this.useCase = useCase;
        this.isShoucangUseCase = isShoucangUseCase;
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Cancels a pending favourite toggle or lookup when the view goes away.
        useCase.unSubscribe();
        isShoucangUseCase.unSubscribe();
    }

    @Override
    public void shoucang(String id, String type) {
        // Cancels any toggle still in flight, so only the latest click's response reaches the
        // view.
        useCase.unSubscribe();
        ShoucangRequestValue requestValue = new ShoucangRequestValue();
        requestValue.setContentId(id);
        requestValue.setContentType(type);
        useCase.execute(new Subscriber<ResultBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                getView().shoucangFail();
            }

            @Override
            public void onNext(ResultBean result) {
                if (result != null) {
                    // Only a result string of "1" counts as true; any other value reports false,
                    // and both paths re-enable the button through shoucangSuccess.
                    if (result.getResult().equals("1")) {
                        getView().shoucangSuccess(true);
                        getView().showToast("已收藏");
                    } else {
                        getView().shoucangSuccess(false);
                        getView().showToast("取消收藏");
                    }
                }
            }
        }, requestValue);
    }

    @Override
    public void isShoucang(String contentId, String contentType, String type) {
        // A newer lookup cancels the previous one, so a stale answer for an earlier page cannot
        // overwrite the state.
        isShoucangUseCase.unSubscribe();
        ShoucangRequestValue requestValue = new ShoucangRequestValue();
        requestValue.setContentId(contentId);
        requestValue.setContentType(contentType);
        // Unlike the toggle, the lookup also sends type.
        requestValue.setType(type);
        isShoucangUseCase.execute(new Subscriber<ResultBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Lookup failure reuses shoucangFail. The button is still enabled at that point,
                // so shoucangFail only re-enables it and leaves the selected state and visibility
                // unchanged.
                getView().shoucangFail();
            }

            @Override
            public void onNext(ResultBean result) {
                if (result != null) {
                    if (result.getResult().equals("1")) {
                        getView().isShoucang(true);
                    } else {
                        getView().isShoucang(false);
                    }
                }
            }
        }, requestValue);
    }

}
