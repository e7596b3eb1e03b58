package com.garletro.shuiwubang.activity.home;

import com.garletro.shuiwubang.Injection;
import com.garletro.shuiwubang.TestSupport;
import com.garletro.shuiwubang.activity.my.company.addcompany.AddCompanyRequestValue;
import com.garletro.shuiwubang.activity.user.LoginRequestValue;
import com.garletro.shuiwubang.data.user.Account;
import com.garletro.shuiwubang.data.user.UserRepository;
import com.garletro.shuiwubang.util.SpUtils;
import com.google.gson.Gson;

/**
 * A logged-in user with companies bound on the replacement server through the app's repository.
 */
public final class Companies {
    public static final String TECH = "示例科技有限公司";
    public static final String TRADE = "示例商贸有限公司";

    private Companies() {
    }

    /**
     * Registers and logs in a new user, binds the companies (the last one becomes the current
     * one) and logs in again, so that the stored login names the current company; returns it.
     */
    public static Account userWith(String... names) {
        String phone = TestSupport.loginNewUser();
        UserRepository repository = Injection.provideUserRepository();
        repository.acquisition("张三", "1", "1990-01-01", "示例市", "610100199001010011").toBlocking().first();
        for (String name : names) {
            AddCompanyRequestValue rv = new AddCompanyRequestValue();
            rv.setTaxpayerName(name);
            rv.setUserType("1");
            repository.addCompany(rv).toBlocking().first();
        }
        LoginRequestValue login = new LoginRequestValue();
        login.setAccount(phone);
        login.setPassword(TestSupport.PASSWORD);
        repository.loginNew(login).toBlocking().first();
        return login();
    }

    public static Account login() {
        return new Gson().fromJson(SpUtils.getInstance().getStringValue("LOGIN", ""), Account.class);
    }
}
