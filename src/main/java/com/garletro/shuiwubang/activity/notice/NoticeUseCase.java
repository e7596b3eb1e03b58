/*
 * Fetches the notice list by returning the repository's observable unchanged. The
 * NoticeRequestValue argument is not read, so any instance works.
 */
package com.garletro.shuiwubang.activity.notice;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.data.notice.NoticeRepository;

import rx.Observable;

public class NoticeUseCase extends UseCase<NoticeRequestValue> {
  NoticeRepository noticeRepository;

  public NoticeUseCase(NoticeRepository noticeRepository) {
    this.noticeRepository = noticeRepository;
  }

  @Override protected Observable buildUseCaseObservable(NoticeRequestValue rv) {
    return noticeRepository.getNoticeList();
  }
}
