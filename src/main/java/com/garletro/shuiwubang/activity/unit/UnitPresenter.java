/*
 * Sends a text query with a session id through the unit use case and hands the MiaosuanBean result
 * to the view. Both injected use cases are cancelled when the view detaches.
 */
package com.garletro.shuiwubang.activity.unit;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.jiongbull.jlog.JLog;
import com.garletro.shuiwubang.data.miaosuan.MiaosuanBean;

import rx.Subscriber;

public class UnitPresenter extends MvpNullObjectBasePresenter<UnitContract.View> implements UnitContract.Presenter {
  private UnitUseCase unitUseCase;
  private GetCityIdUseCaseUseCase getCityIdUseCaseUseCase;

  public UnitPresenter(GetCityIdUseCaseUseCase getCityIdUseCaseUseCase, UnitUseCase unitUseCase) {
    this.getCityIdUseCaseUseCase = getCityIdUseCaseUseCase;
    this.unitUseCase = unitUseCase;
  }

  @Override public void detachView(boolean retainInstance) {
    super.detachView(retainInstance);
    getCityIdUseCaseUseCase.unSubscribe();
    unitUseCase.unSubscribe();
  }

  @Override public void getResult(String message,String sessionId) {
    // Cancelling first drops any reply to an earlier query still in flight.
    unitUseCase.unSubscribe();
    UnitRequestValue rv = new UnitRequestValue();
    rv.setApiKey("YOUR_API_KEY");
    rv.setSecuretKey("YOUR_SECRET_KEY");
    rv.setClient("android");
    rv.setSessionId(sessionId);
    rv.setQuery(message);
    unitUseCase.execute(new Subscriber<MiaosuanBean>() {
      @Override public void onCompleted() {
      }

      // Failures are only logged; the view is not notified.
      @Override public void onError(Throwable e) {
        JLog.e(e.getMessage());
      }

      @Override public void onNext(MiaosuanBean bean) {
        getView().getResultSuccess(bean);
      }
    }, rv);
  }
}
