/*
 * Screen that runs a liveness check and, on success, identifies the face against a fixed group and
 * then submits the user's identity data. A good result with a stored login calls identify.
 * identifySuccess or identifyFail then shows the result dialog, whose button either submits the
 * company extra or closes the screen, depending on the inherited mIsCompletion flag.
 * acquisitionSuccess updates the stored account and opens the main screen on the face tab.
 */
package com.garletro.shuiwubang.face;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.google.gson.Gson;
import com.garletro.shuiwubang.Injection;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.activity.MainActivity;
import com.garletro.shuiwubang.data.user.Account;
import com.garletro.shuiwubang.data.user.Company;
import com.garletro.shuiwubang.data.user.RealInfo;
import com.garletro.shuiwubang.util.SpUtils;
import com.garletro.shuiwubang.widget.DefaultDialog;

import java.util.HashMap;

public class FaceLivenessExpActivity extends FaceLivenessActivity<FaceDetectContract.View, FaceDetectContract.Presenter> implements FaceDetectContract.View {

    private DefaultDialog mDefaultDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @NonNull
    public FaceDetectContract.Presenter createPresenter() {
        return new FaceDetectPresenter(Injection.provideFaceDetectUseCase()
                , Injection.provideFaceLivenessUseCase()
                , Injection.provideUploadFaceUseCase()
                , Injection.provideAcquisitionUseCase());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_face_liveness;
    }



    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message,
                                     HashMap<String, String> base64ImageMap) {
        super.onLivenessCompletion(status, message, base64ImageMap);
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            // Gson yields null for the empty default when no login is stored, so nothing is sent
            // for a logged-out user.
            Account account = new Gson().fromJson(SpUtils.getInstance().getStringValue("LOGIN", ""), Account.class);
            if (account != null && !TextUtils.isEmpty(account.getUserId())) {
                // The intent's data extra serves as the access token, and the best image is sent
                // as base64; no file is written on this path.
                getPresenter().identify(getIntent().getStringExtra("data")
                        , "shuiguantong", base64ImageMap.get("bestImage"));
            }
        } else if (status == FaceStatusEnum.Error_DetectTimeout
                || status == FaceStatusEnum.Error_LivenessTimeout
                || status == FaceStatusEnum.Error_Timeout) {
            // Only the three timeout statuses show a message; other failures show nothing here.
            showMessageDialog("人脸识别", "识别超时");
        }
    }

    private void showMessageDialog(String title, String s) {
        if (mDefaultDialog == null) {
            DefaultDialog.Builder builder = new DefaultDialog.Builder(this);
            builder.setTitle(title).setMessage(s).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mDefaultDialog.dismiss();
                    // The dialog cannot be cancelled, so this button decides the outcome: with
                    // mIsCompletion set it submits the identity data and the screen stays open
                    // until acquisitionSuccess; otherwise it closes the screen.
                    if (mIsCompletion) {
                        getPresenter().acquisition((Company) getIntent().getSerializableExtra("company"));
                    } else {
                        finish();
                    }
                }
            });
            mDefaultDialog = builder.create();
            mDefaultDialog.setCancelable(false);
        }
        mDefaultDialog.dismiss();
        mDefaultDialog.show();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    /**
     * Left empty, as is uploadPhotoSuccess: this screen never calls addBaiduUser or uploadPhoto,
     * so neither callback is reached.
     */
    @Override
    public void addSuccess() {

    }

    @Override
    public void identifySuccess() {
        showMessageDialog("人脸识别", "识别成功");

    }

    @Override
    public void identifyFail() {
        // Clearing the flag before showing the dialog makes its button close the screen instead of
        // submitting.
        mIsCompletion = false;
        showMessageDialog("人脸识别", "人脸识别失败");
    }

    @Override
    public void uploadPhotoSuccess() {

    }

    @Override
    public void acquisitionSuccess(RealInfo realInfo) {
        // The stored account is updated only if both name and ID card came back; navigation
        // happens either way.
        if (realInfo != null && !TextUtils.isEmpty(realInfo.getRealName()) && !TextUtils.isEmpty(realInfo.getIdCard())) {
            refreshAccount(realInfo.getRealName(), realInfo.getIdCard());
        }
        startActivity(MainActivity.getMainActivityIntentByIndex(getActivityContext(), MainActivity.INDEX_FACE));
        finish();
    }

    /**
     * Reads the login JSON, sets the two fields and saves it back. It expects a login record,
     * which onLivenessCompletion checked at the start of the flow.
     */
    public void refreshAccount(String real_name, String id_card) {
        Account account = new Gson().fromJson(SpUtils.getInstance().getStringValue("LOGIN", ""), Account.class);
        account.setReal_name(real_name);
        account.setIdCard(id_card);
        SpUtils.getInstance().saveStringToSp("LOGIN", new Gson().toJson(account));
    }
}
