/*
 * Fetches the current person's info from UserRepository. It ignores the request value, so the
 * presenter passes null.
 */
package com.garletro.shuiwubang.activity.my.info;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.data.user.UserRepository;

import rx.Observable;

public class MyInfoUseCase
  extends UseCase<MyInfoRequestValue>
{
  UserRepository userRepository;
  
  public MyInfoUseCase(UserRepository userRepository)
  {
    this.userRepository = userRepository;
  }
  
  /**
   * The returned Observable is raw, and subscribers in the presenter treat its items as
   * PersonInform.
   */
  protected Observable buildUseCaseObservable(MyInfoRequestValue myInfoRequestValue)
  {
    return userRepository.getPersonInform();
  }
}
