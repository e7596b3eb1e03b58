/*
 * Runs a search through SearchUseCase and reports back to the attached view. Each call shows a
 * progress dialog, then hides it on the first result or on an error. Because it extends Mosby's
 * null-object presenter, getView() returns a no-op view when none is attached, so late callbacks
 * do nothing instead of failing.
 */
package com.garletro.shuiwubang.activity.home.search;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.roberyao.mvpbase.presentation.lce.ErrorMessage;
import com.garletro.shuiwubang.ThrowableToErrorMessage;

import rx.Subscriber;

public class SearchPresenter extends MvpNullObjectBasePresenter<SearchContract.View> implements SearchContract.Presenter{
    private SearchUseCase useCase;

    public SearchPresenter(SearchUseCase useCase){
        this.useCase = useCase;
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        useCase.unSubscribe();

    }
    @Override
    public void search(String key) {
        // Cancels any search still in flight so only the latest key reports back.
        useCase.unSubscribe();
        getView().showProgressDialog("搜索中。。。");
        SearchRequestValue requestValue = new SearchRequestValue();
        requestValue.setKey(key);

        useCase.execute(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgressDialogIfShowing();
                ErrorMessage errorMessage = ThrowableToErrorMessage.toErrorMessage(e, getView().getActivityContext());
                // Only errors whose message carries a recovery action trigger anything; others end
                // silently after the dialog hides.
                if (errorMessage.getErrorProcessRunnable() != null) {
                    errorMessage.getErrorProcessRunnable().run();
                }
            }

            @Override
            public void onNext(Object o) {
                getView().hideProgressDialogIfShowing();
                getView().searchSuccess();
            }
        },requestValue);
    }

}
