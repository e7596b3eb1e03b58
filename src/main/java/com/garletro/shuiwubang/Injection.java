/*
 * Hands each screen a new use case over a new repository, whose service interface is created from
 * one of three lazily built Retrofit instances. All three share the single OkHttpClient from
 * provideOkHttpClient, so the in-memory cookie jar and the session interceptor see every request,
 * though the interceptor acts only on paths under the server base. The interceptor writes login,
 * carousel, announcement and message-title bodies through SpUtils, so SpUtils must be initialised
 * before any request finishes. reset clears every static cache at once, so a client and its cookie
 * jar are always rebuilt as a pair; repositories built before a reset keep the services made from
 * the old Retrofit instances.
 */
package com.garletro.shuiwubang;

import com.garletro.shuiwubang.activity.JudgeEnterpriseUseCase;
import com.garletro.shuiwubang.activity.ReadInformationUseCase;
import com.garletro.shuiwubang.activity.VersionUseCase;
import com.garletro.shuiwubang.activity.Message.MessageListUseCase;
import com.garletro.shuiwubang.activity.Message.MessageUpdateUseCase;
import com.garletro.shuiwubang.activity.Message.MessagegetEarlyWarningUseCase;
import com.garletro.shuiwubang.activity.Message.MessagegetExpediteUseCase;
import com.garletro.shuiwubang.activity.Message.MessagegetInformationUseCase;
import com.garletro.shuiwubang.activity.Message.messagelishi.MessageLiShiUseCase;
import com.garletro.shuiwubang.activity.Message.messagelishi.MessageUpdateMoneyUseCase;
import com.garletro.shuiwubang.activity.Message.messagetianbao.MessageSelectForecastUseCase;
import com.garletro.shuiwubang.activity.Message.messagetianbao.MessageTianBaoUseCase;
import com.garletro.shuiwubang.activity.Message.messagetype.MessageDownFileUseCaseUseCase;
import com.garletro.shuiwubang.activity.Message.messagetype.MessageTypeUseCase;
import com.garletro.shuiwubang.activity.home.AllEnterpriseUseCase;
import com.garletro.shuiwubang.activity.home.HomeUseCase;
import com.garletro.shuiwubang.activity.home.banner.BannerUseCase;
import com.garletro.shuiwubang.activity.home.search.SearchUseCase;
import com.garletro.shuiwubang.activity.home.spmanager.SpecialManagerUseCase;
import com.garletro.shuiwubang.activity.home.spmanager.UpdateScoreUseCase;
import com.garletro.shuiwubang.activity.home.taxmap.TaxMapUseCase;
import com.garletro.shuiwubang.activity.my.MyUseCase;
import com.garletro.shuiwubang.activity.my.changepw.ChangePwUseCase;
import com.garletro.shuiwubang.activity.my.company.MyCompanyDeleteUseCaseUseCase;
import com.garletro.shuiwubang.activity.my.company.MyCompanySwitchUseCase;
import com.garletro.shuiwubang.activity.my.company.MyCompanyUseCase;
import com.garletro.shuiwubang.activity.my.company.addcompany.AddCompanyLicenseUseCase;
import com.garletro.shuiwubang.activity.my.company.addcompany.AddCompanyLogoUseCase;
import com.garletro.shuiwubang.activity.my.company.addcompany.AddCompanyUseCase;
import com.garletro.shuiwubang.activity.my.company.addcompany.CompanyInfoListUseCase;
import com.garletro.shuiwubang.activity.my.company.addcompany.shenfen.AcquisitionDataUseCase;
import com.garletro.shuiwubang.activity.my.company.addcompany.shenfen.BaiduGetUserUseCaseUseCase;
import com.garletro.shuiwubang.activity.my.company.addcompany.shenfen.UploadIDCardUseCase;
import com.garletro.shuiwubang.activity.my.company.addcompany.shenfen.UploadIDFanCardUseCase;
import com.garletro.shuiwubang.activity.my.crop.UploadPortraitToServiceUseCase;
import com.garletro.shuiwubang.activity.my.info.MyInfoUseCase;
import com.garletro.shuiwubang.activity.my.info.MyInfoUseUpdateBirthdayCase;
import com.garletro.shuiwubang.activity.my.info.MyInfoUseUpdateSexCase;
import com.garletro.shuiwubang.activity.my.taxpayer.TaxpayerUseCase;
import com.garletro.shuiwubang.activity.notice.NoticeUpdateUseCase;
import com.garletro.shuiwubang.activity.notice.NoticeUseCase;
import com.garletro.shuiwubang.activity.unit.UnitUseCase;
import com.garletro.shuiwubang.activity.user.LoginNewUseCase;
import com.garletro.shuiwubang.activity.user.LoginUseCase;
import com.garletro.shuiwubang.activity.user.regist.RegUseCase;
import com.garletro.shuiwubang.activity.user.regist.SmsUseCase;
import com.garletro.shuiwubang.data.baidu.BaiduApi;
import com.garletro.shuiwubang.data.baidu.BaiduRepository;
import com.garletro.shuiwubang.data.baidu.BaiduRepositoryImpl;
import com.garletro.shuiwubang.data.home.HomeApi;
import com.garletro.shuiwubang.data.home.HomeRepository;
import com.garletro.shuiwubang.data.home.HomeRepositoryImpl;
import com.garletro.shuiwubang.data.miaosuan.MiaoSuanApi;
import com.garletro.shuiwubang.data.miaosuan.MiaoSuanRepository;
import com.garletro.shuiwubang.data.miaosuan.MiaoSuanRepositoryImpl;
import com.garletro.shuiwubang.data.notice.NoticeApi;
import com.garletro.shuiwubang.data.notice.NoticeRepository;
import com.garletro.shuiwubang.data.notice.NoticeRepositoryImpl;
import com.garletro.shuiwubang.data.user.Account;
import com.garletro.shuiwubang.data.user.UserApi;
import com.garletro.shuiwubang.data.user.UserRepository;
import com.garletro.shuiwubang.data.user.UserRepositoryImpl;
import com.garletro.shuiwubang.face.AcquisitionUseCase;
import com.garletro.shuiwubang.face.FaceDetectUseCase;
import com.garletro.shuiwubang.face.FaceLivenessUseCase;
import com.garletro.shuiwubang.face.UploadFaceUseCase;
import com.garletro.shuiwubang.util.SpUtils;
import com.garletro.shuiwubang.web.IsShoucangUseCase;
import com.garletro.shuiwubang.web.ShoucangUseCase;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds every use case with its repository. The repositories talk to three services: the app's
 * own server, the Baidu face API and the Baidu UNIT (Q&A) API. Their base URLs are the system
 * properties {@link #PROPERTY_SERVER}, {@link #PROPERTY_BAIDU} and {@link #PROPERTY_UNIT}, read
 * when the first request of that service is built; {@link #reset()} makes them be read again.
 * <p>
 * All calls share one OkHttpClient. It keeps the server's session cookie in memory and does the
 * login bookkeeping (see {@link SessionInterceptor}).
 */
public class Injection {
    /**
     * Property names are read with System.getProperty inside baseUrl; an unset or blank value
     * falls back to the matching DEFAULT_ constant.
     */
    public static final String PROPERTY_SERVER = "shuiwubang.server";
    /**
     * Also the first entry of NAMED_SERVERS, so full links to this address are rewritten by
     * serverUrl to whatever the server property holds.
     */
    public static final String DEFAULT_SERVER = "http://203.0.113.10:80/ta/";
    public static final String PROPERTY_BAIDU = "shuiwubang.baidu";
    public static final String DEFAULT_BAIDU = "https://aip.baidubce.com/rest/2.0/face/v2/";
    public static final String PROPERTY_UNIT = "shuiwubang.unit";
    public static final String DEFAULT_UNIT = "https://aip.baidubce.com/rpc/2.0/";

    /**
     * Preference key of the logged-in Account JSON.
     */
    public static final String KEY_LOGIN = "LOGIN";

    /**
     * Built once by provideOkHttpClient and handed to all three Retrofit instances; the cookie jar
     * below is created in the same step and passed to both the client and the interceptor, so a
     * logout can empty exactly the jar the client uses.
     */
    private static OkHttpClient okHttpClient;
    private static MemoryCookieJar cookieJar;
    /**
     * Each Retrofit field is filled by its own static synchronized getter; all of them, reset and
     * provideOkHttpClient lock on the Injection class, so a lazy build never interleaves with a
     * reset.
     */
    private static Retrofit serverRetrofit;
    private static Retrofit baiduRetrofit;
    private static Retrofit unitRetrofit;

    private Injection() {
    }

    /**
     * Drops the HTTP client, its cookies and the Retrofit instances, so the next request reads the
     * base URL properties again.
     */
    public static synchronized void reset() {
        // The LOGIN preference is left untouched here, so after a reset the app still believes it
        // is logged in while the new cookie jar starts empty.
        okHttpClient = null;
        cookieJar = null;
        serverRetrofit = null;
        baiduRetrofit = null;
        unitRetrofit = null;
    }

    /**
     * The base URL in the system property, or the default; always ending with '/'.
     */
    static String baseUrl(String property, String defaultUrl) {
        String url = System.getProperty(property);
        // The default also goes through the trim and the slash check below, so a default without a
        // trailing '/' would still come out valid.
        if (url == null || url.trim().isEmpty()) {
            url = defaultUrl;
        }
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Addresses of the app's own server that screens name in full (two forms are used).
     */
    private static final String[] NAMED_SERVERS = {DEFAULT_SERVER, "http://203.0.113.1:80/ta/"};

    /**
     * A page of the app's own server named by its full address is loaded from the server setting.
     */
    public static String serverUrl(String url) {
        // Names are tried in array order and the first prefix match wins; with the server property
        // set to base B, a url made of the second named form followed by "news/1.html" becomes B +
        // "news/1.html". The prefix includes the ":80" port, so the same host written without it
        // is not matched.
        for (String named : NAMED_SERVERS) {
            if (url != null && url.startsWith(named)) {
                return baseUrl(PROPERTY_SERVER, DEFAULT_SERVER) + url.substring(named.length());
            }
        }
        // A null url, or one that starts with neither named address, is returned unchanged.
        return url;
    }

    /**
     * Synchronized so concurrent first requests cannot build two clients with two different cookie
     * jars.
     */
    public static synchronized OkHttpClient provideOkHttpClient() {
        if (okHttpClient == null) {
            cookieJar = new MemoryCookieJar();
            // HttpUrl.get throws on a malformed server property, and this runs for the first
            // request of any service, so a bad server setting also breaks the face and Q&A calls.
            // The interceptor's server base is fixed here; changing the property later has no
            // effect until reset.
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .cookieJar(cookieJar)
                    .addInterceptor(new SessionInterceptor(HttpUrl.get(baseUrl(PROPERTY_SERVER, DEFAULT_SERVER)), cookieJar))
                    .build();
        }
        return okHttpClient;
    }

    /**
     * The three Retrofit instances differ only in base URL; the RxJava adapter lets service
     * methods return Observables and Gson converts the bodies. Not synchronized itself, it is only
     * reached from the synchronized getters.
     */
    private static Retrofit buildRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(provideOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Lazily built on first use; later calls return the same instance until reset.
     */
    private static synchronized Retrofit serverRetrofit() {
        if (serverRetrofit == null) {
            serverRetrofit = buildRetrofit(baseUrl(PROPERTY_SERVER, DEFAULT_SERVER));
        }
        return serverRetrofit;
    }

    private static synchronized Retrofit baiduRetrofit() {
        if (baiduRetrofit == null) {
            baiduRetrofit = buildRetrofit(baseUrl(PROPERTY_BAIDU, DEFAULT_BAIDU));
        }
        return baiduRetrofit;
    }

    private static synchronized Retrofit unitRetrofit() {
        if (unitRetrofit == null) {
            unitRetrofit = buildRetrofit(baseUrl(PROPERTY_UNIT, DEFAULT_UNIT));
        }
        return unitRetrofit;
    }

    // Repositories

    public static UserRepository provideUserRepository() {
        // A new repository and a new service proxy are made on every call; only the Retrofit
        // instance underneath is shared.
        return new UserRepositoryImpl(serverRetrofit().create(UserApi.class));
    }

    public static HomeRepository provideHomeRepository() {
        return new HomeRepositoryImpl(serverRetrofit().create(HomeApi.class));
    }

    public static NoticeRepository provideNoticeRepository() {
        return new NoticeRepositoryImpl(serverRetrofit().create(NoticeApi.class));
    }

    public static BaiduRepository provideBaiduRepository() {
        return new BaiduRepositoryImpl(baiduRetrofit().create(BaiduApi.class));
    }

    public static MiaoSuanRepository provideMiaoSuanRepository() {
        return new MiaoSuanRepositoryImpl(unitRetrofit().create(MiaoSuanApi.class));
    }

    // Login, registration and account

    public static LoginUseCase provideLoginUseCase() {
        return new LoginUseCase(provideUserRepository());
    }

    public static LoginNewUseCase provideLoginNewUseCase() {
        return new LoginNewUseCase(provideUserRepository());
    }

    public static SmsUseCase provideSmsUseCase() {
        return new SmsUseCase(provideUserRepository());
    }

    public static RegUseCase provideRegUseCase() {
        return new RegUseCase(provideUserRepository());
    }

    public static ChangePwUseCase provideChangePwUseCase() {
        return new ChangePwUseCase(provideUserRepository());
    }

    public static MyUseCase provideMyUseCase() {
        return new MyUseCase(provideUserRepository());
    }

    public static UploadPortraitToServiceUseCase provideUploadPortraitToServiceUseCase() {
        return new UploadPortraitToServiceUseCase(provideUserRepository());
    }

    public static JudgeEnterpriseUseCase provideJudgeEnterpriseUseCase() {
        return new JudgeEnterpriseUseCase(provideUserRepository());
    }

    public static VersionUseCase provideVersionUseCase() {
        return new VersionUseCase(provideUserRepository());
    }

    public static MyInfoUseCase provideMyInfoUseCase() {
        return new MyInfoUseCase(provideUserRepository());
    }

    public static MyInfoUseUpdateSexCase provideMyInfoUseUpdateSexCase() {
        return new MyInfoUseUpdateSexCase(provideUserRepository());
    }

    public static MyInfoUseUpdateBirthdayCase provideMyInfoUseUpdateBirthdayCase() {
        return new MyInfoUseUpdateBirthdayCase(provideUserRepository());
    }

    public static SpecialManagerUseCase provideSpecialManagerUseCase() {
        return new SpecialManagerUseCase(provideUserRepository());
    }

    public static ShoucangUseCase provideShoucangUseCase() {
        return new ShoucangUseCase(provideUserRepository());
    }

    public static IsShoucangUseCase provideIsShoucangUseCase() {
        return new IsShoucangUseCase(provideUserRepository());
    }

    public static TaxpayerUseCase provideTaxpayerUseCase() {
        // The only use case here built without a repository, so it makes no request through this
        // client.
        return new TaxpayerUseCase();
    }

    // Companies

    public static AddCompanyUseCase provideAddCompanyUseCase() {
        return new AddCompanyUseCase(provideUserRepository());
    }

    /**
     * The name (with its double e) is the one the screens call.
     */
    public static AddCompanyLogoUseCase provideAddCompanyLogoUseCasee() {
        // Uses the user repository on the server Retrofit, like the other company use cases.
        return new AddCompanyLogoUseCase(provideUserRepository());
    }

    public static AddCompanyLicenseUseCase provideAddCompanyLicenseUseCase() {
        return new AddCompanyLicenseUseCase(provideUserRepository());
    }

    public static CompanyInfoListUseCase provideCompanyInfoListUseCase() {
        return new CompanyInfoListUseCase(provideUserRepository());
    }

    public static MyCompanyUseCase provideMyCompanyUseCase() {
        return new MyCompanyUseCase(provideUserRepository());
    }

    public static MyCompanyDeleteUseCaseUseCase provideMyCompanyDeleteUseCaseUseCase() {
        return new MyCompanyDeleteUseCaseUseCase(provideUserRepository());
    }

    public static MyCompanySwitchUseCase provideMyCompanySwitchUseCase() {
        return new MyCompanySwitchUseCase(provideUserRepository());
    }

    // Real-name verification and face

    public static UploadIDCardUseCase provideUploadIDCardUseCase() {
        return new UploadIDCardUseCase(provideUserRepository());
    }

    public static UploadIDFanCardUseCase provideUploadIDFanCardUseCase() {
        return new UploadIDFanCardUseCase(provideUserRepository());
    }

    public static AcquisitionDataUseCase provideAcquisitionDataUseCase() {
        return new AcquisitionDataUseCase(provideUserRepository());
    }

    public static UploadFaceUseCase provideUploadFaceUseCase() {
        return new UploadFaceUseCase(provideUserRepository());
    }

    public static AcquisitionUseCase provideAcquisitionUseCase() {
        return new AcquisitionUseCase(provideUserRepository());
    }

    public static BaiduGetUserUseCaseUseCase provideBaiduGetUserUseCaseUseCase() {
        // Face use cases run on the face-service Retrofit but through the same client, so they
        // pass the session interceptor too; it ignores them because their host is not the
        // server's.
        return new BaiduGetUserUseCaseUseCase(provideBaiduRepository());
    }

    public static FaceDetectUseCase provideFaceDetectUseCase() {
        return new FaceDetectUseCase(provideBaiduRepository());
    }

    public static FaceLivenessUseCase provideFaceLivenessUseCase() {
        return new FaceLivenessUseCase(provideBaiduRepository());
    }

    // Home

    public static HomeUseCase provideHomeUseCase() {
        return new HomeUseCase(provideHomeRepository());
    }

    public static AllEnterpriseUseCase provideAllEnterpriseUseCase() {
        return new AllEnterpriseUseCase(provideHomeRepository());
    }

    public static SearchUseCase provideSearchUseCase() {
        return new SearchUseCase(provideHomeRepository());
    }

    public static BannerUseCase provideBannerUseCase() {
        return new BannerUseCase(provideHomeRepository());
    }

    public static TaxMapUseCase provideTaxMapUseCase() {
        return new TaxMapUseCase(provideHomeRepository());
    }

    public static UpdateScoreUseCase provideUpdateScoreUseCase() {
        return new UpdateScoreUseCase(provideHomeRepository());
    }

    public static ReadInformationUseCase provideReadInformationUseCase() {
        return new ReadInformationUseCase(provideHomeRepository());
    }

    // Messages

    public static MessageListUseCase provideMessageListUseCase() {
        return new MessageListUseCase(provideHomeRepository());
    }

    public static MessageUpdateUseCase provideMessageUpdateUseCase() {
        return new MessageUpdateUseCase(provideHomeRepository());
    }

    public static MessagegetEarlyWarningUseCase provideMessagegetEarlyWarningUseCase() {
        return new MessagegetEarlyWarningUseCase(provideHomeRepository());
    }

    public static MessagegetExpediteUseCase provideMessagegetExpediteUseCase() {
        return new MessagegetExpediteUseCase(provideHomeRepository());
    }

    public static MessagegetInformationUseCase provideMessagegetInformationUseCase() {
        return new MessagegetInformationUseCase(provideHomeRepository());
    }

    public static MessageTypeUseCase provideMessageTypeUseCase() {
        return new MessageTypeUseCase(provideHomeRepository());
    }

    public static MessageDownFileUseCaseUseCase provideMessageDownFileUseCaseUseCase() {
        return new MessageDownFileUseCaseUseCase(provideHomeRepository());
    }

    public static MessageTianBaoUseCase provideMessageTianBaoUseCase() {
        return new MessageTianBaoUseCase(provideHomeRepository());
    }

    public static MessageSelectForecastUseCase provideMessageSelectForecastUseCase() {
        return new MessageSelectForecastUseCase(provideHomeRepository());
    }

    public static MessageLiShiUseCase provideMessageLiShiUseCase() {
        return new MessageLiShiUseCase(provideHomeRepository());
    }

    public static MessageUpdateMoneyUseCase provideMessageUpdateMoneyUseCase() {
        return new MessageUpdateMoneyUseCase(provideHomeRepository());
    }

    // Notices and Q&A

    public static NoticeUseCase provideNoticeUseCase() {
        return new NoticeUseCase(provideNoticeRepository());
    }

    public static NoticeUpdateUseCase provideNoticeUpdateUseCase() {
        return new NoticeUpdateUseCase(provideNoticeRepository());
    }

    public static UnitUseCase provideUnitUseCase() {
        // The Q&A use case is the only consumer of the unit Retrofit shown here.
        return new UnitUseCase(provideMiaoSuanRepository());
    }

    /**
     * Keeps the app's own state in step with the server's answers; only responses of the app's
     * server (below its base URL) are looked at, and only successful (2xx) ones.
     * <ul>
     * <li>app/login and app/loginNew: when the Account has an empty result (a successful login),
     * the body is stored under "LOGIN".</li>
     * <li>app/signOut: "LOGIN" and the session cookies are cleared.</li>
     * <li>app/homeCarousel and app/getAnnouncement: the body is stored under the path; the
     * body of app/allInformTitle under the path plus the logged-in userId. Bodies that are not the
     * JSON object or array the app expects are not stored.</li>
     * </ul>
     * Bodies are read with peekBody, so Retrofit still gets them whole.
     */
    static final class SessionInterceptor implements Interceptor {
        /**
         * Parsed once from the server property when the client is built; serverPath compares every
         * request URL against it.
         */
        private final HttpUrl serverBase;
        private final MemoryCookieJar cookieJar;

        SessionInterceptor(HttpUrl serverBase, MemoryCookieJar cookieJar) {
            this.serverBase = serverBase;
            this.cookieJar = cookieJar;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // The request goes out first and the answer is examined afterwards; an IOException
            // from proceed passes straight to the caller and nothing is stored or cleared.
            Response response = chain.proceed(request);
            String path = serverPath(request.url());
            // Other hosts and non-2xx answers are returned untouched, so a failed login or logout
            // leaves the stored LOGIN as it was.
            if (path == null || !response.isSuccessful()) {
                return response;
            }
            // Logout is recognised by path and success code alone; the body is not read before
            // clearing the preference and the cookies.
            if (path.equals(UserApi.LOGOUT_API_URL)) {
                SpUtils.getInstance().remove(KEY_LOGIN);
                cookieJar.clear();
            } else if (path.equals(UserApi.LOGIN_API_URL) || path.equals(UserApi.LOGIN_NEW_API_URL)) {
                // peekBody copies the whole body into memory, with Long.MAX_VALUE meaning no size
                // limit, while the original stream stays unread for Retrofit.
                String body = response.peekBody(Long.MAX_VALUE).string();
                Account account = parse(body, Account.class);
                // A non-empty result string marks a rejected login, so only a successful one
                // replaces the stored body; a body that is not valid JSON parses to null and is
                // skipped.
                if (account != null && isEmpty(account.getResult())) {
                    SpUtils.getInstance().saveStringToSp(KEY_LOGIN, body);
                }
            } else if (path.equals(HomeApi.homeCarousel)) {
                // true asks cache for a JSON object; the announcement and message-title caches
                // below pass false and need an array.
                cache(HomeApi.homeCarousel, response, true);
            } else if (path.equals(NoticeApi.GETANNOUNCEMENT)) {
                cache(NoticeApi.GETANNOUNCEMENT, response, false);
            } else if (path.equals(HomeApi.allInformTitle)) {
                // Message titles are cached per user under the path plus the userId from the
                // stored login, e.g. userId 42 gives allInformTitle + "42"; with no stored login,
                // or one without a userId, nothing is cached.
                Account account = parse(SpUtils.getInstance().getStringValue(KEY_LOGIN, ""), Account.class);
                if (account != null && !isEmpty(account.getUserId())) {
                    cache(HomeApi.allInformTitle + account.getUserId(), response, false);
                }
            }
            return response;
        }

        /**
         * The path of url relative to the server base ("app/login"), or null when url is not below
         * the server base.
         */
        private String serverPath(HttpUrl url) {
            // HttpUrl.port returns the scheme's default when none is written, so an explicit ":80"
            // and a bare http host compare equal; hosts are compared without case.
            if (!url.scheme().equals(serverBase.scheme()) || !url.host().equalsIgnoreCase(serverBase.host())
                    || url.port() != serverBase.port()) {
                return null;
            }
            // Worked example: base path "/ta/" and request path "/ta/app/login" give "app/login".
            // Because baseUrl always ends the base with '/', a path such as "/tax/..." cannot
            // match by prefix; query strings are not part of encodedPath and do not affect the
            // result.
            String basePath = serverBase.encodedPath();
            String path = url.encodedPath();
            return path.startsWith(basePath) ? path.substring(basePath.length()) : null;
        }

        /**
         * Reads the body the same non-consuming way as the login branch, so Retrofit still
         * receives the full body after caching.
         */
        private static void cache(String key, Response response, boolean object) throws IOException {
            String body = response.peekBody(Long.MAX_VALUE).string();
            try {
                JsonElement json = new JsonParser().parse(body);
                // Worked example: a carousel answer that is a JSON array, or an announcement
                // answer that is an object, fails this check and the previous cache is kept.
                if (object ? json.isJsonObject() : json.isJsonArray()) {
                    SpUtils.getInstance().saveStringToSp(key, body);
                }
            } catch (RuntimeException e) {
                // Not JSON: keep the previous cache.
            }
        }

        /**
         * Any Gson failure becomes null, so callers treat unreadable JSON the same as no value.
         */
        private static <T> T parse(String json, Class<T> type) {
            try {
                return new Gson().fromJson(json, type);
            } catch (RuntimeException e) {
                return null;
            }
        }

        /**
         * Treats null and "" alike, covering fields absent from the JSON as well as empty ones.
         */
        private static boolean isEmpty(String value) {
            return value == null || value.isEmpty();
        }
    }

    /**
     * Keeps cookies for the life of the client, as a browser session would.
     */
    static final class MemoryCookieJar implements CookieJar {
        /**
         * Shared by the client's network threads; every access goes through a synchronized method.
         */
        private final List<Cookie> cookies = new ArrayList<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
            long now = System.currentTimeMillis();
            for (Cookie cookie : received) {
                Iterator<Cookie> it = cookies.iterator();
                while (it.hasNext()) {
                    Cookie old = it.next();
                    if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                            && old.path().equals(cookie.path())) {
                        it.remove();
                    }
                }
                // A cookie that has already expired only deletes the old one.
                if (cookie.expiresAt() > now) {
                    cookies.add(cookie);
                }
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            long now = System.currentTimeMillis();
            List<Cookie> matching = new ArrayList<>();
            Iterator<Cookie> it = cookies.iterator();
            while (it.hasNext()) {
                Cookie cookie = it.next();
                if (cookie.expiresAt() <= now) {
                    it.remove();
                } else if (cookie.matches(url)) {
                    matching.add(cookie);
                }
            }
            return matching;
        }

        /**
         * Called by the interceptor on a successful logout; the client itself stays in place and
         * collects new cookies on the next login.
         */
        synchronized void clear() {
            cookies.clear();
        }
    }
}
