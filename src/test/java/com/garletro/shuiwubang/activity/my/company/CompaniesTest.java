/*
 * Covers binding, listing, switching and deleting companies for a newly logged-in user against the
 * test server. Helpers either drive the add-company forms by hand (fill, tap, upload,
 * submitAndWaitFor) or bind straight through the user repository (bind), and verifyRealName stores
 * identity data and then logs in again so the stored account carries it. After each step the
 * stored LOGIN account, parsed with Gson, shows which company is current. Each company keeps the
 * same enterprise id across tests: E1001 for the tech company, E1002 for the trade company and
 * E1003 for the construction company.
 */
package com.garletro.shuiwubang.activity.my.company;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garletro.shuiwubang.Injection;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.TestSupport;
import com.garletro.shuiwubang.activity.my.company.addcompany.AddCompanyActivity;
import com.garletro.shuiwubang.activity.my.company.addcompany.AddCompanyNewActivity;
import com.garletro.shuiwubang.activity.my.company.addcompany.AddCompanyRequestValue;
import com.garletro.shuiwubang.activity.my.company.addcompany.logo.UploadPhotoActivity;
import com.garletro.shuiwubang.activity.user.LoginRequestValue;
import com.garletro.shuiwubang.data.user.Account;
import com.garletro.shuiwubang.data.user.Company;
import com.garletro.shuiwubang.data.user.UserRepository;
import com.garletro.shuiwubang.util.SpUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J15-J19: bind a company through the form (lookup, user type, licence and logo), list my
 * companies, switch and delete, and the refusals of the form and the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CompaniesTest {
    /**
     * Phone of the user logged in by setUp; verifyRealName logs in again with it.
     */
    private String phone;

    @Before
    public void setUp() {
        TestSupport.server();
        phone = TestSupport.loginNewUser();
    }

    /** Stores a real name and ID number on the server; the next login brings them. */
    private void verifyRealName() {
        // Stores the identity on the server; until the login below, the stored account still lacks
        // it, and the form reads the name from there.
        UserRepository users = Injection.provideUserRepository();
        users.acquisition("李四", "1", "1990-01-01", "示例市", "610102199001014321").toBlocking().first();
        LoginRequestValue login = new LoginRequestValue();
        login.setAccount(phone);
        login.setPassword(TestSupport.PASSWORD);
        users.loginNew(login).toBlocking().first();
    }

    /**
     * Parses the stored LOGIN JSON; for an empty value Gson returns null, so a call after logout
     * would yield null.
     */
    private static Account login() {
        return new Gson().fromJson(SpUtils.getInstance().getStringValue("LOGIN", ""), Account.class);
    }

    /** Taps a view; the form's click handlers drop a tap until the main looper has run. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Binds through the repository with a fixed user type, skipping the form; the test fails
     * unless the server answers "1".
     */
    private static void bind(String name, String code) {
        AddCompanyRequestValue rv = new AddCompanyRequestValue();
        rv.setTaxpayerName(name);
        rv.setTaxpayerCode(code);
        rv.setUserType("办税人员");
        assertEquals("1", Injection.provideUserRepository().addCompany(rv).toBlocking().first().getResult());
    }

    /** Fills the form by hand: name, code and a user type of the list (0 is the legal person). */
    private static void fill(Activity form, String name, String code, int type) {
        ((EditText) form.findViewById(R.id.taxpayerName)).setText(name);
        ((TextView) form.findViewById(R.id.taxpayerCode)).setText(code);
        // The user-type dialog lists its options as children of dialog_list, in order, so the type
        // argument picks by index.
        tap(form.findViewById(R.id.userTypeClick));
        ViewGroup types = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        types.getChildAt(type).performClick();
    }

    /**
     * Submits through the menu item and waits for the given toast; it matches the latest toast, so
     * each call expects text different from the one before.
     */
    private static void submitAndWaitFor(Activity form, String toast) throws Exception {
        shadowOf(form).clickMenuItem(R.id.menu_item1);
        TestSupport.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the upload screen of the licence or logo, answers its picker and returns its result. */
    private static void upload(AddCompanyNewActivity form, int rowId, String content) throws Exception {
        tap(form.findViewById(rowId));
        // The row tap starts the upload screen for a result; its intent is reused to build the
        // real screen.
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        UploadPhotoActivity screen = Robolectric.buildActivity(UploadPhotoActivity.class, started.intent).setup().get();
        // Tapping the front-side area starts the picture picker for a result.
        tap(screen.findViewById(R.id.relative_zhengmian));
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The content string is both the file name and the bytes, giving the licence and the logo
        // distinct files.
        File image = new File(screen.getCacheDir(), content + ".jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(content.getBytes("UTF-8"));
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(image.getPath(), image.getPath(), image.getPath()));
        // Cleared so that the wait below cannot match the success toast left by the previous
        // upload.
        ShadowToast.reset();
        // The picked file is delivered as if it came from the picker, under its "picture.result"
        // extra.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("picture.result", picked));
        TestSupport.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The menu item sets the upload result and finishes the screen, as the next assertion
        // checks.
        shadowOf(screen).clickMenuItem(R.id.menu_item1);
        assertTrue(screen.isFinishing());
        // The upload screen's result code and data are handed to the form's pending request, as
        // the system would do when that screen finishes.
        shadowOf(form).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static RecyclerView rows(MyCompanyActivity screen) {
        return (RecyclerView) screen.findViewById(R.id.recycler_view);
    }

    /**
     * Finds a laid-out row by the company name it shows; only attached rows are searched, and a
     * missing name fails the test.
     */
    private static View row(MyCompanyActivity screen, String name) {
        RecyclerView list = rows(screen);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.compayn_name))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    @Test
    public void companyFoundByNameIsBoundWithLicenceAndLogoAndListedAsCurrent() throws Exception {
        verifyRealName();
        AddCompanyNewActivity form = Robolectric.buildActivity(AddCompanyNewActivity.class).setup().get();
        // The name stored by verifyRealName appears in the form's identity field.
        assertEquals("李四", text(form.getWindow().getDecorView(), R.id.idCardName));

        ((EditText) form.findViewById(R.id.taxpayerName)).setText("示例科技");
        // Typing a name starts a lookup shown in a popup; wait until it is showing with at least
        // one result row.
        TestSupport.waitFor(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing()
                    && ((RecyclerView) popup.getContentView().findViewById(R.id.recycler_view)).getChildCount() > 0;
        });
        RecyclerView found = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recycler_view);
        assertEquals("示例科技有限公司", text(found.getChildAt(0), R.id.city_name_text_view));
        // Picking the result fills in the tax code and the legal person from the register.
        found.getChildAt(0).performClick();
        View page = form.getWindow().getDecorView();
        assertEquals("91610100MA6X000011", text(page, R.id.taxpayerCode));
        assertEquals("张伟", text(page, R.id.notlr));

        // Option 1 of the user-type dialog is the one the server then stores for the binding.
        tap(form.findViewById(R.id.userTypeClick));
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list)).getChildAt(1).performClick();
        assertEquals("财务负责人", text(page, R.id.userType));
        // Licence first, then logo; each upload marks its own row as uploaded.
        upload(form, R.id.charterPhoto, "licence");
        upload(form, R.id.logoPhoto, "logo");
        assertEquals("已上传", text(page, R.id.yingyezhizhao));
        assertEquals("已上传", text(page, R.id.qiyelogo));

        shadowOf(form).clickMenuItem(R.id.menu_item1);
        // A successful submit finishes the form and starts the company list.
        TestSupport.waitFor(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(MyCompanyActivity.class.getName(), next.getComponent().getClassName());

        MyCompanyActivity screen = Robolectric.buildActivity(MyCompanyActivity.class, next).setup().get();
        // One row, because only this company is bound.
        TestSupport.waitFor(() -> rows(screen).getChildCount() == 1);
        assertEquals("当前企业", text(row(screen, "示例科技有限公司"), R.id.dangqianqiye_tv));
        assertEquals("E1001", login().getEnterprise_id());
        Company bound = Injection.provideUserRepository().getMyCompany(new MyCompanyRequestValue()).toBlocking().first().get(0);
        assertEquals("财务负责人", bound.getUser_type());
        // Both stored paths carry the server's upload prefix, with t4- for the licence and t5- for
        // the logo.
        assertTrue(bound.getCharter_photo().contains("/ta/upload/t4-"));
        assertTrue(bound.getLogo_photo().contains("/ta/upload/t5-"));
    }

    @Test
    public void switchingAndDeletingKeepTheStoredCurrentCompany() throws Exception {
        verifyRealName();
        // Bound in this order; afterwards the stored current company is the second one, E1002.
        bind("示例科技有限公司", "91610100MA6X000011");
        bind("示例商贸有限公司", "91610100MA6X000022");
        MyCompanyActivity screen = Robolectric.buildActivity(MyCompanyActivity.class).setup().get();
        TestSupport.waitFor(() -> rows(screen).getChildCount() == 2);
        assertEquals("E1002", login().getEnterprise_id());
        // A row that is not current offers switching, while the current row shows the current
        // label.
        assertEquals("切换企业", text(row(screen, "示例科技有限公司"), R.id.dangqianqiye_tv));

        row(screen, "示例科技有限公司").findViewById(R.id.dangqianqiye).performClick();
        // Switching rewrites the stored LOGIN account, so the wait polls it.
        TestSupport.waitFor(() -> "E1001".equals(login().getEnterprise_id()));
        assertEquals("切换成功", ShadowToast.getTextOfLatestToast());
        // The switch must also broadcast CHANGE_COMPANY_INTENT_ACTION.
        assertTrue(sent("CHANGE_COMPANY_INTENT_ACTION"));
        TestSupport.waitFor(() -> "当前企业".equals(text(row(screen, "示例科技有限公司"), R.id.dangqianqiye_tv)));
        // Tapping switch on the company that is already current only gets the already-current
        // toast.
        row(screen, "示例科技有限公司").findViewById(R.id.dangqianqiye).performClick();
        assertEquals("已是当前企业", ShadowToast.getTextOfLatestToast());

        // Deleting the current company makes the remaining one current in the stored account, name
        // included.
        row(screen, "示例科技有限公司").findViewById(R.id.shanchu).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> rows(screen).getChildCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> "E1002".equals(login().getEnterprise_id()));
        assertEquals("示例商贸有限公司", login().getTaxpayer_name());

        // Edit opens the form with the bound name filled in and disabled.
        row(screen, "示例商贸有限公司").findViewById(R.id.bianji).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        AddCompanyNewActivity form = Robolectric.buildActivity(AddCompanyNewActivity.class, edit).setup().get();
        EditText name = (EditText) form.findViewById(R.id.taxpayerName);
        assertEquals("示例商贸有限公司", name.getText().toString());
        assertFalse(name.isEnabled());
    }

    /**
     * True if any broadcast sent through the application so far has this action; the list keeps
     * every broadcast of the test.
     */
    private static boolean sent(String action) {
        List<Intent> intents = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (Intent intent : intents) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void formChecksAndServerRefusalsShowThePresenterMessages() throws Exception {
        AddCompanyNewActivity form = Robolectric.buildActivity(AddCompanyNewActivity.class).setup().get();
        // An empty form is refused locally with the missing-name toast.
        shadowOf(form).clickMenuItem(R.id.menu_item1);
        assertEquals("请输入纳税人名称", ShadowToast.getTextOfLatestToast());
        // Option 0 is the legal person.
        fill(form, "示例建筑工程有限公司", "91610100MA6X000033", 0);
        // Without a verified real name, the server refuses with an empty-ID-number message.
        submitAndWaitFor(form, "身份证号码为空");
        verifyRealName();
        // 李四 is not the legal person of the company in the register.
        submitAndWaitFor(form, "所选身份类型不对");
        // The register lets only another phone bind this one.
        fill(form, "示例食品有限公司", "91610100MA6X000044", 2);
        submitAndWaitFor(form, "电话号码不属于当前企业");

        // The older form binds the same way and stores the company in the login at once.
        AddCompanyActivity older = Robolectric.buildActivity(AddCompanyActivity.class).setup().get();
        // The older form binds with option 2 and finishes once the server accepts.
        fill(older, "示例建筑工程有限公司", "91610100MA6X000033", 2);
        shadowOf(older).clickMenuItem(R.id.menu_item1);
        TestSupport.waitFor(older::isFinishing);
        // The older form's binding is already in the stored account as the current company.
        assertEquals("E1003", login().getEnterprise_id());

        fill(form, "示例建筑工程有限公司", "91610100MA6X000033", 2);
        // Binding the same company again is refused as a duplicate.
        submitAndWaitFor(form, "重复添加");
    }

    @Test
    public void companiesThatCannotBeLoadedShowNoCompany() throws Exception {
        // Nothing listens on port 1 of localhost, so every request fails; the reset follows the
        // property change so the new address takes effect.
        System.setProperty(Injection.PROPERTY_SERVER, "http://127.0.0.1:1/ta/");
        Injection.reset();
        Robolectric.buildActivity(MyCompanyActivity.class).setup();
        // showedToast checks every toast shown during the test, not just the latest one.
        TestSupport.waitFor(() -> ShadowToast.showedToast("暂无企业"));
    }
}
