package com.garletro.shuiwubang;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.roberyao.mvpbase.presentation.lce.ErrorMessage;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;

import retrofit2.adapter.rxjava.HttpException;

/**
 * Turns the failure of a request into a message for the user and a Runnable that shows it as a
 * toast. Callers run the Runnable when there is one.
 */
public class ThrowableToErrorMessage {
    static final String MESSAGE_TIMEOUT = "网络连接超时，请稍后重试";
    static final String MESSAGE_NETWORK = "网络连接失败，请检查网络";
    static final String MESSAGE_NOT_LOGGED_IN = "登录已失效，请重新登录";
    static final String MESSAGE_SERVER = "服务器繁忙，请稍后重试";
    static final String MESSAGE_PARSE = "数据解析错误";
    static final String MESSAGE_UNKNOWN = "请求失败，请稍后重试";

    private ThrowableToErrorMessage() {
    }

    /**
     * Maps HTTP errors (with their status code), bad or empty JSON, time-outs and other network
     * failures to a Chinese message. The Runnable toasts it on context; it is null when context is
     * null, for example when the view is already gone.
     */
    public static ErrorMessage toErrorMessage(Throwable e, Context context) {
        final String message = messageOf(e);
        if (context == null) {
            return new ErrorMessage(message, null);
        }
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new ErrorMessage(message, new Runnable() {
            @Override
            public void run() {
                showToast(appContext, message);
            }
        });
    }

    static String messageOf(Throwable e) {
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            if (code == 401 || code == 403) {
                return MESSAGE_NOT_LOGGED_IN;
            }
            return MESSAGE_SERVER + "(" + code + ")";
        }
        // Gson's own failures come before IOException: MalformedJsonException is one, and an empty
        // body ends in an EOFException.
        if (e instanceof JsonParseException || e instanceof MalformedJsonException
                || e instanceof EOFException || e instanceof IllegalStateException) {
            return MESSAGE_PARSE;
        }
        // SocketTimeoutException is an InterruptedIOException too.
        if (e instanceof InterruptedIOException) {
            return MESSAGE_TIMEOUT;
        }
        if (e instanceof IOException) {
            return MESSAGE_NETWORK;
        }
        return MESSAGE_UNKNOWN;
    }

    private static void showToast(final Context context, final String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
