/*
 * Presenter for the taxpayer screen that holds one injected use case and cancels that use case's
 * subscription when the view detaches.
 */
package com.garletro.shuiwubang.activity.my.taxpayer;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;

public class TaxpayerPresenter extends MvpNullObjectBasePresenter<TaxpayerContract.View> implements TaxpayerContract.Presenter {
  private TaxpayerUseCase useCase;

  public TaxpayerPresenter(TaxpayerUseCase useCase) {
    this.useCase = useCase;
  }

  @Override public void detachView(boolean retainInstance) {
    super.detachView(retainInstance);
    // The null check lets the presenter be built without a use case.
    if (useCase != null)
      useCase.unSubscribe();
  }
}
