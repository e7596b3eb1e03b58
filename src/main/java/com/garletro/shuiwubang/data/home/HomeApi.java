/*
 * Retrofit interface for the home-screen endpoints: banners and carousel, message lists, forecast
 * lookup, submission, update and history, tax map entries, the enterprise list, unread state,
 * score updates and file download by full URL. Every parameter is sent as a query parameter on a
 * GET, including calls such as subforecast and forecastUpdate that send new values. Each method
 * returns an Rx Observable that performs its request once subscribed.
 */
package com.garletro.shuiwubang.data.home;

import com.garletro.shuiwubang.data.bean.PushMessage;
import com.garletro.shuiwubang.data.bean.ResultBean;
import com.garletro.shuiwubang.data.user.CompanyInfo;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface HomeApi {

    String homeCarousel = "app/homeCarousel";
    String getInformation = "app/getInformation";
    String getExpedite = "app/getExpedite";
    String getEarlyWarning = "app/getEarlyWarning";
    String allInformTitle = "app/allInformTitle";
    String getAllInform = "app/getAllInform";

    @GET("app/homeCarousel")
    Observable<List<Banner>> getBannerAd();

    @GET("app/messageType")
    Observable<List<PushMessage>> getMessageBymessageType(@Query("messageType")String messageType);

    @GET("app/subforecast")
    Observable<ResultBean> subforecast(@Query("forecastentId")String forecastentId,
                                       @Query("taxMoney")String taxMoney);

    @GET("app/updateMessageStatue")
    Observable<ResultBean> updateMessageStatue(@Query("informId")String informId);

    @GET("app/selectForecastById")
    Observable<ForecastentBean> selectForecastById(@Query("forecastentId")String forecastentId);

    @GET("app/getInformation")
    Observable<List<PushMessage>> getInformation();

    @GET("app/getExpedite")
    Observable<List<PushMessage>> getExpedite();

    @GET("app/getEarlyWarning")
    Observable<List<PushMessage>> getEarlyWarning();

    @GET("app/allInformTitle")
    Observable<List<AllInformTitleBean>> getallInformTitle();

    /**
     * Same path as getBannerAd, but the response is parsed into the grouped HomeCarouselBean
     * instead of a banner list.
     */
    @GET("app/homeCarousel")
    Observable<HomeCarouselBean> homeCarousel();

    /**
     * The method's hot value is sent under the query name hto.
     */
    @GET("app/taxUsualMap")
    Observable<List<TaxMap>> taxMapQuery(@Query("hto")String hto);

    @GET("app/allEnterprise")
    Observable<List<CompanyInfo>> allEnterprise();

    @GET("app/forecastHistory")
    Observable<List<ForecastentBean>> forecastHistory(@Query("type")String type,
                                                      @Query("taxpayerName")String taxpayerName);

    /**
     * The id goes out under the query name forcastentId, unlike the forecastentId used by
     * subforecast and selectForecastById; changing either spelling changes the request.
     */
    @GET("app/forecastUpdate")
    Observable<ResultBean> forecastUpdate(@Query("forcastentId")String forcastentId,
                                          @Query("money")String money);

    @GET("app/unReadAllInform")
    Observable<ResultBean> unReadInformation();

    @GET("app/taxMapQuery")
    Observable<ResultBean> search(@Query("informId")String informId);

    @GET("app/updateScore")
    Observable<ResultBean> updateScore(@Query("userId")String userId,
                                       @Query("realname")String realname,
                                       @Query("num")String num);
    @GET
    Observable<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);

}
