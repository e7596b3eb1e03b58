package com.garletro.shuiwubang;

import android.os.Looper;

import com.garletro.shuiwubang.activity.user.LoginRequestValue;
import com.garletro.shuiwubang.activity.user.SmsRequestValue;
import com.garletro.shuiwubang.activity.user.regist.RegRequestValue;
import com.garletro.shuiwubang.data.user.UserRepository;

import java.util.concurrent.Callable;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the replacement server once and points the app's settings at it; runs the main looper
 * until a condition holds.
 */
public final class TestSupport {
    public static final String PASSWORD = "123456";
    private static ReplacementServer server;
    private static int users;

    private TestSupport() {
    }

    /**
     * Call first in each test (before any screen starts): the app then talks to a fresh session.
     */
    public static synchronized ReplacementServer server() {
        if (server == null) {
            server = new ReplacementServer(0);
            try {
                server.start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("shuiwubang.server", server.baseUrl());
        System.setProperty("shuiwubang.baidu", server.baiduBaseUrl());
        System.setProperty("shuiwubang.unit", server.unitBaseUrl());
        Injection.reset();
        return server;
    }

    /**
     * Registers a new user and logs in through the app's own repository, as the login screens
     * do; returns the phone number.
     */
    public static String loginNewUser() {
        String phone = String.format("139%08d", ++users);
        UserRepository repository = Injection.provideUserRepository();
        SmsRequestValue sms = new SmsRequestValue();
        sms.setUsername(phone);
        sms.setType("1");
        RegRequestValue reg = new RegRequestValue();
        reg.setAccount(phone);
        reg.setPassword(PASSWORD);
        reg.setType("1");
        reg.setMsgVerifyCode(repository.getAuthCodenNew2(sms).toBlocking().first().getVerifyCode());
        repository.regist(reg).toBlocking().first();
        LoginRequestValue login = new LoginRequestValue();
        login.setAccount(phone);
        login.setPassword(PASSWORD);
        repository.loginNew(login).toBlocking().first();
        return phone;
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
