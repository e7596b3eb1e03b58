/*
 * Replacement of the PictureSelector library (com.luck.picture.lib; the served versions are
 * AndroidX and lack members this app calls) for this project: the chained picker options. The
 * stand-in picks one image; it uses theme, isCamera, enableCrop with withAspectRatio (centre
 * crop), compress and cropCompressQuality. The other options are accepted and ignored (no grid,
 * preview, video, GIF, free-style or circle crop UI).
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private int theme;
    private boolean camera = true;
    private boolean crop;
    private int aspectX;
    private int aspectY;
    private boolean compress;
    private int quality = 90;

    PictureSelectionModel(PictureSelector selector) {
        this.selector = selector;
    }

    /** Style applied to the picker activity. */
    public PictureSelectionModel theme(int themeStyleId) {
        theme = themeStyleId;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    /** Offers taking a photo besides picking one. */
    public PictureSelectionModel isCamera(boolean isCamera) {
        camera = isCamera;
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel setOutputCameraPath(String path) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float sizeMultiplier) {
        return this;
    }

    /** Crops only together with withAspectRatio. */
    public PictureSelectionModel enableCrop(boolean enable) {
        crop = enable;
        return this;
    }

    /** Writes a JPEG whose longer side is at most 1280 px; getCompressPath points to it. */
    public PictureSelectionModel compress(boolean enable) {
        compress = enable;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        aspectX = x;
        aspectY = y;
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean enable) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean enable) {
        return this;
    }

    /** JPEG quality (1-100) of the cropped and compressed files; default 90. */
    public PictureSelectionModel cropCompressQuality(int quality) {
        if (quality > 0 && quality <= 100) {
            this.quality = quality;
        }
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean sync) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int seconds) {
        return this;
    }

    public PictureSelectionModel videoMinSecond(int seconds) {
        return this;
    }

    /** Starts PictureSelectorActivity; the result comes back under requestCode. */
    public void forResult(int requestCode) {
        Activity activity = selector.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_THEME, theme)
                .putExtra(PictureSelectorActivity.EXTRA_CAMERA, camera)
                .putExtra(PictureSelectorActivity.EXTRA_COMPRESS, compress)
                .putExtra(PictureSelectorActivity.EXTRA_QUALITY, quality);
        if (crop && aspectX > 0 && aspectY > 0) {
            intent.putExtra(PictureSelectorActivity.EXTRA_ASPECT_X, aspectX)
                    .putExtra(PictureSelectorActivity.EXTRA_ASPECT_Y, aspectY);
        }
        selector.start(intent, requestCode);
    }
}
