/*
 * Replacement of the PictureSelector library (com.luck.picture.lib; the served versions are
 * AndroidX and lack members this app calls) for this project: the stand-in picks images only.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
