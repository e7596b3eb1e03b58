/*
 * Presenter that holds one use case and ties its lifetime to the view: when Mosby detaches the
 * view, the use case's subscription is dropped too.
 */
package com.garletro.shuiwubang.activity.user.forgetpw;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;

public class ForgetPWPresenter extends MvpNullObjectBasePresenter<ForgetPWContract.View> implements ForgetPWContract.Presenter {

    private ForgetPWUseCase useCase;

    public ForgetPWPresenter(ForgetPWUseCase useCase) {
        this.useCase = useCase;
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Runs after the base detach, so pending use-case work is cancelled on every detach,
        // whether or not the instance is retained.
        useCase.unSubscribe();
    }
}
