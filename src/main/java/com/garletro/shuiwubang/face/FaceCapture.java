package com.garletro.shuiwubang.face;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;

import com.garletro.shuiwubang.activity.BaseCQActivity;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/**
 * The camera step of the face screens. The face SDK's own capture screen is not available, so
 * the picture comes from Android's camera through MediaStore.ACTION_IMAGE_CAPTURE; the camera
 * answers with the picture as a Bitmap in the extra "data".
 */
abstract class FaceCapture<V extends MvpView, P extends MvpPresenter<V>> extends BaseCQActivity<V, P> {
    private static final int REQUEST_CAPTURE = 0x7a1;
    /**
     * Key of the picture in the completion map, as the face SDK names it.
     */
    private static final String BEST_IMAGE = "bestImage";

    /**
     * True once a picture has been taken; subclasses also set it from their own steps.
     */
    protected boolean mIsCompletion;

    /**
     * The end of the capture: with the picture under "bestImage", or without one (timeout).
     */
    abstract void onCaptured(boolean taken, String message, HashMap<String, String> images);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated screen keeps waiting for the camera it already started.
        if (savedInstanceState == null) {
            try {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
            } catch (ActivityNotFoundException e) {
                onCaptured(false, "没有可用的相机", new HashMap<String, String>());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        HashMap<String, String> images = new HashMap<>();
        String image = bestImage(resultCode, data);
        if (image == null) {
            onCaptured(false, "未拍到照片", images);
        } else {
            mIsCompletion = true;
            images.put(BEST_IMAGE, image);
            onCaptured(true, "", images);
        }
    }

    /**
     * The picture of a camera result as base64 (no line breaks) of a JPEG, or null when the
     * camera returned none.
     */
    private static String bestImage(int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return null;
        }
        Object picture = data.getExtras().get("data");
        if (!(picture instanceof Bitmap)) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ((Bitmap) picture).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
