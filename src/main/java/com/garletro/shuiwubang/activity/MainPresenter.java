package com.garletro.shuiwubang.activity;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.roberyao.mvpbase.presentation.lce.ErrorMessage;
import com.garletro.shuiwubang.ThrowableToErrorMessage;
import com.garletro.shuiwubang.data.bean.ResultBean;

import ezy.boost.update.UpdateInfo;
import rx.Subscriber;

/**
 * Version check, unread total and enterprise check for the main screen and the about screen.
 */
public class MainPresenter extends MvpNullObjectBasePresenter<MainContract.View> implements MainContract.Presenter {
    private VersionUseCase versionUseCase;
    private ReadInformationUseCase readInformationUseCase;
    private JudgeEnterpriseUseCase judgeEnterpriseUseCase;

    public MainPresenter(VersionUseCase versionUseCase, ReadInformationUseCase readInformationUseCase, JudgeEnterpriseUseCase judgeEnterpriseUseCase) {
        this.versionUseCase = versionUseCase;
        this.readInformationUseCase = readInformationUseCase;
        this.judgeEnterpriseUseCase = judgeEnterpriseUseCase;
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        versionUseCase.unSubscribe();
        readInformationUseCase.unSubscribe();
        judgeEnterpriseUseCase.unSubscribe();
    }

    @Override
    public void check() {
        versionUseCase.unSubscribe();
        getView().showProgressDialog("检查更新中。。。");
        versionUseCase.execute(new Subscriber<UpdateInfo>() {
            @Override
            public void onCompleted() {
                getView().hideProgressDialogIfShowing();
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgressDialogIfShowing();
                ErrorMessage errorMessage = ThrowableToErrorMessage.toErrorMessage(e, getView().getActivityContext());
                if (errorMessage.getErrorProcessRunnable() != null) {
                    errorMessage.getErrorProcessRunnable().run();
                }
            }

            @Override
            public void onNext(UpdateInfo updateInfo) {
                getView().showVersionUpdateDialog(updateInfo);
            }
        }, null);
    }

    @Override
    public void getAnnouncement() {
        readInformationUseCase.unSubscribe();
        // Errors are silent: the badge keeps its last value.
        readInformationUseCase.execute(new Subscriber<ResultBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResultBean resultBean) {
                getView().getAnnouncementSuccess(resultBean);
            }
        }, null);
    }

    @Override
    public void judgeEnterprise() {
        judgeEnterpriseUseCase.unSubscribe();
        judgeEnterpriseUseCase.execute(new Subscriber<ResultBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResultBean resultBean) {
                getView().judgeEnterpriseSuccess(resultBean);
            }
        }, null);
    }
}
