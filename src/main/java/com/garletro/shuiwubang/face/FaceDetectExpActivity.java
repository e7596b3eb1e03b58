/*
 * Screen that runs face detection and, on a good capture, chains face registration, picture upload
 * and identity submission through view callbacks. A successful detection with a stored login
 * writes the best image to a file and calls addBaiduUser. Its success reaches addSuccess, which
 * uploads that file. uploadPhotoSuccess then submits the company extra, and acquisitionSuccess
 * updates the stored account and shows the result dialog. The field targetPath and the inherited
 * mIsCompletion flag carry state between these steps.
 */
package com.garletro.shuiwubang.face;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.garletro.shuiwubang.Injection;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.activity.MainActivity;
import com.garletro.shuiwubang.data.user.Account;
import com.garletro.shuiwubang.data.user.Company;
import com.garletro.shuiwubang.data.user.RealInfo;
import com.garletro.shuiwubang.util.FileUtil;
import com.garletro.shuiwubang.util.SpUtils;
import com.garletro.shuiwubang.widget.DefaultDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

public class FaceDetectExpActivity extends FaceDetectActivity<FaceDetectContract.View, FaceDetectContract.Presenter> implements FaceDetectContract.View {

    /**
     * Built on first use and reused by every later call to showMessageDialog.
     */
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
        return R.layout.activity_face_detect;
    }


    /**
     * Path of the decoded best image: set in onDetectCompletion and read by addSuccess, so the
     * upload finds the file written here.
     */
    String targetPath = "";

    @Override
    public void onDetectCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {

        super.onDetectCompletion(status, message, base64ImageMap);
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            // Gson returns null for the empty default when no login is stored, so a logged-out
            // user passes neither check and nothing is sent.
            Account account = new Gson().fromJson(SpUtils.getInstance().getStringValue("LOGIN", ""), Account.class);
            if (account != null && !TextUtils.isEmpty(account.getUserId())) {

                try {
                    targetPath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
                    decoderBase64File(base64ImageMap.get("bestImage"), targetPath);
                    JLog.e(targetPath);
                } catch (Exception e) {
                    JLog.e(e.getMessage());
                    // Without the saved picture there is nothing to upload: the collection fails.
                    mIsCompletion = false;
                    showMessageDialog("人脸图像采集", "采集失败");
                    return;
                }

                // The intent's data extra is used as the access token and the phone number as user
                // info, with a fixed group id and the replace action; the base64 image sent is the
                // same one just written to disk.
                getPresenter().addBaiduUser(getIntent().getStringExtra("data"),
                        account.getUserId(), account.getPhone(),
                        "shuiguantong", base64ImageMap.get("bestImage"),
                        "replace");
            }
        } else if (status == FaceStatusEnum.Error_DetectTimeout
                || status == FaceStatusEnum.Error_LivenessTimeout
                || status == FaceStatusEnum.Error_Timeout) {
            // Only the detection, liveness and overall timeouts show a message; other failure
            // statuses show nothing here.
            showMessageDialog("人脸图像采集", "采集超时");
        }
    }

    private void showMessageDialog(String title, String s) {
        if (mDefaultDialog == null) {
            DefaultDialog.Builder builder = new DefaultDialog.Builder(this);
            builder.setTitle(title).setMessage(s).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mDefaultDialog.dismiss();
                    // The dialog cannot be cancelled, so this button is the only way out: it opens
                    // the main screen on the face tab only when mIsCompletion is set, and closes
                    // this screen in both cases.
                    if (mIsCompletion) {
                        startActivity(MainActivity.getMainActivityIntentByIndex(FaceDetectExpActivity.this, MainActivity.INDEX_FACE));
                    }
                    finish();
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

    @Override
    public void addSuccess() {
        // Marking completion here makes the final dialog button open the main screen once the
        // chain ends.
        mIsCompletion = true;
        getPresenter().uploadPhoto(Uri.fromFile(new File(targetPath)));
    }

    /**
     * 将得到的人脸图片数据转化成图片
     *
     * @param base64Code 人脸图片的base64数据
     * @param targetPath 图片的保存路径
     * @throws Exception
     */
    public static void decoderBase64File(String base64Code, String targetPath) throws Exception {
        byte[] buffer = Base64Utils.decode(base64Code, Base64.NO_WRAP);

        FileOutputStream out = new FileOutputStream(targetPath);
        out.write(buffer);
        out.close();
    }

    @Override
    public void identifySuccess() {

    }

    @Override
    public void identifyFail() {

    }

    @Override
    public void uploadPhotoSuccess() {
        // The company extra carries the identity fields that acquisition copies into its request.
        getPresenter().acquisition((Company) getIntent().getSerializableExtra("company"));
    }

    @Override
    public void acquisitionSuccess(RealInfo realInfo) {
        // The stored account is updated only when the server returns both a name and an ID card;
        // the dialog is shown in every case.
        if (realInfo != null && !TextUtils.isEmpty(realInfo.getRealName()) && !TextUtils.isEmpty(realInfo.getIdCard())) {
            refreshAccount(realInfo.getRealName(), realInfo.getIdCard());
        }
        showMessageDialog("人脸图像采集", "采集成功");
    }

    /**
     * Reads the stored login JSON, sets the two fields and writes it back. It expects a login
     * record, which onDetectCompletion checked before the chain began.
     */
    public void refreshAccount(String real_name, String id_card) {
        Account account = new Gson().fromJson(SpUtils.getInstance().getStringValue("LOGIN", ""), Account.class);
        account.setReal_name(real_name);
        account.setIdCard(id_card);
        SpUtils.getInstance().saveStringToSp("LOGIN", new Gson().toJson(account));
    }
}
