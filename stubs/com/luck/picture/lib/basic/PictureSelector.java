/*
 * Stand-in for PictureSelector, the device's photo picker. No picker screen is shown: the user is
 * taken to pick the newest image files of the device's Pictures folder (see PictureSelectionModel).
 */
package com.luck.picture.lib.basic;

import android.content.Context;

public final class PictureSelector {
    private final Context context;

    private PictureSelector(Context context) { this.context = context; }

    public static PictureSelector create(Context context) { return new PictureSelector(context); }

    public PictureSelectionModel openGallery(int mimeType) { return new PictureSelectionModel(context, false); }

    public PictureSelectionModel openCamera(int mimeType) { return new PictureSelectionModel(context, true); }
}
