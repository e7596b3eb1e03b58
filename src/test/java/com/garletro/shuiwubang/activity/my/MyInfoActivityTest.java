/*
 * Checks the profile screen of a newly logged-in user against the test server. setUp waits until
 * the state field shows the not-submitted text, so the profile has loaded before a test touches
 * the sex sheet, the date picker or the portrait. Each edit test then polls the server's profile
 * through the user repository until the change arrives, while the portrait test polls the stored
 * LOGIN account. find walks a view tree depth first to reach dialog widgets the test has no ids
 * for.
 */
package com.garletro.shuiwubang.activity.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.garletro.shuiwubang.Injection;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.TestSupport;
import com.garletro.shuiwubang.activity.my.info.MyInfoActivity;
import com.garletro.shuiwubang.data.user.Account;
import com.garletro.shuiwubang.data.user.PersonInform;
import com.garletro.shuiwubang.util.SpUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile screen: shows the server's profile, edits sex and birthday, uploads a portrait.
 */
@RunWith(RobolectricTestRunner.class)
public class MyInfoActivityTest {
    private MyInfoActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.loginNewUser();
        activity = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        // That state text comes from the loaded profile, so it marks the end of the first load.
        TestSupport.waitFor(() -> "未提交".equals(text(R.id.state)));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Blocks on the repository call and returns the first profile emitted; waitFor calls it
     * repeatedly to poll the server.
     */
    private PersonInform serverProfile() {
        return Injection.provideUserRepository().getPersonInform().toBlocking().first();
    }

    @Test
    public void sexChosenInTheSheetIsSavedOnTheServer() throws Exception {
        // A new user starts on the first option; item 1 of the sheet is the other one.
        assertEquals("男", text(R.id.text_sex));
        activity.findViewById(R.id.sex).performClick();
        ListView items = findListView(ShadowDialog.getLatestDialog());
        // Position 1 selects the second item, which the server stores as "2".
        items.performItemClick(items.getChildAt(1), 1, 1);
        TestSupport.waitFor(() -> "2".equals(serverProfile().getSex()));
        // The label changes only after the server answers, so it is waited for as well.
        TestSupport.waitFor(() -> "女".equals(text(R.id.text_sex)));
    }

    @Test
    public void birthdayPickedIsSavedOnTheServer() throws Exception {
        activity.findViewById(R.id.linear_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The confirm button has no id and is found by its label; confirming without scrolling
        // submits the picker's starting date, 1999-01-01.
        findButton(picker.getWindow().getDecorView(), "确认").performClick();
        TestSupport.waitFor(() -> "1999-01-01".equals(serverProfile().getBirth()));
        assertEquals("1999-01-01", text(R.id.date));
    }

    @Test
    public void pickedPortraitIsUploadedAndKeptInTheLogin() throws Exception {
        // The first two bytes are the JPEG start-of-image marker; the rest is filler.
        File image = new File(activity.getCacheDir(), "portrait.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(image.getPath(), image.getPath(), image.getPath()));
        // The picker is skipped: its result goes straight to onActivityResult with the library's
        // request code under the "picture.result" key.
        activity.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, new Intent().putExtra("picture.result", picked));
        TestSupport.waitFor(() -> {
            Account account = new Gson().fromJson(SpUtils.getInstance().getStringValue("LOGIN", ""), Account.class);
            // Success means the stored account's photo path now contains /ta/, the path the upload
            // returns.
            return account.getPhoto().contains("/ta/");
        });
    }

    /**
     * Returns the first ListView in the dialog window, or null if there is none.
     */
    private static ListView findListView(Dialog dialog) {
        return (ListView) find(dialog.getWindow().getDecorView(), ListView.class, null);
    }

    /**
     * The label must match the button's whole text exactly.
     */
    private static TextView findButton(android.view.View root, String label) {
        return (TextView) find(root, TextView.class, label);
    }

    /**
     * Depth first, children in index order, first match wins; a non-null label is compared only
     * after the type test, so it is read from TextViews.
     */
    private static android.view.View find(android.view.View view, Class<?> type, String label) {
        if (type.isInstance(view) && (label == null || label.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = find(group.getChildAt(i), type, label);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null means nothing in this subtree matched; the callers then cast null and the following
        // click fails with NullPointerException.
        return null;
    }
}
