/*
 * Shows a single bitmap in a cancelable, untitled dialog, handing the image to Glide once the
 * layout is inflated.
 */
package com.example.ninesol1.voicediary.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.ninesol1.voicediary.R;

public class ImageVideoDialog extends Dialog{
    public Activity activity;
    public Dialog dialog;
    private ImageView imageView;
    private Bitmap bitmap;

    public ImageVideoDialog(Activity activity,Bitmap bitmap) {
        super(activity);
        this.activity = activity;
        this.bitmap = bitmap;
        setCancelable(true);
    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or the window rejects the
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.image_video_dialog);
        imageView = findViewById(R.id.imageView);
        // Glide is tied to the activity, so the load is cancelled if the activity is destroyed.
        Glide.with(activity).load(bitmap).into(imageView);
    }
}
