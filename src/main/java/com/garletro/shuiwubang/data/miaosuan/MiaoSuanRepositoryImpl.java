/*
 * Forwards getResult unchanged to the MiaoSuanApi passed to the constructor, adding no caching,
 * mapping or error handling.
 */
package com.garletro.shuiwubang.data.miaosuan;

import okhttp3.RequestBody;

import rx.Observable;

public class MiaoSuanRepositoryImpl implements MiaoSuanRepository {

    MiaoSuanApi miaoSuanApi;

    public MiaoSuanRepositoryImpl(MiaoSuanApi miaoSuanApi) {
        this.miaoSuanApi = miaoSuanApi;
    }

    @Override
    public Observable<MiaosuanBean> getResult(RequestBody body) {
        return miaoSuanApi.getResult(body);
    }
}
