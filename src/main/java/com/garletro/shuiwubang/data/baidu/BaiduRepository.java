/*
 * Repository contract for the three face-set calls, using plain strings so callers stay
 * independent of the Retrofit interface.
 */
package com.garletro.shuiwubang.data.baidu;

import com.garletro.shuiwubang.data.bean.BaiduResultBean;

import rx.Observable;

public interface BaiduRepository {
    Observable<BaiduResultBean> getUser(String access_token, String uid, String group_id);
    Observable<BaiduResultBean> getAddUser(String access_token, String uid, String user_info, String group_id, String image, String action_type);
    Observable<BaiduResultBean> identify(String access_token, String group_id, String image, String ext_fields, String user_top_num);
}
