/*
 * Looks up a city by name through the city DAO and emits either the result or the SQL failure.
 */
package com.garletro.shuiwubang.activity.unit;

import com.roberyao.mvpbase.domain.UseCase;
import com.garletro.shuiwubang.activity.home.selectcity.SelectCityRequestValue;
import com.garletro.shuiwubang.data.db.dao.CityDao;

import java.sql.SQLException;

import rx.Observable;

public class GetCityIdUseCaseUseCase extends UseCase<SelectCityRequestValue> {
  CityDao dao;

  public GetCityIdUseCaseUseCase(CityDao dao) {
    this.dao = dao;
  }

  @Override protected Observable buildUseCaseObservable(SelectCityRequestValue rv) {
    Observable observable = null;
    try {
      // The query runs here, when the observable is built rather than on subscribe. A SQLException
      // becomes an error observable, so subscribers see it in onError.
      observable = Observable.just(dao.queryCityByName(rv.getName()));
    } catch (SQLException e) {
      observable = Observable.error(e);
    }
    return observable;
  }
}
