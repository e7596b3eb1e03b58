/*
 * Reads the announcement list cached in shared preferences and emits it once, then completes. The
 * request values are ignored.
 */
package com.garletro.shuiwubang.activity.notice;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.data.notice.Notice;
import com.garletro.shuiwubang.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class NoticeCacheDataUseCase extends UseCase<UseCase.RequestValues> {

  public NoticeCacheDataUseCase() {
  }

  @Override protected Observable buildUseCaseObservable(UseCase.RequestValues requestValues) {
    return Observable.create(new Observable.OnSubscribe<List<Notice>>() {
      @Override public void call(Subscriber<? super List<Notice>> subscriber) {
        List<Notice> datas = new ArrayList<>();
        // The stored value is JSON text. When nothing is stored, the empty default makes Gson
        // return null, so subscribers can receive a null list.
        datas = new Gson().fromJson(SpUtils.getInstance().getStringValue("app/getAnnouncement", ""),new TypeToken<List<Notice>>(){}.getType());
        subscriber.onNext(datas);
        subscriber.onCompleted();
      }
    });
  }
}
