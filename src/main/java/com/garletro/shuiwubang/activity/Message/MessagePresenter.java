/*
 * Drives the message screen. Each loading method cancels the use case it is about to run, then
 * runs it with an anonymous Subscriber that forwards the result to the view: titles go to
 * getallInformTitleSuccess, message lists to setData, and a read update to udpateSuccess. Failed
 * title and list loads hide the progress dialog, end the refresh and run the follow-up action that
 * ThrowableToErrorMessage attaches, if there is one. The five network use cases are injected and
 * the cache use case is created here. detachView cancels all six.
 */
package com.garletro.shuiwubang.activity.Message;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.roberyao.mvpbase.presentation.lce.ErrorMessage;
import com.garletro.shuiwubang.ThrowableToErrorMessage;
import com.garletro.shuiwubang.data.bean.PushMessage;
import com.garletro.shuiwubang.data.home.AllInformTitleBean;

import java.util.List;

import rx.Subscriber;

/**
 * Extends Mosby's null-object presenter, so getView() gives callbacks a no-op view instead of null
 * when no view is attached.
 */
public class MessagePresenter extends MvpNullObjectBasePresenter<MessageContract.View> implements MessageContract.Presenter {

    /**
     * Used both by flag 0 of getMsgList and by getallInformTitle, so starting either one cancels a
     * pending call of the other.
     */
    MessageListUseCase useCase;
    MessageUpdateUseCase updateUseCase;
    MessagegetEarlyWarningUseCase messagegetEarlyWarningUseCase;
    MessagegetExpediteUseCase messagegetExpediteUseCase;
    MessagegetInformationUseCase messagegetInformationUseCase;
    MessageCacheDataUseCase messageCacheDataUseCase;

    public MessagePresenter(MessageListUseCase useCase, MessageUpdateUseCase updateUseCase, MessagegetEarlyWarningUseCase messagegetEarlyWarningUseCase, MessagegetExpediteUseCase messagegetExpediteUseCase, MessagegetInformationUseCase messagegetInformationUseCase) {
        this.useCase = useCase;
        this.updateUseCase = updateUseCase;
        this.messagegetEarlyWarningUseCase = messagegetEarlyWarningUseCase;
        this.messagegetExpediteUseCase = messagegetExpediteUseCase;
        this.messagegetInformationUseCase = messagegetInformationUseCase;
        // Needs no repository because it reads only local preferences.
        this.messageCacheDataUseCase = new MessageCacheDataUseCase();
    }

    /**
     * Every subscription is dropped after super detaches the view, so late responses stop flowing
     * once the screen is gone.
     */
    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        useCase.unSubscribe();
        updateUseCase.unSubscribe();
        messagegetEarlyWarningUseCase.unSubscribe();
        messagegetExpediteUseCase.unSubscribe();
        messagegetInformationUseCase.unSubscribe();
        messageCacheDataUseCase.unSubscribe();
    }

    @Override
    public void getMsgList(int flag) {
        // All four list feeds are cancelled first. Only the newest flag's result can then reach
        // the view, and a slower earlier request cannot overwrite it. An unknown flag just cancels
        // them.
        useCase.unSubscribe();
        messagegetEarlyWarningUseCase.unSubscribe();
        messagegetExpediteUseCase.unSubscribe();
        messagegetInformationUseCase.unSubscribe();
        // List requests are sent with no fields set; only updateRead fills in an id.
        MessageRequestValue requestValues = new MessageRequestValue();
        switch (flag) {
            case 0:
                // Flag 0 is the "all" tab: useCase fetches the category titles, as in
                // getallInformTitle, and they go to the view as titles.
                useCase.execute(new Subscriber<List<AllInformTitleBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // This error path is the same in all four cases. The view leaves its
                        // loading state first, then the throwable is mapped to an ErrorMessage,
                        // and a null runnable means nothing more is done.
                        getView().hideProgressDialogIfShowing();
                        getView().endRefresh();
                        ErrorMessage errorMessage = ThrowableToErrorMessage.toErrorMessage(e, getView().getActivityContext());
                        if (errorMessage.getErrorProcessRunnable() != null) {
                            errorMessage.getErrorProcessRunnable().run();
                        }
                    }

                    @Override
                    public void onNext(List<AllInformTitleBean> data) {
                        getView().getallInformTitleSuccess(data);
                    }
                }, requestValues);
                break;
            // Flag 1 runs the information feed, flag 2 the expedite feed and flag 3 the
            // early-warning feed, and each delivers a PushMessage list to setData.
            case 1:
                messagegetInformationUseCase.execute(new Subscriber<List<PushMessage>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideProgressDialogIfShowing();
                        getView().endRefresh();
                        ErrorMessage errorMessage = ThrowableToErrorMessage.toErrorMessage(e, getView().getActivityContext());
                        if (errorMessage.getErrorProcessRunnable() != null) {
                            errorMessage.getErrorProcessRunnable().run();
                        }
                    }

                    @Override
                    public void onNext(List<PushMessage> data) {
                        // A successful load only passes the list on; endRefresh is called from the
                        // error path alone.
                        getView().setData(data);
                    }
                }, requestValues);
                break;
            case 2:
                messagegetExpediteUseCase.execute(new Subscriber<List<PushMessage>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideProgressDialogIfShowing();
                        getView().endRefresh();
                        ErrorMessage errorMessage = ThrowableToErrorMessage.toErrorMessage(e, getView().getActivityContext());
                        if (errorMessage.getErrorProcessRunnable() != null) {
                            errorMessage.getErrorProcessRunnable().run();
                        }
                    }

                    @Override
                    public void onNext(List<PushMessage> data) {
                        getView().setData(data);
                    }
                }, requestValues);
                break;
            case 3:
                messagegetEarlyWarningUseCase.execute(new Subscriber<List<PushMessage>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideProgressDialogIfShowing();
                        getView().endRefresh();
                        ErrorMessage errorMessage = ThrowableToErrorMessage.toErrorMessage(e, getView().getActivityContext());
                        if (errorMessage.getErrorProcessRunnable() != null) {
                            errorMessage.getErrorProcessRunnable().run();
                        }
                    }

                    @Override
                    public void onNext(List<PushMessage> data) {
                        getView().setData(data);
                    }
                }, requestValues);
                break;
        }
    }

    @Override
    public void getMsgList() {

    }

    @Override
    public void updateRead(String id) {
        // Cancelling first means that when ids are marked read in quick succession, only the
        // newest one's result is delivered. For example, A then B gives a single udpateSuccess,
        // for B, if A had not yet answered.
        updateUseCase.unSubscribe();
        MessageRequestValue requestValues = new MessageRequestValue();
        requestValues.setId(id);
        // A raw Subscriber is used because the update's payload is ignored: any onNext value
        // counts as success.
        updateUseCase.execute(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            // Unlike the load paths, a failed update leaves the progress dialog and refresh state
            // untouched.
            @Override
            public void onError(Throwable e) {
                ErrorMessage errorMessage = ThrowableToErrorMessage.toErrorMessage(e, getView().getActivityContext());
                if (errorMessage.getErrorProcessRunnable() != null) {
                    errorMessage.getErrorProcessRunnable().run();
                }
            }

            @Override
            public void onNext(Object o) {
                getView().udpateSuccess();
            }
        }, requestValues);
    }

    @Override
    public void getallInformTitle() {
        // Only useCase is cancelled here, so the three message feeds keep running, unlike in
        // getMsgList.
        useCase.unSubscribe();
        // The request values are null here, whereas flag 0 of getMsgList passes an empty
        // MessageRequestValue.
        useCase.execute(new Subscriber<List<AllInformTitleBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgressDialogIfShowing();
                getView().endRefresh();
                ErrorMessage errorMessage = ThrowableToErrorMessage.toErrorMessage(e, getView().getActivityContext());
                if (errorMessage.getErrorProcessRunnable() != null) {
                    errorMessage.getErrorProcessRunnable().run();
                }
            }

            @Override
            public void onNext(List<AllInformTitleBean> data) {
                getView().getallInformTitleSuccess(data);
            }
        }, null);
    }

    @Override
    public void getCacheData() {
        // Cached titles arrive through the same view callback as server titles, so the view
        // handles both in the same way.
        messageCacheDataUseCase.unSubscribe();
        messageCacheDataUseCase.execute(new Subscriber<List<AllInformTitleBean>>() {
            @Override
            public void onCompleted() {

            }

            // A failed cache read is dropped without touching the dialog or the refresh state.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<AllInformTitleBean> data) {
                getView().getallInformTitleSuccess(data);
            }
        }, null);
    }
}
