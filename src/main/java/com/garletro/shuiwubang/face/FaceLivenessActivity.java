package com.garletro.shuiwubang.face;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.HashMap;

/**
 * Base of the face recognition screen: takes one picture of the face with the camera and reports
 * it to onLivenessCompletion, with OK and the picture under "bestImage", or with
 * Error_LivenessTimeout when no picture comes back.
 */
public abstract class FaceLivenessActivity<V extends MvpView, P extends MvpPresenter<V>> extends FaceCapture<V, P> {

    @Override
    void onCaptured(boolean taken, String message, HashMap<String, String> images) {
        onLivenessCompletion(taken ? FaceStatusEnum.OK : FaceStatusEnum.Error_LivenessTimeout, message, images);
    }

    /**
     * The end of the capture; subclasses act on it.
     */
    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
    }
}
