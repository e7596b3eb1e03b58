package com.garletro.shuiwubang.activity;

import com.garletro.shuiwubang.data.user.UserRepository;
import com.roberyao.mvpbase.domain.UseCase;

import rx.Observable;

/**
 * Asks whether the user still has to bind a company. Emits a ResultBean; the request values are
 * ignored, so callers pass null.
 */
public class JudgeEnterpriseUseCase extends UseCase<UseCase.RequestValues> {
    private UserRepository userRepository;

    public JudgeEnterpriseUseCase(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(UseCase.RequestValues requestValues) {
        return userRepository.judgeEnterprise();
    }
}
