/*
 * Implements UserRepository by unpacking request-value objects into the separate parameters
 * UserApi expects and returning the API's Observable unchanged. Three kinds of work happen before
 * delegation. Passwords for password login, registration and password change are replaced by
 * MD5Util.md5Hex output, one verification-code call is routed to the form-encoded endpoint, and
 * each image upload turns a Uri into a multipart part through prepareFilePart. No state is kept
 * beyond the injected UserApi.
 */
package com.garletro.shuiwubang.data.user;

import android.net.Uri;

import com.jiongbull.jlog.JLog;
import com.garletro.shuiwubang.activity.my.company.MyCompanyRequestValue;
import com.garletro.shuiwubang.activity.my.company.addcompany.AddCompanyRequestValue;
import com.garletro.shuiwubang.activity.user.LoginRequestValue;
import com.garletro.shuiwubang.activity.user.SmsRequestValue;
import com.garletro.shuiwubang.activity.user.regist.RegRequestValue;
import com.garletro.shuiwubang.data.bean.ResultBean;
import com.garletro.shuiwubang.util.MD5Util;

import ezy.boost.update.UpdateInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class UserRepositoryImpl implements UserRepository {

    /**
     * This is the only state, and every method delegates to it, so it must be non-null before any
     * call.
     */
    private UserApi userApi;

    public UserRepositoryImpl(UserApi userApi) {
        this.userApi = userApi;
    }

    @Override
    public Observable<Account> login(LoginRequestValue loginRequestValue) {

        // Maps the account to the phone query parameter and the message verification code to code;
        // nothing is hashed on this path because no password is sent.
        return userApi.login(loginRequestValue.getAccount(), loginRequestValue.getMsgVerifyCode(), loginRequestValue.getChannel_type());
    }

    @Override
    public Observable<Account> loginNew(LoginRequestValue loginRequestValue) {
        // The plain password is passed through MD5Util.md5Hex before it leaves the app, so the
        // server receives only that hex output; regist and updatePassword send passwords through
        // the same call.
        return userApi.loginNew(loginRequestValue.getAccount(), MD5Util.md5Hex(loginRequestValue.getPassword()), loginRequestValue.getChannel_type());
    }

    @Override
    public Observable<ResultBean> getAuthCodenNew2(SmsRequestValue smsRequestValue) {
        // Sends the request value's username as the phone field and its type as type, form-encoded
        // in a POST to app/getAuthCodenVerify.
        return userApi.getAuthCodenVerify2(smsRequestValue.getUsername(), smsRequestValue.getType());
    }

    @Override
    public Observable<ResultBean> getAuthCodenVerify(RequestBody userInfo) {
        return userApi.getAuthCodenVerify(userInfo);
    }

    @Override
    public Observable<ResultBean> regist(RegRequestValue regRequestValue) {
        // Hashes the password the same way loginNew does and passes the type and verification code
        // through as plain form fields.
        return userApi.regist(regRequestValue.getAccount(), MD5Util.md5Hex(regRequestValue.getPassword()),
                regRequestValue.getType(), regRequestValue.getMsgVerifyCode());
    }

    @Override
    public Observable<ArrayList<Company>> getMyCompany(MyCompanyRequestValue rv) {
        return userApi.getMyCompany(rv.getUserId());
    }

    @Override
    public Observable<ArrayList<CompanyInfo>> getCompanyInfor(AddCompanyRequestValue rv) {
        return userApi.getCompanyInfor(rv.getTaxpayerName());
    }

    @Override
    public Observable<Company> deleteCompany(MyCompanyRequestValue rv) {
        return userApi.deleteCompany(rv.getNowEnterpriseId());
    }

    @Override
    public Observable<Company> addCompany(AddCompanyRequestValue rv) {
        // Unpacks seven fields into query parameters in the order UserApi declares them; all seven
        // are Strings, so swapping two here would still compile but would send the wrong values.
        return userApi.addCompany(rv.getEnterprise_id(), rv.getUserType(), rv.getTaxpayerName(), rv.getTaxpayerCode(),
                rv.getCharterPhoto(), rv.getLogoPhoto(), rv.getRealName());
    }

    @Override
    public Observable<Company> switchCompany(String nowEnterpriseId, String confirmentId) {
        return userApi.switchCompany(nowEnterpriseId, confirmentId);
    }

    @Override
    public Observable<ResultBean> logout() {
        return userApi.logout();
    }

    @Override
    public Observable<UpdateInfo> queryNewVersion(String version) {
        return userApi.queryNewVersion(version);
    }

    @Override
    public Observable<List<SpecialManager>> systaxpayer(String user_id) {
        return userApi.systaxpayer(user_id);
    }

    @Override
    public Observable<ResultBean> shoucang(String id, String type) {
        return userApi.shoucang(id, type);
    }

    @Override
    public Observable<ResultBean> isShoucang(String id, String type, String type1) {
        return userApi.isShoucang(id, type, type1);
    }

    @Override
    public Observable<PersonInform> getPersonInform() {
        return userApi.getPersonInform();
    }

    @Override
    public Observable<PersonInform> personSexUpdate(String sex) {
        return userApi.personSexUpdate(sex);
    }

    @Override
    public Observable<PersonInform> personBirthUpdate(String birth) {
        return userApi.personBirthUpdate(birth);
    }

    @Override
    public Observable<ResultBean> updatePassword(String newPassword, String oldPassword) {
        return userApi.updatePassword(MD5Util.md5Hex(newPassword), MD5Util.md5Hex(oldPassword));
    }

    @Override
    public Observable<RealInfo> acquisitionData() {
        return userApi.acquisitionData();
    }

    @Override
    public Observable<ResultBean> judgeEnterprise() {
        return userApi.judgeEnterprise();
    }

    @Override
    public Observable<RealInfo> acquisition(String realName, String sex, String birth, String address, String idCard) {
        return userApi.acquisition(realName, sex, birth, address, idCard);
    }

    @Override
    public Observable<ResultBean> uploadPortraitToService(Uri portraitUri, String type) {

        // Each upload method, this one included, sends through uploadPortraitToService with the
        // part name file; only the caller's type string differs between the kinds of image.
        return userApi.uploadPortraitToService(prepareFilePart("file", portraitUri.getPath()), type);
    }

    @Override
    public Observable<ResultBean> uploadIDCardZhengToService(Uri portraitUri, String type) {

        return userApi.uploadPortraitToService(prepareFilePart("file", portraitUri.getPath()), type);
    }

    @Override
    public Observable<ResultBean> uploadIDCardFanToService(Uri portraitUri, String type) {

        return userApi.uploadPortraitToService(prepareFilePart("file", portraitUri.getPath()), type);
    }

    @Override
    public Observable<ResultBean> uploadLogoToService(Uri portraitUri, String type) {

        return userApi.uploadPortraitToService(prepareFilePart("file", portraitUri.getPath()), type);
    }

    @Override
    public Observable<ResultBean> uploadLicenseToService(Uri portraitUri, String type) {

        return userApi.uploadPortraitToService(prepareFilePart("file", portraitUri.getPath()), type);
    }

    @Override
    public Observable<ResultBean> uploadFaceToService(Uri portraitUri, String type) {

        return userApi.uploadPortraitToService(prepareFilePart("file", portraitUri.getPath()), type);
    }

    /**
     * Builds a multipart form part from a local file path. The part is named partName, carries the
     * file's own name as its filename, and declares the content type image/jpg whatever the file's
     * real format. OkHttp reads the file only when the request body is written, so a missing or
     * unreadable file shows up as an error on the returned Observable rather than here.
     */
    private MultipartBody.Part prepareFilePart(String partName, String url) {
        File file = new File(url);
        JLog.d("=== prepareFilePart ===" + url);
// create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
// MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }
}
