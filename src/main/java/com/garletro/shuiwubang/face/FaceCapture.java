package com.garletro.shuiwubang.face;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * The camera step of the face screens. The face SDK's own capture screen is not available, so
 * the picture comes from Android's camera through MediaStore.ACTION_IMAGE_CAPTURE; the camera
 * answers with the picture as a Bitmap in the extra "data".
 */
final class FaceCapture {
    static final int REQUEST_CAPTURE = 0x7a1;
    /**
     * Key of the picture in the completion map, as the face SDK names it.
     */
    static final String BEST_IMAGE = "bestImage";

    private FaceCapture() {
    }

    static Intent captureIntent() {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    }

    /**
     * The picture of a camera result as base64 (no line breaks) of a JPEG, or null when the
     * camera returned none.
     */
    static String bestImage(int resultCode, Intent data) {
        if (resultCode != android.app.Activity.RESULT_OK || data == null || data.getExtras() == null) {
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
