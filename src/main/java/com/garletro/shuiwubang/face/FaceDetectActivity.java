package com.garletro.shuiwubang.face;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.garletro.shuiwubang.activity.BaseCQActivity;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.HashMap;

/**
 * Base of the face collection screen: takes one picture of the face with the camera and reports
 * it to onDetectCompletion, with OK and the picture under "bestImage", or with
 * Error_DetectTimeout when no picture comes back.
 */
public abstract class FaceDetectActivity<V extends MvpView, P extends MvpPresenter<V>> extends BaseCQActivity<V, P> {

    /**
     * True once a picture has been taken; subclasses also set it from their own steps.
     */
    protected boolean mIsCompletion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated screen keeps waiting for the camera it already started.
        if (savedInstanceState == null) {
            try {
                startActivityForResult(FaceCapture.captureIntent(), FaceCapture.REQUEST_CAPTURE);
            } catch (ActivityNotFoundException e) {
                onDetectCompletion(FaceStatusEnum.Error_DetectTimeout, "没有可用的相机", new HashMap<String, String>());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != FaceCapture.REQUEST_CAPTURE) {
            return;
        }
        HashMap<String, String> images = new HashMap<>();
        String image = FaceCapture.bestImage(resultCode, data);
        if (image == null) {
            onDetectCompletion(FaceStatusEnum.Error_DetectTimeout, "未拍到照片", images);
        } else {
            mIsCompletion = true;
            images.put(FaceCapture.BEST_IMAGE, image);
            onDetectCompletion(FaceStatusEnum.OK, "", images);
        }
    }

    /**
     * The end of the capture; subclasses act on it.
     */
    public void onDetectCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
    }
}
