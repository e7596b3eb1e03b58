package com.garletro.shuiwubang.activity.user;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.data.user.UserRepository;

import rx.Observable;

public class LoginNewUseCase extends UseCase<LoginRequestValue> {

  UserRepository userRepository;

  public LoginNewUseCase(UserRepository userRepository) {
    this.userRepository = userRepository;
  }

  /**
   * Passes the whole request value on; password login goes through loginNew, code-based login
   * through LoginUseCase.
   */
  @Override protected Observable buildUseCaseObservable(LoginRequestValue rv) {
    return  userRepository.loginNew(rv);

  }
}
