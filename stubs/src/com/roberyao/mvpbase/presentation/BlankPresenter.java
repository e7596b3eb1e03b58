/*
 * Replacement of the unserved mvpbase library: the shared presenter of screens without logic.
 */
package com.roberyao.mvpbase.presentation;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

public class BlankPresenter implements MvpPresenter<MvpView> {
    public static final BlankPresenter INSTANCE = new BlankPresenter();

    @Override
    public void attachView(MvpView view) {
    }

    @Override
    public void detachView(boolean retainInstance) {
    }
}
