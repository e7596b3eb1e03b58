/*
 * Drives the notice screen with three use cases: a remote list load, a cached list read and a
 * read-status update. Remote and cached lists both reach the view through setData. Each action
 * cancels its own earlier subscription before starting, and detaching the view cancels all three.
 * Because the base is a null-object presenter, view calls made after detach do nothing rather than
 * fail.
 */
package com.garletro.shuiwubang.activity.notice;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.roberyao.mvpbase.presentation.lce.ErrorMessage;
import com.garletro.shuiwubang.ThrowableToErrorMessage;
import com.garletro.shuiwubang.activity.Message.MessageRequestValue;
import com.garletro.shuiwubang.data.notice.Notice;

import java.util.List;

import rx.Subscriber;

public class NoticePresenter extends MvpNullObjectBasePresenter<NoticeContract.View> implements NoticeContract.Presenter {
  NoticeUseCase useCase;
  NoticeUpdateUseCase noticeUpdateUseCase;
  NoticeCacheDataUseCase noticeCacheDataUseCase;

  public NoticePresenter(NoticeUseCase useCase, NoticeUpdateUseCase noticeUpdateUseCase) {
    this.useCase = useCase;
    this.noticeUpdateUseCase = noticeUpdateUseCase;
    // The cache reader is created here rather than injected, so callers cannot supply a different
    // one.
    this.noticeCacheDataUseCase = new NoticeCacheDataUseCase();
  }

  @Override public void loadData() {
    NoticeRequestValue rv = new NoticeRequestValue();
    // Cancelling first means a second refresh drops the earlier request instead of delivering two
    // lists.
    useCase.unSubscribe();
    useCase.execute(new Subscriber<List<Notice>>() {

      @Override public void onCompleted() {
        getView().endRefresh();
      }

      @Override public void onError(Throwable e) {
        // The refresh indicator also stops on failure. The error is then mapped to an
        // ErrorMessage, whose optional runnable does any handling.
        getView().endRefresh();
        ErrorMessage errorMessage = ThrowableToErrorMessage.toErrorMessage(e, getView().getActivityContext());
        if (errorMessage.getErrorProcessRunnable() != null) {
          errorMessage.getErrorProcessRunnable().run();
        }
      }

      @Override public void onNext(List<Notice> notices) {
        getView().setData(notices);
      }
    }, rv);
  }

  @Override public void updateRead(String id) {
    noticeUpdateUseCase.unSubscribe();
    MessageRequestValue rv = new MessageRequestValue();
    rv.setId(id);
    // Any emitted item counts as success; its content is not inspected.
    noticeUpdateUseCase.execute(new Subscriber() {
      @Override public void onCompleted() {
      }

      @Override public void onError(Throwable e) {
        ErrorMessage errorMessage = ThrowableToErrorMessage.toErrorMessage(e, getView().getActivityContext());
        if (errorMessage.getErrorProcessRunnable() != null) {
          errorMessage.getErrorProcessRunnable().run();
        }
      }

      @Override public void onNext(Object o) {
        getView().udpateSuccess();
      }
    }, rv);
  }

  @Override public void getCacheData() {
    noticeCacheDataUseCase.unSubscribe();
    // The cache use case never reads its request values, so null is passed for them below.
    noticeCacheDataUseCase.execute(new Subscriber<List<Notice>>() {
      @Override public void onCompleted() {

      }

      @Override public void onError(Throwable e) {

      }

      @Override public void onNext(List<Notice> notices) {
        getView().setData(notices);
      }
    }, null);
  }

  @Override public void detachView(boolean retainInstance) {
    super.detachView(retainInstance);
    useCase.unSubscribe();
    noticeUpdateUseCase.unSubscribe();
    noticeCacheDataUseCase.unSubscribe();
  }
}
