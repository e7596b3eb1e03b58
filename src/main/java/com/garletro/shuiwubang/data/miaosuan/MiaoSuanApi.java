/*
 * Declares the single Retrofit endpoint that posts a JSON request body to unit/utterance and emits
 * the parsed MiaosuanBean reply.
 */
package com.garletro.shuiwubang.data.miaosuan;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface MiaoSuanApi {

    @POST("unit/utterance")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<MiaosuanBean> getResult(@Body RequestBody body);
}
