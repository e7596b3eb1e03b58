/*
 * Reads the message category titles cached for the logged-in user from shared preferences, emits
 * them once and completes. The account is parsed with Gson from the stored login JSON, and its
 * user id selects the cache entry.
 */
package com.garletro.shuiwubang.activity.Message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.data.home.AllInformTitleBean;
import com.garletro.shuiwubang.data.user.Account;
import com.garletro.shuiwubang.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class MessageCacheDataUseCase extends UseCase<UseCase.RequestValues> {
    @Override
    protected Observable buildUseCaseObservable(UseCase.RequestValues requestValues) {
        return Observable.create(new Observable.OnSubscribe<List<AllInformTitleBean>>() {
            @Override
            public void call(Subscriber<? super List<AllInformTitleBean>> subscriber) {
                // This is the default result when no account parses or its user id is empty, so
                // subscribers then get an empty list.
                List<AllInformTitleBean> data = new ArrayList<>();
                Account account = new Gson().fromJson(SpUtils.getInstance().getStringValue("LOGIN", ""), Account.class);
                if (account != null && !TextUtils.isEmpty(account.getUserId())) {
                    // The key joins a fixed prefix and the user id, so user id "42" reads
                    // "app/allInformTitle42" and each account keeps its own cache.
                    data = new Gson().fromJson(SpUtils.getInstance().getStringValue("app/allInformTitle" + account.getUserId(), ""), new TypeToken<List<AllInformTitleBean>>() {
                    }.getType());
                }
                // This runs synchronously on subscribe and emits exactly one onNext followed by
                // onCompleted.
                subscriber.onNext(data);
                subscriber.onCompleted();
            }
        });
    }
}
