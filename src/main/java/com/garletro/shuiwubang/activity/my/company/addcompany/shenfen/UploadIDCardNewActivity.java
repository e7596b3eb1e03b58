package com.garletro.shuiwubang.activity.my.company.addcompany.shenfen;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.data.bean.BaiduResultBean;
import com.garletro.shuiwubang.data.user.Account;
import com.garletro.shuiwubang.data.user.Company;
import com.garletro.shuiwubang.data.user.RealInfo;
import com.garletro.shuiwubang.face.FaceDetectExpActivity;
import com.garletro.shuiwubang.face.FaceLivenessExpActivity;
import com.garletro.shuiwubang.util.SpUtils;

/**
 * Real-name verification: the ID card's two sides and the person's data (prefilled with what
 * the server stored), then the face step. A user who has no face at the face service yet has it
 * collected (FaceDetectExpActivity), one who has is recognised (FaceLivenessExpActivity); both
 * get the service's access token in "data" and the person's data as a Company in "company".
 */
public class UploadIDCardNewActivity extends UploadIDCardActivity {

    /**
     * Setting (system property) with the face service's access token; where the app got the
     * token is not in its code.
     */
    public static final String PROPERTY_FACE_TOKEN = "shuiwubang.baidu.token";
    /**
     * The face group of the app's users.
     */
    public static final String FACE_GROUP = "shuiguantong";

    private EditText realName;
    private RadioGroup sex;
    private EditText birth;
    private EditText address;
    private EditText idCard;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_upload_id_card_new;
    }

    @Override
    protected String getScreenTitle() {
        return "实名认证";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realName = (EditText) findViewById(R.id.real_name);
        sex = (RadioGroup) findViewById(R.id.sex);
        birth = (EditText) findViewById(R.id.birth);
        address = (EditText) findViewById(R.id.address);
        idCard = (EditText) findViewById(R.id.id_card);
        getPresenter().acquisitionData();
    }

    /**
     * Fills the name and ID number the user has not typed yet.
     */
    @Override
    public void acquisitionDataSuccess(RealInfo realInfo) {
        if (realInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(realName.getText()) && !TextUtils.isEmpty(realInfo.getRealName())) {
            realName.setText(realInfo.getRealName());
        }
        if (TextUtils.isEmpty(idCard.getText()) && !TextUtils.isEmpty(realInfo.getIdCard())) {
            idCard.setText(realInfo.getIdCard());
        }
    }

    /**
     * Checks the form, then asks the face service whether the user has a face there.
     */
    @Override
    protected void submit() {
        if (!checkPhotos()) {
            return;
        }
        if (TextUtils.isEmpty(realName.getText().toString().trim())) {
            showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(idCard.getText().toString().trim())) {
            showToast("请输入身份证号码");
            return;
        }
        Account account = new Gson().fromJson(SpUtils.getInstance().getStringValue("LOGIN", ""), Account.class);
        if (account == null || TextUtils.isEmpty(account.getUserId())) {
            showToast("请先登录");
            return;
        }
        getPresenter().getBaiduUser(faceToken(), account.getUserId(), FACE_GROUP);
    }

    @Override
    public void getBaiduUserSuccess(BaiduResultBean result) {
        boolean hasFace = result != null && result.getResult() != null && !result.getResult().isEmpty();
        Company person = new Company();
        person.setReal_name(realName.getText().toString().trim());
        person.setId_card(idCard.getText().toString().trim());
        person.setSex(sex.getCheckedRadioButtonId() == R.id.sex_female ? "2" : "1");
        person.setBirth(birth.getText().toString().trim());
        person.setAddress(address.getText().toString().trim());
        person.setId_photo(zhengmianUrl);
        person.setId_photoOther(fanmianUrl);
        startActivity(new Intent(this, hasFace ? FaceLivenessExpActivity.class : FaceDetectExpActivity.class)
                .putExtra("data", faceToken())
                .putExtra("company", person));
    }

    static String faceToken() {
        return System.getProperty(PROPERTY_FACE_TOKEN, "");
    }
}
