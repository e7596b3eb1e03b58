/*
 * Declares the Retrofit endpoints for accounts, verification codes, profile data, photo uploads,
 * companies, app updates and the shoucang calls, each returning an RxJava 1 Observable of the
 * parsed reply. Parameters reach the server in three ways: @Query values appended to the URL,
 * @Field values form-encoded into a POST body, and @Part or @Body values sent as multipart or raw
 * JSON. Several paths are shared by methods with different parameter sets, so the server can tell
 * them apart only by which fields arrive. UserRepositoryImpl wraps these methods, and that is
 * where passwords are hashed and files are turned into parts.
 */
package com.garletro.shuiwubang.data.user;

import com.garletro.shuiwubang.data.bean.ResultBean;

import ezy.boost.update.UpdateInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit builds the implementation at runtime from these annotations, so a path, verb or
 * parameter name changed here changes the request sent on the wire directly, with no compile-time
 * check against the server.
 */
public interface UserApi {

    /**
     * Used as the path of forgetpw and reg below; login repeats the same literal instead of this
     * constant, so changing one does not change the other.
     */
    String LOGIN_API_URL = "app/login";
    /**
     * Has the same text as logout's literal path, which does not reference this constant; the two
     * must be kept in step by hand.
     */
    String LOGOUT_API_URL = "app/signOut";
    /**
     * Has the same text as loginNew's literal path; loginNew does not reference this constant.
     */
    String LOGIN_NEW_API_URL = "app/loginNew";

    /**
     * 修改用户密码
     */
    @FormUrlEncoded
    @POST("app/updatePassword")
    Observable<ResultBean> updatePassword(@Field("newPassword") String newPassword, @Field("oldPassword") String oldPassword);

    /**
     * 移动客户端扩展实名认证接口
     */
    @GET("app/acquisitionData")
    Observable<RealInfo> acquisitionData();

    /**
     * 判断企业
     */
    @GET("app/judgeEnterprise")
    Observable<ResultBean> judgeEnterprise();

    /**
     * 移动客户端扩展实名认证接口
     */
    @GET("app/acquisition")
    Observable<RealInfo> acquisition(@Query("realName") String realName, @Query("sex") String sex,
                                     @Query("birth") String birth, @Query("address") String address, @Query("idCard") String idCard);

    /**
     * 上传头像到服务器
     *
     * @param portraitUri
     */
    @Multipart
    @POST("app/uploadPhoto")
    Observable<ResultBean> uploadPortraitToService(@Part MultipartBody.Part portraitUri, @Query("type") String type);

    /**
     * 上传照片到服务器
     *
     * @param idCardUri
     */
    @Multipart
    @POST("app/uploadPhoto")
    Observable<ResultBean> uploadPhotoToService(@Part MultipartBody.Part idCardUri, @Query("type") String type,@Query("nowEnterpriseId")String nowEnterpriseId);


    /**
     * 获取验证码
     */
    @GET("app/getAuthCode")
    Observable<ResultBean> getVerifyCode(@Query("phone") String phone);

    /**
     * 检查验证码
     */
    @GET("app/getAuthCodenNew")
    Observable<ResultBean> getAuthCodenNew(@Query("phone") String phone, @Query("type") String type);

    /**
     * 检查验证码
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("app/getAuthCodenVerify")
    Observable<ResultBean> getAuthCodenVerify(@Body RequestBody userInfo);

    /**
     * 检查验证码
     */
    @POST("app/getAuthCodenVerify")
    @FormUrlEncoded
    Observable<ResultBean> getAuthCodenVerify2(@Field("phone") String phone, @Field("type") String type);

    /**
     * Sends the user id as a URL query parameter and emits a List of SpecialManager parsed from
     * the reply; an empty array from the server yields an empty list rather than an error.
     */
    @GET("app/systaxpayer")
    Observable<List<SpecialManager>> systaxpayer(@Query("userId") String userId);

    /**
     * 注册
     *
     * @param phone    用户电话号码
     * @param password 用户密码
     * @param type     验证码采用方式 android
     * @param code     验证码
     */
    @FormUrlEncoded
    @POST("app/getRegister")
    Observable<ResultBean> regist(@Field("phone") String phone, @Field("password") String password, @Field("type") String type,
                                  @Field("code") String code);

    /**
     * 验证码登录
     *
     * @param phone        用户电话号码
     * @param code         验证码
     * @param channel_type 客户端类型 android
     */
    @GET("app/login")
    Observable<Account> login(@Query("phone") String phone, @Query("code") String code, @Query("channel_type") String channel_type);

    /**
     * 密码登录
     *
     * @param phone        用户电话号码
     * @param password     用户密码
     * @param channel_type 客户端类型 android
     */
    @FormUrlEncoded
    @POST("app/loginNew")
    Observable<Account> loginNew(@Field("phone") String phone, @Field("password") String password, @Field("channel_type") String channel_type);

    @FormUrlEncoded
    @HTTP(method = "REPORT", path = LOGIN_API_URL, hasBody = true)
    Observable<Account> forgetpw(@Field("account") String account, @Field("alias") String alias, @Field("msgVerifyCode") String verifyCode,
                               @Field("msgVerifyId") String verifyId, @Field("visitType") int visitType);

    /**
     * Uses the same verb, path and field set as forgetpw, so for equal arguments the two requests
     * are identical on the wire; only the visitType value the caller passes can separate them.
     */
    @FormUrlEncoded
    @HTTP(method = "REPORT", path = LOGIN_API_URL, hasBody = true)
    Observable<Account> reg(@Field("account") String account, @Field("alias") String alias, @Field("msgVerifyCode") String verifyCode,
                            @Field("msgVerifyId") String verifyId, @Field("visitType") int visitType);

    /**
     * 注销登录
     */
    @GET("app/signOut")
    Observable<ResultBean> logout();

    /**
     * 版本更新
     *
     * @param currVersion 当前版本号
     */
    @GET("app/upgradeAndroid")
    Observable<UpdateInfo> queryNewVersion(@Query("currVersion") String currVersion);

    /**
     * 获取我的企业
     *
     * @param uerId 用户id
     */
    @GET("app/getTaxpayer")
    Observable<ArrayList<Company>> getMyCompany(@Query("userId") String uerId);

    /**
     * 获取企业信息
     *
     * @param taxpayerName
     */
    @GET("app/getCompanyInfor")
    Observable<ArrayList<CompanyInfo>> getCompanyInfor(@Query("taxpayerName") String taxpayerName);

    /**
     * 删除企业
     *
     * @param nowEnterpriseId
     */
    @GET("app/deleteCompany")
    Observable<Company> deleteCompany(@Query("nowEnterpriseId") String nowEnterpriseId);

    /**
     * 添加企业
     *
     * @param taxpayerCode
     */
    @GET("app/authentication")
    Observable<Company> addCompany(@Query("enterprise_id") String enterprise_id, @Query("userType") String userType,
                                   @Query("taxpayerName") String taxpayerName, @Query("taxpayerCode") String taxpayerCode,
                                   @Query("charterPhoto") String charterPhoto, @Query("logoPhoto") String logoPhoto,
                                   @Query("realName") String realName);

    /**
     * Sends both the target enterprise id and confirmentId as query parameters and emits the
     * Company the server returns; the repository passes both strings through unchanged.
     */
    @GET("app/switchCompany")
    Observable<Company> switchCompany(@Query("nowEnterpriseId") String nowEnterpriseId, @Query("confirmentId") String confirmentId);


    /**
     * 收藏
     *
     * @param contentId
     * @param contentType
     */
    @GET("app/mycollects")
    Observable<ResultBean> shoucang(@Query("contentId") String contentId, @Query("contentType") String contentType);

    /**
     * 判断是否收藏
     *
     * @param contentId
     * @param contentType
     */
    @GET("app/mycollects")
    Observable<ResultBean> isShoucang(@Query("contentId") String contentId, @Query("contentType") String contentType, @Query("type") String type);

    /**
     * 获取个人信息
     */
    @GET("app/personInform")
    Observable<PersonInform> getPersonInform();

    /**
     * 修改性别
     */
    @GET("app/personSexUpdate")
    Observable<PersonInform> personSexUpdate(@Query("sex") String sex);

    /**
     * 修改生日
     */
    @GET("app/personBirthUpdate")
    Observable<PersonInform> personBirthUpdate(@Query("birth") String birth);


}
