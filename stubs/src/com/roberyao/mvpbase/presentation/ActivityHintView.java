/*
 * Replacement of the unserved mvpbase library: the toast and progress calls every view offers.
 */
package com.roberyao.mvpbase.presentation;

public interface ActivityHintView {
    void showToast(String message);

    void showToast(int stringRes);

    void showProgressDialog(String message);

    void showProgressDialog(int stringRes);

    void hideProgressDialogIfShowing();
}
