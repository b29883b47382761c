/*
 * Drives the diary editor through adding photos and videos as pages of its ViewPager. Each test
 * opens a new diary from the main screen and clicks the attach buttons. It then takes the request
 * the editor started and answers it with a result, as the camera, gallery or video app would.
 * request and answer pass results through Robolectric, while page and answer lay the pager out so
 * that pages get positions. type reads each page's attachment kind from the adapter, and
 * MediaStoreProvider turns a video's content uri into a file path.
 */
package com.example.ninesol1.voicediary;

import static com.example.ninesol1.voicediary.Drive.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.example.ninesol1.voicediary.database.DBManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AttachmentsTest {

    /**
     * Every video result in these tests carries this uri, and MediaStoreProvider answers queries
     * for it.
     */
    static final Uri VIDEO = Uri.parse("content://media/external/video/media/5");

    /** The media store behind a picked or recorded video's content uri. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Returns one row with only the DATA column whatever uri or projection is asked for,
            // so every query gives the same path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[]{"/storage/emulated/0/DCIM/clip5.mp4"});
            return cursor;
        }
        /**
         * The other methods only satisfy ContentProvider; these tests only ever query it.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "video/mp4"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    HomeActivity editor;
    ViewPager pager;

    @Before
    public void openEditor() throws Exception {
        // FileProvider keeps the roots of the first app it served, and each test has its own folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // Clearing this map through reflection makes the next getUriForFile rebuild its roots from
        // the current test's application.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        editor = newDiary(mainScreen());
        pager = editor.findViewById(R.id.viewpager);
    }

    /**
     * Returns the next activity the editor started for a result, in the order the editor started
     * them.
     */
    IntentForResult request() {
        return shadowOf(editor).getNextStartedActivityForResult();
    }

    void answer(IntentForResult request, int resultCode, Intent data) {
        // Delivers the result to the editor's onActivityResult. The pager is then laid out again
        // so any new page gets a position.
        shadowOf(editor).receiveResult(request.intent, resultCode, data);
        layout(pager);
    }

    /**
     * Finds a page by its left edge: page n sits at n times the pager width. With Drive's 480-wide
     * layout, page 1 starts at 480.
     */
    View page(int position) {
        layout(pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == position * pager.getWidth()) return page;
        }
        throw new AssertionError("no page " + position);
    }

    String type(int position) {
        // The attachment kind of a page, either "image" or "video" in these tests.
        return ((ViewPagerAdapter) pager.getAdapter()).getCustomAttachments().get(position).type;
    }

    @Test
    public void cameraPhotoBecomesAPhotoPageAndIsSaved() throws Exception {
        click(editor, R.id.ib_more);
        click(editor, R.id.ib_camera);
        IntentForResult camera = request();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The JPEG is written through the output uri, as the camera app would write it, so the
        // file has content when the result arrives.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePhoto(editor.getContentResolver().openOutputStream(output));

        // RESULT_OK with no data is enough, because the photo's path is read back from preferences
        // rather than from the intent.
        answer(camera, Activity.RESULT_OK, null);

        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("image", type(0));
        // A photo page keeps its play icon hidden.
        assertEquals(View.GONE, page(0).findViewById(R.id.iv_play_icon).getVisibility());
        click(editor, R.id.ib_save);
        // Saving asks for confirmation first; the positive button stores the diary.
        Drive.answer(DialogInterface.BUTTON_POSITIVE);
        String saved = new DBManager(editor).getAllrecords().get(0).getVEDIO_URI();
        // The stored attachment is the path of the private .jpg copy, and that file is not empty.
        assertTrue(saved.endsWith(".jpg"));
        assertTrue(new File(saved).length() > 0);
    }

    @Test
    public void galleryPhotoAfterTheInterstitialBecomesAPhotoPage() throws Exception {
        click(editor, R.id.ib_more);
        click(editor, R.id.ib_gallery);
        // A cancelled pick is expected to add no page.
        answer(request(), Activity.RESULT_CANCELED, null);
        assertEquals(0, pager.getAdapter().getCount());

        // A second click starts a new gallery request, which this time is answered with content.
        click(editor, R.id.ib_gallery);
        IntentForResult gallery = request();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // The picked image is placed inside files/EasyImage, so the app's FileProvider can build a
        // content uri for it.
        File picked = new File(editor.getFilesDir(), "EasyImage/picked.jpg");
        picked.getParentFile().mkdirs();
        writePhoto(new FileOutputStream(picked));
        Uri content = FileProvider.getUriForFile(editor, editor.getPackageName() + ".fileprovider", picked);

        // The gallery's answer carries the content uri as the intent data, and EasyImage copies
        // that content into a new file.
        answer(gallery, Activity.RESULT_OK, new Intent().setData(content));

        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("image", type(0));
    }

    @Test
    public void cameraVideoBecomesAVideoPage() {
        click(editor, R.id.ib_video);
        click(editor, R.id.ib_vedio_camera);
        IntentForResult chooser = request();
        // The video camera is reached through a chooser started with request code 2, and the
        // capture intent travels as its EXTRA_INTENT.
        assertEquals(2, chooser.requestCode);
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // The data uri is resolved to a path through MediaStoreProvider.
        answer(chooser, Activity.RESULT_OK, new Intent().setData(VIDEO));

        assertEquals("video", type(0));
        // A video page shows the play icon, unlike a photo page.
        assertEquals(View.VISIBLE, page(0).findViewById(R.id.iv_play_icon).getVisibility());
    }

    @Test
    public void galleryVideoAfterTheInterstitialBecomesAVideoPage() {
        click(editor, R.id.ib_video);
        click(editor, R.id.ib_vedio_gallery);
        IntentForResult chooser = request();
        // The gallery chooser wraps an intent that accepts any video type.
        assertEquals("video/*", ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        answer(chooser, Activity.RESULT_OK, new Intent().setData(VIDEO));

        assertEquals("video", type(0));
        assertEquals(View.VISIBLE, page(0).findViewById(R.id.iv_play_icon).getVisibility());
    }

    @Test
    public void arrowsMoveThePagesAndAVideoPageOpensAViewer() {
        // Two recorded videos give two pages, so both arrows have a page to move to.
        for (int i = 0; i < 2; i++) {
            click(editor, R.id.ib_video);
            click(editor, R.id.ib_vedio_camera);
            answer(request(), Activity.RESULT_OK, new Intent().setData(VIDEO));
        }

        // At the last page, the right arrow is expected to hide and the left arrow to show. Going
        // back to page 0 shows the right arrow again.
        click(editor, R.id.btn_arrowside);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.GONE, editor.findViewById(R.id.btn_arrowside).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.btn_arrowleft).getVisibility());
        click(editor, R.id.btn_arrowleft);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.btn_arrowside).getVisibility());

        // Clicking a video page is expected to start an ACTION_VIEW intent on that video's content
        // uri.
        page(0).performClick();
        Intent viewer = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(VIDEO, viewer.getData());
    }
}
