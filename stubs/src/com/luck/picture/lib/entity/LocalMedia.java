/*
 * Replacement of the PictureSelector library (com.luck.picture.lib; the served versions are
 * AndroidX and lack members this app calls) for this project: one picked image as local files:
 * the copied original, the cropped file (when cropped) and the compressed file (when compressed).
 * Serializable, so the picker result travels in an Intent.
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String path;
    private final String cutPath;
    private final String compressPath;

    /** cutPath or compressPath is null when that step did not run. */
    public LocalMedia(String path, String cutPath, String compressPath) {
        this.path = path;
        this.cutPath = cutPath;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCut() {
        return cutPath != null;
    }
}
