/*
 * Retrofit declarations for three form-encoded POST calls to a face-set service: look up a user,
 * add a user with an image, and identify an image within a group. The access token travels as a
 * URL query parameter and every other value goes in the form body.
 */
package com.garletro.shuiwubang.data.baidu;

import com.garletro.shuiwubang.data.bean.BaiduResultBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface BaiduApi {
    @POST("faceset/user/get")
    @Headers({"Content-type:application/x-www-form-urlencoded"})
    @FormUrlEncoded
    Observable<BaiduResultBean> getUser(@Query("access_token")String access_token, @Field("uid")String uid, @Field("group_id")String groupId);
    @POST("faceset/user/add")
    @Headers({"Content-type:application/x-www-form-urlencoded"})
    @FormUrlEncoded
    Observable<BaiduResultBean> getAddUser(@Query("access_token")String access_token, @Field("uid")String uid, @Field("user_info")String user_info,
                                           @Field("group_id")String group_id, @Field("image")String image, @Field("action_type")String action_type);
    @POST("identify")
    @Headers({"Content-type:application/x-www-form-urlencoded"})
    @FormUrlEncoded
    Observable<BaiduResultBean> identify(@Query("access_token")String access_token, @Field("group_id")String group_id, @Field("image")String image, @Field("ext_fields")String ext_fields, @Field("user_top_num")String user_top_num);
}
