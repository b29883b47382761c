/*
 * Runs the diary editor, HomeActivity, opened from the main screen. The tests check the date and
 * face pickers, the microphone permission, recording and playing clips, saving new and stored
 * diaries, discarding a draft, and closing. Screens are built with the Drive helpers, and dialogs
 * and permission requests are answered as a user would answer them. Stored diaries are read back
 * through DBManager. Robolectric's shadow media recorder and player report the recording and
 * playback states the tests compare.
 */
package com.example.ninesol1.voicediary;

import static com.example.ninesol1.voicediary.Drive.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.ninesol1.voicediary.Models.DiaryDataModel;
import com.example.ninesol1.voicediary.database.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    DBManager db = new DBManager(RuntimeEnvironment.getApplication());

    /**
     * Reads a text view of the editor itself, whereas Drive.text reads one inside a list row.
     */
    static String text(HomeActivity editor, int id) {
        return ((TextView) editor.findViewById(id)).getText().toString();
    }

    /**
     * Returns the drawable resource a view's background was built from, so faces and icons can be
     * compared by resource id.
     */
    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void pickedDateShowsAsDayMonthYear() {
        HomeActivity editor = newDiary(mainScreen());
        click(editor, R.id.ib_calendar);

        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so 5 is June, and 2021, 5, 5 is expected to show
        // as 05-Jun-2021.
        picker.updateDate(2021, 5, 5);
        // Pressing OK on the picker is what writes the date text.
        answer(DialogInterface.BUTTON_POSITIVE);

        assertEquals("05-Jun-2021", text(editor, R.id.tv_date));
    }

    @Test
    public void pickedFaceShowsWithItsWord() {
        HomeActivity editor = newDiary(mainScreen());
        click(editor, R.id.ib_emoji);
        assertTrue(editor.findViewById(R.id.layout_smilies).isShown());

        // Picking a face is expected to set its word and the button image, and to close the row of
        // faces.
        click(editor, R.id.iv_emoji_giggle);

        assertEquals("Giggle", text(editor, R.id.emoji_tv));
        assertEquals(R.drawable.emoji_giggle, background(editor.findViewById(R.id.ib_emoji)));
        assertFalse(editor.findViewById(R.id.layout_smilies).isShown());
    }

    /** Opens the editor, grants the microphone as the user does, and records one clip. */
    static HomeActivity recordClip() {
        // Opening a new diary requests RECORD_AUDIO, which is checked before the mic is touched.
        HomeActivity editor = newDiary(mainScreen());
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);
        // The request code is taken from the last permission request, so the editor's handler
        // recognises the answer as its own.
        editor.onRequestPermissionsResult(shadowOf(editor).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The first click starts recording and shows the mic icon; the second click stops it.
        click(editor, R.id.ib_audio);
        assertEquals(R.drawable.audio_mic, background(editor.findViewById(R.id.ib_audio)));
        click(editor, R.id.ib_audio);
        return editor;
    }

    @Test
    public void micRecordsAClipIntoSavedAudios() {
        HomeActivity editor = recordClip();

        assertFalse(editor.isFinishing());
        // After stopping, the button is back on the idle audio icon and the clip is listed as one
        // row.
        assertEquals(R.drawable.audio, background(editor.findViewById(R.id.ib_audio)));
        assertEquals(1, ((RecyclerView) editor.findViewById(R.id.audio_rv)).getAdapter().getItemCount());
        File clip = new File(editor.audio_pathlist.get(0));
        assertTrue(clip.exists());
        // Recorded clips are expected in a folder named saved_audios.
        assertEquals("saved_audios", clip.getParentFile().getName());
    }

    /** A microphone that another app holds: the recorder fails to start. */
    @Implements(MediaRecorder.class)
    public static class BusyMicrophone extends ShadowMediaRecorder {
        /**
         * In tests that use this shadow, MediaRecorder.start throws, the way it does when another
         * app holds the microphone.
         */
        @Implementation
        protected void start() {
            throw new IllegalStateException("start failed");
        }
    }

    @Test
    @Config(shadows = BusyMicrophone.class)
    public void recorderThatFailsToStartLeavesTheMicIdle() {
        HomeActivity editor = newDiary(mainScreen());
        click(editor, R.id.ib_audio);
        // A start that throws is expected to leave the idle icon and to set no recorder.
        assertEquals(R.drawable.audio, background(editor.findViewById(R.id.ib_audio)));
        assertNull(editor.recorder);
    }

    @Test
    public void refusingTheMicrophoneClosesTheEditor() {
        HomeActivity editor = newDiary(mainScreen());
        // Denying RECORD_AUDIO is expected to finish the editor.
        editor.onRequestPermissionsResult(shadowOf(editor).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(editor.isFinishing());
    }

    @Test
    public void playButtonPlaysTheClipUntilItEnds() {
        HomeActivity editor = recordClip();
        // Registers the clip's path with a 1000 ms duration and no preparation delay, so the
        // shadow player can play it to the end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(editor.audio_pathlist.get(0)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        RecyclerView clips = editor.findViewById(R.id.audio_rv);
        // The player the editor held before playback starts.
        MediaPlayer idle = editor.player;

        row(clips, 0).findViewById(R.id.start_audio).performClick();
        // Playing a row is expected to make a new player and release the earlier one, which the
        // shadow reports as END.
        assertTrue(editor.player.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(idle).getState());
        // The row's button shows pause while its clip plays.
        assertEquals(R.drawable.pause, background(row(clips, 0).findViewById(R.id.start_audio)));

        // Two seconds run past the 1000 ms clip, so completion sets the button back to play.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(R.drawable.play, background(row(clips, 0).findViewById(R.id.start_audio)));
    }

    @Test
    public void saveThenYesStoresTheDiaryAndTheListShowsIt() {
        // With one diary already stored, the saved diary becomes the second row, at position 1.
        db.insertData("41", "Earlier", "", "01-May-2021", "", "", "2");
        DrawerActivity main = mainScreen();
        HomeActivity editor = newDiary(main);
        ((EditText) editor.findViewById(R.id.et_title)).setText("Picnic");

        click(editor, R.id.ib_save);
        // No keeps the editor open and stores nothing, so there is still one record.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(editor.isFinishing());
        assertEquals(1, db.getAllrecords().size());

        click(editor, R.id.ib_save);
        // Yes stores the diary and finishes the editor, and the main screen's list then holds both
        // diaries.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(editor.isFinishing());
        RecyclerView list = main.findViewById(R.id.saveditem_rv);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Picnic", Drive.text(row(list, 1), R.id.tv_title));
    }

    @Test
    public void savedDiaryReopensReadOnlyAndSavesOverItself() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        // A .jpg, a .png and an audio file are placed in the files folder, and both images hold
        // real JPEG data.
        File jpg = new File(dir, "a.jpg"), png = new File(dir, "b.png"), clip = new File(dir, "Audio1.mp3");
        writePhoto(new FileOutputStream(jpg));
        writePhoto(new FileOutputStream(png));
        clip.createNewFile();
        String video = "content://media/external/video/media/7";
        // Attachments are stored as one comma-separated string, here an image, a video uri and
        // another image.
        db.insertData("31", "Trip", "By the sea", "05-Jun-2021", jpg + "," + video + "," + png, clip.getPath(), "3");
        db.insertData("32", "Other", "", "06-Jun-2021", "", "", "0");
        DrawerActivity main = mainScreen();

        // Clicking row 0 opens that diary in a new editor.
        row(main.findViewById(R.id.saveditem_rv), 0).performClick();
        HomeActivity editor = next(main);

        assertEquals("Trip", text(editor, R.id.et_title));
        assertEquals("By the sea", text(editor, R.id.et_content));
        assertEquals("05-Jun-2021", text(editor, R.id.tv_date));
        // Face code "3" is expected to show as Laugh, with the laugh image on the button.
        assertEquals("Laugh", text(editor, R.id.emoji_tv));
        assertEquals(R.drawable.emoji_laugh, background(editor.findViewById(R.id.ib_emoji)));
        List<CustomAttachment> pages = ((ViewPagerAdapter) ((ViewPager) editor.findViewById(R.id.viewpager)).getAdapter()).getCustomAttachments();
        // Each comma-separated part becomes a page in stored order: the file paths become images
        // and the content uri becomes a video.
        assertArrayEquals(new String[]{"image", "video", "image"}, pages.stream().map(a -> a.type).toArray());
        assertEquals(video, pages.get(1).videoUri.toString());
        assertEquals(1, ((RecyclerView) editor.findViewById(R.id.audio_rv)).getAdapter().getItemCount());
        // A stored diary opens read-only, with save hidden and edit shown.
        assertFalse(editor.findViewById(R.id.ib_save).isShown());
        assertTrue(editor.findViewById(R.id.ib_edit).isShown());

        // Edit is expected to show save again.
        click(editor, R.id.ib_edit);
        assertTrue(editor.findViewById(R.id.ib_save).isShown());
        ((EditText) editor.findViewById(R.id.et_title)).setText("Trip to the sea");
        click(editor, R.id.ib_save);
        answer(DialogInterface.BUTTON_POSITIVE);

        // Saving a reopened diary updates its row with id 31 rather than adding one. Its
        // attachments and audio stay as stored, and the total stays at 2.
        List<DiaryDataModel> saved = db.getrecordBaseOnID("31");
        assertEquals(1, saved.size());
        assertEquals("Trip to the sea", saved.get(0).getTITLE());
        assertEquals(jpg + "," + video + "," + png, saved.get(0).getVEDIO_URI());
        assertEquals(clip.getPath(), saved.get(0).getAUDIO_PATH());
        assertEquals(2, db.getAllrecords().size());
    }

    @Test
    public void savedDiaryWithoutAFaceAsksForOne() {
        // A diary with face code "-1" and no title or date.
        db.insertData("33", "Plain", "", "", "", "", "-1");
        DrawerActivity main = mainScreen();
        row(main.findViewById(R.id.saveditem_rv), 0).performClick();
        HomeActivity editor = next(main);

        // With no face, the word is empty and its hint asks for a face, while the button shows the
        // tired image.
        assertEquals("", text(editor, R.id.emoji_tv));
        assertEquals("Add face", ((TextView) editor.findViewById(R.id.emoji_tv)).getHint().toString());
        assertEquals(R.drawable.emoji_tired, background(editor.findViewById(R.id.ib_emoji)));
    }

    @Test
    public void discardOpensAFreshEditorAndRemovesNothing() {
        // One diary is stored first, so the fresh editor's save lands at index 1 of getAllrecords.
        db.insertData("51", "Kept", "", "", "", "", "1");
        HomeActivity editor = newDiary(mainScreen());
        ((EditText) editor.findViewById(R.id.et_title)).setText("Draft");
        click(editor, R.id.ib_emoji);
        click(editor, R.id.iv_emoji_sad);

        // Yes on delete for an unsaved draft is expected to finish the editor and start a fresh
        // one, and to leave the stored diary in place.
        click(editor, R.id.ib_delete);
        answer(DialogInterface.BUTTON_POSITIVE);

        assertTrue(editor.isFinishing());
        // The fresh editor is built from the intent the discarded one started.
        HomeActivity fresh = next(editor);
        assertEquals("", text(fresh, R.id.et_title));
        assertTrue(fresh.findViewById(R.id.ib_save).isShown());
        assertEquals(1, db.getAllrecords().size());
        click(fresh, R.id.ib_save);
        answer(DialogInterface.BUTTON_POSITIVE);
        // The face picked before discarding is not carried over, so the new diary stores "-1".
        assertEquals("the discarded face is not saved", "-1", db.getAllrecords().get(1).getSMILEY_POSITION());
    }

    @Test
    public void backButtonClosesTheEditorAndFreesTheMicAndPlayer() {
        DrawerActivity main = mainScreen();
        main.findViewById(R.id.btn_new_diary).performClick();
        // The controller is kept so the test can later take the editor through pause, stop and
        // destroy.
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        HomeActivity editor = screen.get();
        // Starts recording, so there is a live recorder and player to check after the editor
        // closes.
        click(editor, R.id.ib_audio);
        MediaRecorder recording = editor.recorder;
        MediaPlayer player = editor.player;

        click(editor, R.id.back_btn);
        assertTrue(editor.isFinishing());
        // The back button only finishes the editor, so the controller runs pause, stop and
        // destroy. Afterwards the recorder is expected to be released and the player ended.
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recording).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
