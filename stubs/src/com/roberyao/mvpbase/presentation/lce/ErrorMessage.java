/*
 * Replacement of the unserved mvpbase library: a failure's message and what to do about it.
 */
package com.roberyao.mvpbase.presentation.lce;

public class ErrorMessage {
    private final String message;
    private final Runnable errorProcessRunnable;

    public ErrorMessage(String message, Runnable errorProcessRunnable) {
        this.message = message;
        this.errorProcessRunnable = errorProcessRunnable;
    }

    public String getMessage() {
        return message;
    }

    public Runnable getErrorProcessRunnable() {
        return errorProcessRunnable;
    }
}
