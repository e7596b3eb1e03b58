/*
 * Implements HomeRepository by forwarding to the injected HomeApi. Most methods pass their
 * arguments through unchanged. The methods that take request-value objects first extract a single
 * field, and taxMapQuery also turns a null or empty hot value into the empty string. No caching,
 * threading or error handling is added, so schedulers and error handling are up to the subscriber.
 */
package com.garletro.shuiwubang.data.home;

import android.text.TextUtils;

import com.garletro.shuiwubang.activity.Message.MessageRequestValue;
import com.garletro.shuiwubang.activity.home.search.SearchRequestValue;
import com.garletro.shuiwubang.activity.home.taxmap.TaxMapRequestValue;
import com.garletro.shuiwubang.data.bean.PushMessage;
import com.garletro.shuiwubang.data.bean.ResultBean;
import com.garletro.shuiwubang.data.user.CompanyInfo;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;

public class HomeRepositoryImpl implements HomeRepository{

    HomeApi homeApi;

    /**
     * Stored without a check; a null api fails only at the first call.
     */
    public HomeRepositoryImpl(HomeApi homeApi) {
        this.homeApi = homeApi;
    }

    @Override
    public Observable<List<Banner>> getBannerAd() {
        return homeApi.getBannerAd();
    }

    @Override
    public Observable<List<CompanyInfo>> allEnterprise() {
        return homeApi.allEnterprise();
    }

    @Override
    public Observable<HomeCarouselBean> homeCarousel() {
        return homeApi.homeCarousel();
    }

    @Override
    public Observable<List<PushMessage>> getInformation(MessageRequestValue rv) {
        // rv is ignored because the endpoint takes no parameters, so every caller gets the same
        // list; the same applies to getExpedite, getEarlyWarning and getallInformTitle.
        return homeApi.getInformation();
    }

    @Override
    public Observable<List<PushMessage>> getExpedite(MessageRequestValue rv) {
        return homeApi.getExpedite();
    }

    @Override
    public Observable<List<PushMessage>> getEarlyWarning(MessageRequestValue rv) {
        return homeApi.getEarlyWarning();
    }

    @Override
    public Observable<List<AllInformTitleBean>> getallInformTitle(MessageRequestValue rv) {
        return homeApi.getallInformTitle();
    }

    @Override
    public Observable<List<PushMessage>> getMessageBymessageType(MessageRequestValue rv) {
        // Only rv.getType() is sent, as the messageType query; rv must be non-null or this throws
        // before any request is built.
        return homeApi.getMessageBymessageType(rv.getType());
    }

    @Override
    public Observable<ResultBean> subforecast(String forecastentId, String taxMoney) {
        return homeApi.subforecast(forecastentId, taxMoney);
    }

    @Override
    public Observable<ResultBean> updateMessageStatue(MessageRequestValue rv) {
        // Sends only rv.getId(), as the informId query; no other field of rv reaches the server.
        return homeApi.updateMessageStatue(rv.getId());
    }

    @Override
    public Observable<ForecastentBean> selectForecastById(String forecastentId) {
        return homeApi.selectForecastById(forecastentId);
    }

    @Override
    public Observable<List<TaxMap>> taxMapQuery(TaxMapRequestValue rv) {
        // TextUtils.isEmpty is true for both null and empty, so a missing value is sent as an
        // empty hto parameter rather than dropped, since Retrofit omits a query parameter only
        // when its value is null. For example, getHot() returning null gives hto=, while "1" gives
        // hto=1.
        return homeApi.taxMapQuery(TextUtils.isEmpty(rv.getHot())?"":rv.getHot());
    }

    @Override
    public Observable<List<ForecastentBean>> forecastHistory(String type, String taxpayerName) {
        // Both values are forwarded as given, so a null one is left out of the query by Retrofit.
        return homeApi.forecastHistory(type, taxpayerName);
    }

    @Override
    public Observable<ResultBean> forecastUpdate(String forcastentId, String money) {
        return homeApi.forecastUpdate(forcastentId, money);
    }

    @Override
    public Observable<ResultBean> unReadInformation() {
        return homeApi.unReadInformation();
    }

    @Override
    public Observable<ResultBean> search(SearchRequestValue key) {
        // Only key.getKey() is sent, as the informId query of the app/taxMapQuery path.
        return homeApi.search(key.getKey());
    }

    @Override
    public Observable<ResultBean> updateScore(String userId, String realname, String num) {
        // num is a string here, so it is not checked to be numeric before it is sent.
        return homeApi.updateScore(userId, realname, num);
    }

    @Override
    public Observable<ResponseBody> downloadFileWithDynamicUrlSync(String fileUrl) {
        // The full URL is handed to the @Url method unchanged; the response body is returned raw
        // for the caller to read.
        return homeApi.downloadFileWithDynamicUrlSync(fileUrl);
    }

}
