/*
 * Repository contract between the app's request-value objects and UserApi. Most methods take a
 * screen's request value or plain strings rather than raw HTTP parameters, and each returns the
 * same Observable type as the API call behind it. Photo uploads take an Android Uri, which leaves
 * the file-to-multipart conversion to the implementation.
 */
package com.garletro.shuiwubang.data.user;

import android.net.Uri;

import com.garletro.shuiwubang.activity.my.company.MyCompanyRequestValue;
import com.garletro.shuiwubang.activity.my.company.addcompany.AddCompanyRequestValue;
import com.garletro.shuiwubang.activity.user.LoginRequestValue;
import com.garletro.shuiwubang.activity.user.SmsRequestValue;
import com.garletro.shuiwubang.activity.user.regist.RegRequestValue;
import com.garletro.shuiwubang.data.bean.ResultBean;

import ezy.boost.update.UpdateInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public interface UserRepository {

    /**
     * Code-based login: the request value's account and verification code are sent as query
     * parameters, whereas loginNew sends a hashed password instead.
     */
    Observable<Account> login(LoginRequestValue loginRequestValue);

    Observable<Account> loginNew(LoginRequestValue loginRequestValue);

    /**
     * The implementation routes this to the form-encoded getAuthCodenVerify2 endpoint, not to
     * getAuthCodenNew.
     */
    Observable<ResultBean> getAuthCodenNew2(SmsRequestValue smsRequestValue);

    Observable<ResultBean> getAuthCodenVerify(RequestBody userInfo);

    Observable<ResultBean> regist(RegRequestValue regRequestValue);

    Observable<Company> switchCompany(String nowEnterpriseId, String confirmentId);

    Observable<Company> addCompany(AddCompanyRequestValue rv);

    Observable<Company> deleteCompany(MyCompanyRequestValue rv);

    Observable<ArrayList<CompanyInfo>> getCompanyInfor(AddCompanyRequestValue rv);

    Observable<ArrayList<Company>> getMyCompany(MyCompanyRequestValue rv);

    Observable<ResultBean> logout();

    Observable<UpdateInfo> queryNewVersion(String version);

    Observable<List<SpecialManager>> systaxpayer(String user_id);

    Observable<ResultBean> shoucang(String id, String type);

    /**
     * The third string is sent as an extra type query parameter on the same path shoucang uses,
     * and that parameter is what separates the two requests.
     */
    Observable<ResultBean> isShoucang(String id, String type, String type1);

    Observable<PersonInform> getPersonInform();

    Observable<PersonInform> personSexUpdate(String sex);

    Observable<PersonInform> personBirthUpdate(String birth);

    Observable<ResultBean> updatePassword(String newPassword, String oldPassword);

    Observable<RealInfo> acquisitionData();

    Observable<ResultBean> judgeEnterprise();

    Observable<RealInfo> acquisition(String realName, String sex, String birth, String address, String idCard);

    /**
     * Each of the six upload methods takes a Uri whose path must point to a readable local file,
     * plus a type string that is sent as a query parameter.
     */
    Observable<ResultBean> uploadPortraitToService(Uri uri, String type);

    Observable<ResultBean> uploadIDCardZhengToService(Uri uri, String type);

    Observable<ResultBean> uploadIDCardFanToService(Uri uri, String type);

    Observable<ResultBean> uploadLogoToService(Uri uri, String type);

    Observable<ResultBean> uploadLicenseToService(Uri uri, String type);

    Observable<ResultBean> uploadFaceToService(Uri uri, String type);

}
