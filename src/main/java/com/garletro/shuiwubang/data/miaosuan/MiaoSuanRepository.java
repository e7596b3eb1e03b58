/*
 * Repository contract for fetching a MiaosuanBean from a prebuilt request body.
 */
package com.garletro.shuiwubang.data.miaosuan;

import okhttp3.RequestBody;

import rx.Observable;

public interface MiaoSuanRepository {

    Observable<MiaosuanBean> getResult(RequestBody body);
}
