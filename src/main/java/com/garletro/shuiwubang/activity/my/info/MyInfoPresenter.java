/*
 * Runs one use case for each contract request and forwards each result to the view. Before
 * starting, each request unsubscribes the previous run of its own use case, so only the latest
 * request of each kind can deliver. Every request except the upload shows a progress dialog. On
 * error, each one hides the dialog, turns the throwable into an ErrorMessage using the view's
 * context, and runs that message's handler if it has one. Because the base class is Mosby's
 * null-object presenter, getView does not return null after detach.
 */
package com.garletro.shuiwubang.activity.my.info;

import android.net.Uri;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.jiongbull.jlog.JLog;
import com.roberyao.mvpbase.presentation.lce.ErrorMessage;
import com.garletro.shuiwubang.ThrowableToErrorMessage;
import com.garletro.shuiwubang.activity.my.crop.UploadPortraitToServiceRequestValue;
import com.garletro.shuiwubang.activity.my.crop.UploadPortraitToServiceUseCase;
import com.garletro.shuiwubang.data.bean.ResultBean;
import com.garletro.shuiwubang.data.user.PersonInform;

import rx.Subscriber;

public class MyInfoPresenter
  extends MvpNullObjectBasePresenter<MyInfoContract.View>
  implements MyInfoContract.Presenter
{
  private UploadPortraitToServiceUseCase portraitSaveToServiceUseCase;
  private MyInfoUseCase useCase;
  private MyInfoUseUpdateSexCase myInfoUseUpdateSexCase;
  private MyInfoUseUpdateBirthdayCase myInfoUseUpdateBirthdayCase;
  
  public MyInfoPresenter(MyInfoUseCase useCase, UploadPortraitToServiceUseCase portraitSaveToServiceUseCase, MyInfoUseUpdateSexCase myInfoUseUpdateSexCase, MyInfoUseUpdateBirthdayCase myInfoUseUpdateBirthdayCase)
  {
    this.useCase = useCase;
    this.portraitSaveToServiceUseCase = portraitSaveToServiceUseCase;
    this.myInfoUseUpdateSexCase = myInfoUseUpdateSexCase;
    this.myInfoUseUpdateBirthdayCase = myInfoUseUpdateBirthdayCase;
  }
  
  /**
   * Stops all four use cases on detach, so no result arrives after the view is gone.
   */
  public void detachView(boolean retainInstance)
  {
    super.detachView(retainInstance);
    useCase.unSubscribe();
    myInfoUseUpdateSexCase.unSubscribe();
    myInfoUseUpdateBirthdayCase.unSubscribe();
    portraitSaveToServiceUseCase.unSubscribe();
  }
  
  public void uploadPortraitToService(Uri portraitUri)
  {
    // Cancels any upload still running before the new one starts.
    portraitSaveToServiceUseCase.unSubscribe();
    UploadPortraitToServiceRequestValue requestValue=new UploadPortraitToServiceRequestValue(portraitUri);
    requestValue.setType("1");
    this.portraitSaveToServiceUseCase.execute(new Subscriber<ResultBean>()
    {
      public void onCompleted() {}
      
      public void onError(Throwable e)
      {
        JLog.e(e);
        MyInfoPresenter.this.getView().hideProgressDialogIfShowing();
        ErrorMessage errorMessage = ThrowableToErrorMessage.toErrorMessage(e, MyInfoPresenter.this.getView().getActivityContext());
        if (errorMessage.getErrorProcessRunnable() != null) {
          errorMessage.getErrorProcessRunnable().run();
        }
      }
      
      public void onNext(ResultBean resultBean)
      {
        // The result string is the new portrait URL that the view shows and caches.
        MyInfoPresenter.this.getView().uploadPortraitServiceSuccess(resultBean.getResult());
      }
    }, requestValue);
  }
  
  public void getPersonInform()
  {
    useCase.unSubscribe();
    getView().showProgressDialog("加载用户信息。。。");
    // The request value is null because MyInfoUseCase ignores its argument.
    useCase.execute(new Subscriber<PersonInform>()
    {
      public void onCompleted() {}
      
      public void onError(Throwable e)
      {
        JLog.e(e);
        MyInfoPresenter.this.getView().hideProgressDialogIfShowing();
        ErrorMessage errorMessage = ThrowableToErrorMessage.toErrorMessage(e, MyInfoPresenter.this.getView().getActivityContext());
        if (errorMessage.getErrorProcessRunnable() != null) {
          errorMessage.getErrorProcessRunnable().run();
        }
      }
      
      public void onNext(PersonInform o)
      {
        // The dialog is hidden before the success callback, so the callback's toast or UI changes
        // are not covered by it.
        MyInfoPresenter.this.getView().hideProgressDialogIfShowing();
        MyInfoPresenter.this.getView().getPersonInformSuccess(o);
      }
    }, null);
  }

  public void personSexUpdate(String sex) {
    this.myInfoUseUpdateSexCase.unSubscribe();
    // Only the sex field is set; MyInfoUseUpdateSexCase reads just that field.
    MyInfoRequestValue rv = new MyInfoRequestValue();
    rv.setSex(sex);
    this.getView().showProgressDialog("修改性别信息。。。");
    this.myInfoUseUpdateSexCase.execute(new Subscriber<PersonInform>() {
      public void onCompleted() {
      }

      public void onError(Throwable e) {
        JLog.e(e);
        MyInfoPresenter.this.getView().hideProgressDialogIfShowing();
        ErrorMessage errorMessage = ThrowableToErrorMessage.toErrorMessage(e, MyInfoPresenter.this.getView().getActivityContext());
        if(errorMessage.getErrorProcessRunnable() != null) {
          errorMessage.getErrorProcessRunnable().run();
        }

      }

      public void onNext(PersonInform o) {
        MyInfoPresenter.this.getView().hideProgressDialogIfShowing();
        MyInfoPresenter.this.getView().personSexUpdateSuccess(o);
      }
    }, rv);
  }

  public void personBirthUpdate(String birth) {
    this.myInfoUseUpdateBirthdayCase.unSubscribe();
    // Only the birth field is set; MyInfoUseUpdateBirthdayCase reads just that field.
    MyInfoRequestValue rv = new MyInfoRequestValue();
    rv.setBirth(birth);
    this.getView().showProgressDialog("修改生日信息。。。");
    this.myInfoUseUpdateBirthdayCase.execute(new Subscriber<PersonInform>() {
      public void onCompleted() {
      }

      public void onError(Throwable e) {
        JLog.e(e);
        MyInfoPresenter.this.getView().hideProgressDialogIfShowing();
        ErrorMessage errorMessage = ThrowableToErrorMessage.toErrorMessage(e, MyInfoPresenter.this.getView().getActivityContext());
        if(errorMessage.getErrorProcessRunnable() != null) {
          errorMessage.getErrorProcessRunnable().run();
        }

      }

      public void onNext(PersonInform o) {
        MyInfoPresenter.this.getView().hideProgressDialogIfShowing();
        MyInfoPresenter.this.getView().personBirthUpdateSuccess(o);
      }
    }, rv);
  }
}
