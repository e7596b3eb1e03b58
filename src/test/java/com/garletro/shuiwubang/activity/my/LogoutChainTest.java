package com.garletro.shuiwubang.activity.my;

import android.content.Context;

import com.garletro.shuiwubang.Injection;
import com.garletro.shuiwubang.TestSupport;
import com.garletro.shuiwubang.data.bean.ResultBean;
import com.garletro.shuiwubang.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * J6 without its screen (MyFragment comes with the "my" tab): MyPresenter.logout signs out on the
 * server and the stored login is cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutChainTest {
    private boolean loggedOut;

    @Test
    public void logoutClearsTheStoredLoginAndTheSession() throws Exception {
        TestSupport.server();
        TestSupport.loginNewUser();
        assertFalse(SpUtils.getInstance().getStringValue("LOGIN", "").isEmpty());

        MyPresenter presenter = new MyPresenter(Injection.provideMyUseCase(),
                Injection.provideUploadPortraitToServiceUseCase(), Injection.provideJudgeEnterpriseUseCase());
        presenter.attachView(new View());
        presenter.logout();
        TestSupport.waitFor(() -> loggedOut);

        assertEquals("", SpUtils.getInstance().getStringValue("LOGIN", ""));
        // Without a session the server knows no user ("4").
        assertEquals("4", Injection.provideUserRepository().updatePassword("a", "b").toBlocking().first().getResult());
    }

    /** The part of the "my" screen that logout reports to. */
    private class View implements MyContract.View {
        @Override
        public void logoutSuccess() {
            loggedOut = true;
        }

        @Override
        public void uploadPortraitServiceSuccess(String url) {
        }

        @Override
        public void judgeEnterpriseSuccess(ResultBean resultBean) {
        }

        @Override
        public Context getActivityContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void showToast(String message) {
        }

        @Override
        public void showToast(int stringRes) {
        }

        @Override
        public void showProgressDialog(String message) {
        }

        @Override
        public void showProgressDialog(int stringRes) {
        }

        @Override
        public void hideProgressDialogIfShowing() {
        }
    }
}
