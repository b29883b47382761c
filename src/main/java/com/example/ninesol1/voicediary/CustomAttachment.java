/*
 * Plain holder for one attachment: a bitmap, a type string and a video Uri; the constructor leaves
 * imageFile unset.
 */
package com.example.ninesol1.voicediary;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

public class CustomAttachment {

    Bitmap bitmap;
    Uri videoUri;
    String type;

    File imageFile;


    public CustomAttachment(Bitmap bitmap, String type, Uri videoUri) {

        this.bitmap = bitmap;
        this.type = type;
        this.videoUri = videoUri;
    }
}
