/*
 * Opens the camera app or a gallery for one photo and turns the result into a .jpg file under the
 * app's files/EasyImage folder. openCameraForImage and openGallery store the caller's type in
 * private preferences before they start the other app, and the camera path also stores the target
 * file's path. handleActivityResult must then be called from the activity's onActivityResult. It
 * reads those values back and hands the DefaultCallback either a one-file list or an error. Each
 * new file is named from the current time in milliseconds.
 */
package com.example.ninesol1.voicediary.easyimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

/**
 * Takes a photo with the camera app or picks one from the gallery, and hands it back as a .jpg
 * file in the app's own files folder. What a result needs is kept in preferences, so that it
 * survives the activity being recreated while the camera or gallery is in front.
 */
public class EasyImage {

    public enum ImageSource {GALLERY, CAMERA_IMAGE}

    /**
     * handleActivityResult matches results against these two request codes and ignores results
     * with any other code.
     */
    private static final int REQ_TAKE_PICTURE = 7501;
    private static final int REQ_PICK_PICTURE_FROM_GALLERY = 7502;
    private static final String PREFS = "easyimage";
    private static final String KEY_PHOTO_FILE = "photo_file";
    private static final String KEY_TYPE = "type";

    public static void openCameraForImage(Activity activity, int type) {
        File photo = newImageFile(activity);
        // The camera app cannot write into the private folder directly, so it gets a content uri.
        // The authority is the package name plus ".fileprovider" and has to match the app's
        // declared FileProvider.
        Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // Lets the camera app write the photo through the uri and read it back.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // commit writes synchronously, so the path and the type are stored before the other app
        // comes to the front. They are still there if this activity is recreated in the meantime.
        prefs(activity).edit().putString(KEY_PHOTO_FILE, photo.getPath()).putInt(KEY_TYPE, type).commit();
        activity.startActivityForResult(intent, REQ_TAKE_PICTURE);
    }

    public static void openGallery(Activity activity, int type) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        prefs(activity).edit().putInt(KEY_TYPE, type).commit();
        activity.startActivityForResult(intent, REQ_PICK_PICTURE_FROM_GALLERY);
    }

    /**
     * Acts only on its own request codes with RESULT_OK; a cancelled pick calls nothing.
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity,
                                            DefaultCallback callbacks) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The type falls back to 0 when nothing was stored.
        int type = prefs(activity).getInt(KEY_TYPE, 0);
        if (requestCode == REQ_TAKE_PICTURE) {
            // When no path was stored, the default gives a file that does not exist.
            File photo = new File(prefs(activity).getString(KEY_PHOTO_FILE, ""));
            // A missing or empty file has length 0, so a camera that reports OK without writing
            // anything goes to the error branch.
            if (photo.length() > 0) {
                callbacks.onImagesPicked(Collections.singletonList(photo), ImageSource.CAMERA_IMAGE, type);
            } else {
                callbacks.onImagePickerError(new IOException("The camera wrote no photo to " + photo),
                        ImageSource.CAMERA_IMAGE, type);
            }
        } else if (requestCode == REQ_PICK_PICTURE_FROM_GALLERY) {
            try {
                // Throwing here sends a missing uri through the same catch as a failed copy, so
                // both reach onImagePickerError.
                if (data == null || data.getData() == null) {
                    throw new IOException("The gallery returned no image");
                }
                // The picked content is copied into a new private file, so the callback receives a
                // File just as it does for the camera.
                File photo = newImageFile(activity);
                try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(photo)) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                    // try-with-resources closes both streams even when a read or write throws.
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, read);
                    }
                }
                callbacks.onImagesPicked(Collections.singletonList(photo), ImageSource.GALLERY, type);
            } catch (Exception e) {
                // Any exception thrown while checking or copying reaches the caller as an error
                // with GALLERY as its source.
                callbacks.onImagePickerError(e, ImageSource.GALLERY, type);
            }
        }
    }

    private static File newImageFile(Context context) {
        File dir = new File(context.getFilesDir(), "EasyImage");
        // Creates the folder on first use; when it already exists, nothing changes.
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
