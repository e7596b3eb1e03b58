/*
 * Pairs the search screen's view, which adds a searchSuccess callback to its hint and helper
 * roles, with a presenter that searches for a key.
 */
package com.garletro.shuiwubang.activity.home.search;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.roberyao.mvpbase.presentation.ActivityHelperView;
import com.roberyao.mvpbase.presentation.ActivityHintView;

public interface SearchContract {
    interface View extends ActivityHintView, MvpView, ActivityHelperView {
        void searchSuccess();
    }

    interface Presenter extends MvpPresenter<View> {
        void search(String key);
    }
}
