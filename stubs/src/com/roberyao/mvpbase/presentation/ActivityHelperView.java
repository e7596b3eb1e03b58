/*
 * Replacement of the unserved mvpbase library: gives presenters the view's context.
 */
package com.roberyao.mvpbase.presentation;

import android.content.Context;

public interface ActivityHelperView {
    Context getActivityContext();
}
