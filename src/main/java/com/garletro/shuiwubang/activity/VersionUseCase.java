package com.garletro.shuiwubang.activity;

import com.garletro.shuiwubang.data.user.UserRepository;
import com.roberyao.mvpbase.domain.UseCase;

import rx.Observable;

/**
 * Asks the server for a newer app version. Emits an UpdateInfo whose androidAddress is empty when
 * the app is up to date. The request values are ignored, so callers pass null.
 */
public class VersionUseCase extends UseCase<UseCase.RequestValues> {
    /**
     * The version name of this build, the one the about screen shows.
     */
    public static final String CURRENT_VERSION = "1.0";

    private UserRepository userRepository;
    private String currentVersion;

    public VersionUseCase(UserRepository userRepository) {
        this(userRepository, CURRENT_VERSION);
    }

    public VersionUseCase(UserRepository userRepository, String currentVersion) {
        this.userRepository = userRepository;
        this.currentVersion = currentVersion;
    }

    @Override
    protected Observable buildUseCaseObservable(UseCase.RequestValues requestValues) {
        return userRepository.queryNewVersion(currentVersion);
    }
}
