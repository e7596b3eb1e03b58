/*
 * Marks one notice as read by passing the request's id to the repository's read-status update and
 * returning that observable.
 */
package com.garletro.shuiwubang.activity.notice;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.activity.Message.MessageRequestValue;
import com.garletro.shuiwubang.data.notice.NoticeRepository;

import rx.Observable;

public class NoticeUpdateUseCase extends UseCase<MessageRequestValue> {
  private NoticeRepository noticeRepository;

  public NoticeUpdateUseCase(NoticeRepository noticeRepository) {
    this.noticeRepository = noticeRepository;
  }

  @Override protected Observable buildUseCaseObservable(MessageRequestValue rv) {
    // Only the id field of the MessageRequestValue is used.
    return noticeRepository.updateAfficheReadStatus(rv.getId());
  }
}
