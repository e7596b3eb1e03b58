/*
 * Replacement of the unserved mvpbase library's use-case base, written for this project from its
 * callers: runs the observable a subclass builds off the main thread and delivers on it.
 */
package com.roberyao.mvpbase.domain;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class UseCase<Q extends UseCase.RequestValues> {

    private Subscription subscription;

    protected abstract Observable buildUseCaseObservable(Q requestValues);

    /**
     * Subscribes the subscriber to this use case's observable; the request values are not checked
     * here (presenters call checkInput themselves).
     */
    @SuppressWarnings("unchecked")
    public void execute(Subscriber subscriber, Q requestValues) {
        subscription = buildUseCaseObservable(requestValues)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Cancels only this use case's last call; the use case stays usable.
     */
    public void unSubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
    }

    public interface RequestValues {
        int getErrorStringRes();

        boolean checkInput();
    }
}
