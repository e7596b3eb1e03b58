/*
 * Repository contract over the home endpoints, used in place of HomeApi. Some methods take
 * request-value objects (MessageRequestValue, TaxMapRequestValue, SearchRequestValue), so the
 * implementation decides which of their fields reach the network. The others take strings that are
 * passed straight through.
 */
package com.garletro.shuiwubang.data.home;

import com.garletro.shuiwubang.activity.Message.MessageRequestValue;
import com.garletro.shuiwubang.activity.home.search.SearchRequestValue;
import com.garletro.shuiwubang.activity.home.taxmap.TaxMapRequestValue;
import com.garletro.shuiwubang.data.bean.PushMessage;
import com.garletro.shuiwubang.data.bean.ResultBean;
import com.garletro.shuiwubang.data.user.CompanyInfo;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;

public interface HomeRepository {
    Observable<List<Banner>> getBannerAd();

    Observable<List<PushMessage>> getMessageBymessageType(MessageRequestValue rv);

    Observable<ResultBean> subforecast(String forecastentId, String taxMoney);

    Observable<ResultBean> updateMessageStatue(MessageRequestValue rv);

    Observable<ForecastentBean> selectForecastById(String forecastentId);

    /**
     * getInformation, getExpedite, getEarlyWarning and getallInformTitle accept a
     * MessageRequestValue even though their HomeApi endpoints take no parameters.
     */
    Observable<List<PushMessage>> getInformation(MessageRequestValue rv);

    Observable<List<PushMessage>> getExpedite(MessageRequestValue rv);

    Observable<List<PushMessage>> getEarlyWarning(MessageRequestValue rv);

    Observable<List<AllInformTitleBean>> getallInformTitle(MessageRequestValue rv);

    Observable<HomeCarouselBean> homeCarousel();

    Observable<List<CompanyInfo>> allEnterprise();

    Observable<List<TaxMap>> taxMapQuery(TaxMapRequestValue rv);

    Observable<List<ForecastentBean>> forecastHistory(String type, String taxpayerName);

    Observable<ResultBean> forecastUpdate(String forcastentId, String money);

    Observable<ResultBean> unReadInformation();

    Observable<ResultBean> search(SearchRequestValue key);

    Observable<ResultBean> updateScore(String userId, String realname, String num);
    /**
     * fileUrl is the full address of the file, not a path relative to the API base.
     */
    Observable<ResponseBody> downloadFileWithDynamicUrlSync(String fileUrl);
}
