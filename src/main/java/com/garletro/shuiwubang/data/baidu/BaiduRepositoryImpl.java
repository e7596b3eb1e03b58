/*
 * Implements the face-set repository by passing every argument unchanged to the injected BaiduApi.
 * It adds no caching, mapping or error handling, so callers receive the Retrofit Observable
 * itself.
 */
package com.garletro.shuiwubang.data.baidu;

import com.garletro.shuiwubang.data.bean.BaiduResultBean;

import rx.Observable;

public class BaiduRepositoryImpl implements BaiduRepository{
    BaiduApi baiduApi;

    /**
     * Stored without a null check; a null api fails only on the first call.
     */
    public BaiduRepositoryImpl(BaiduApi baiduApi) {
        this.baiduApi = baiduApi;
    }

    @Override
    public Observable<BaiduResultBean> getUser(String access_token, String uid, String groupId) {
        return baiduApi.getUser(access_token, uid, groupId);
    }

    @Override
    public Observable<BaiduResultBean> getAddUser(String access_token, String uid, String user_info, String group_id,
                                                  String image, String action_type) {
        return baiduApi.getAddUser( access_token,  uid,  user_info,  group_id,  image,  action_type);
    }

    @Override
    public Observable<BaiduResultBean> identify(String access_token, String group_id, String image, String ext_fields, String user_top_num) {
        return baiduApi.identify( access_token,  group_id,  image,  ext_fields,  user_top_num);
    }
}
