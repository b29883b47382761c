package com.example.ninesol1.voicediary.easyimage;

import android.util.Log;

import java.io.File;
import java.util.List;

/**
 * Receives what EasyImage.handleActivityResult makes of a camera or gallery result. type is the
 * one given when the camera or gallery was opened.
 */
public abstract class DefaultCallback {

    public abstract void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int type);

    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
        Log.e("EasyImage", "Picking a photo from " + source + " failed", e);
    }
}
