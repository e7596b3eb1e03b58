/*
 * Taxpayer use case on the shared UseCase base, taking TaxpayerRequestValue as its request input.
 */
package com.garletro.shuiwubang.activity.my.taxpayer;

import com.roberyao.mvpbase.domain.UseCase;

import rx.Observable;

public class TaxpayerUseCase extends UseCase<TaxpayerRequestValue> {

  public TaxpayerUseCase() {
  }

  @Override protected Observable buildUseCaseObservable(TaxpayerRequestValue rv) {
    return null;
  }
}
