/*
 * Replacement of the PictureSelector library (com.luck.picture.lib; the served versions are
 * AndroidX and lack members this app calls) for this project: the two constants the app uses.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** Selection mode: one image. */
    public static final int SINGLE = 1;
    /** Request code the app uses for the picker result. */
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
