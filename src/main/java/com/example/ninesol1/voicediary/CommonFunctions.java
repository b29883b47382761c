/*
 * Static helpers that build Bitmap thumbnails from a video file path, from a video frame at a
 * given second, or by scaling an image file or an existing bitmap to a size.
 */
package com.example.ninesol1.voicediary;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;

import java.io.IOException;

public class CommonFunctions {
    public CommonFunctions() {
    }

    public static Bitmap createThumbnailFromPath(String filePath, int type) {
        return ThumbnailUtils.createVideoThumbnail(filePath, type);
    }

    public static Bitmap createThumbnailAtTime(String filePath, int timeInSeconds){
        MediaMetadataRetriever mMMR = new MediaMetadataRetriever();
        try {
            mMMR.setDataSource(filePath);
            // Seconds are converted to the microseconds getFrameAtTime expects, so 3 seconds gives
            // 3,000,000. The product is int, so inputs above 2147 seconds overflow.
            int micToSec = 1000000;
            return mMMR.getFrameAtTime(timeInSeconds * micToSec, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } finally {
            try {
                // Runs even if setDataSource or frame extraction throws, so the retriever's native
                // resources are freed.
                mMMR.release();
            } catch (IOException e) {
            }
        }
    }

    public static Bitmap createThumbnailFromBitmap(String filePath, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        return ThumbnailUtils.extractThumbnail(bitmap, width, height);
    }
    public static Bitmap createThumbnailFromBitmap(Bitmap bitmap, int width, int height) {
        // OPTIONS_RECYCLE_INPUT lets the library recycle the passed bitmap, so callers must not
        // use it afterwards.
        return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }
}
