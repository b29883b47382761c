/*
 * Runs the main screen over diaries stored through DBManager. Checks cover the list rows and the
 * drawer moving between the list and the about page. They also cover the editor a new diary opens
 * and deleting a diary with a long press and Yes. Screens are built and driven with the Drive
 * helpers, and rows are looked up only after the list has been laid out.
 */
package com.example.ninesol1.voicediary;

import static com.example.ninesol1.voicediary.Drive.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.ninesol1.voicediary.Ads.AdIntegration;
import com.example.ninesol1.voicediary.database.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DrawerActivityTest {

    /**
     * Uses the application's own database, so rows inserted here appear in screens built later in
     * the same test.
     */
    DBManager db = new DBManager(RuntimeEnvironment.getApplication());

    @Test
    public void listShowsOneRowPerSavedDiary() {
        // The arguments are id, title, content, date, attachment list, audio path and face code,
        // in the order HomeActivityTest reads them back after saving.
        db.insertData("11", "Trip", "By the sea", "05-Jun-2021", "", "", "3");
        // A diary with no title, no date and face code "-1" still gets a row, with empty texts.
        db.insertData("12", "", "no title, no date", "", "", "", "-1");

        DrawerActivity main = mainScreen();
        RecyclerView list = main.findViewById(R.id.saveditem_rv);

        // The static toolbar field lets the test read the title that the shown page set.
        assertEquals("Voice Dairy", DrawerActivity.toolbar.getTitle().toString());
        assertTrue(AdIntegration.mAdView.isShown());
        assertEquals(2, list.getAdapter().getItemCount());
        View trip = row(list, 0);
        // The stored date "05-Jun-2021" is split into the day "05" and the month "Jun".
        assertEquals("05", text(trip, R.id.tv_day));
        assertEquals("Jun", text(trip, R.id.tv_month));
        assertEquals("Trip", text(trip, R.id.tv_title));
        // Face code "3" is expected to show the laugh face.
        assertEquals(R.drawable.emoji_laugh, shadowOf(trip.findViewById(R.id.iv_smiley).getBackground()).getCreatedFromResId());
        assertEquals("", text(row(list, 1), R.id.tv_day));
        assertEquals("", text(row(list, 1), R.id.tv_title));
        assertFalse(main.findViewById(R.id.tv_nodiary).isShown());
    }

    @Test
    public void drawerMovesBetweenHomeAndAboutUs() {
        ActivityController<DrawerActivity> screen = Robolectric.buildActivity(DrawerActivity.class).setup();
        DrawerActivity main = screen.get();
        // The banner view is the first child of the adView layout. It is kept so its visibility
        // can be checked as the pages change.
        View banner = ((ViewGroup) main.findViewById(R.id.adView)).getChildAt(0);
        // An editor opened and closed over the list leaves the banner calls to the main screen.
        main.findViewById(R.id.btn_new_diary).performClick();
        // screen.resume runs AdIntegration.onResume, which points mAdView back at this screen's
        // banner.
        screen.pause();
        next(main).finish();
        screen.resume();

        click(main, R.id.nav_aboutus);
        assertEquals("About us", DrawerActivity.toolbar.getTitle().toString());
        // The about page is expected to hide the banner and take the list's place.
        assertFalse(banner.isShown());
        assertNull(main.findViewById(R.id.saveditem_rv));

        // Back on the about page is expected to show the list rather than finish, through the
        // showback branch of onBackPressed. idle lets the fragment transaction run.
        main.onBackPressed();
        idle();
        assertEquals("Voice Dairy", DrawerActivity.toolbar.getTitle().toString());
        assertTrue(banner.isShown());
        // With no diaries stored, the empty-list text is shown.
        assertTrue(main.findViewById(R.id.tv_nodiary).isShown());
        assertFalse(main.isFinishing());

        click(main, R.id.nav_aboutus);
        click(main, R.id.nav_home);
        assertTrue(main.findViewById(R.id.saveditem_rv).isShown());
        // Back on the list, even after reaching it through the drawer, finishes the screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void newDiaryButtonOpensAnEditableEditor() {
        HomeActivity editor = newDiary(mainScreen());

        // A new diary shows all of its editing buttons and keeps ib_edit hidden.
        for (int id : new int[]{R.id.ib_audio, R.id.ib_video, R.id.ib_more, R.id.ib_save, R.id.ib_delete}) {
            assertTrue(editor.findViewById(id).isShown());
        }
        assertFalse(editor.findViewById(R.id.ib_edit).isShown());
    }

    @Test
    public void longPressThenYesDeletesTheDiary() {
        db.insertData("21", "First", "", "01-Jan-2022", "", "", "0");
        db.insertData("22", "Second", "", "02-Jan-2022", "", "", "1");
        DrawerActivity main = mainScreen();
        RecyclerView list = main.findViewById(R.id.saveditem_rv);

        // The long press is expected to open a delete dialog and to start no activity.
        longPress(row(list, 0));
        assertNull("the long press opens no diary", shadowOf(main).getNextStartedActivity());
        answer(DialogInterface.BUTTON_POSITIVE);
        // Yes is expected to remove the row from both the adapter and the database, which moves
        // the remaining diary to position 0.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Second", text(row(list, 0), R.id.tv_title));
        assertEquals(1, db.getAllrecords().size());
        assertFalse(main.findViewById(R.id.tv_nodiary).isShown());

        longPress(row(list, 0));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, list.getAdapter().getItemCount());
        // Deleting the last diary shows the empty-list text.
        assertTrue(main.findViewById(R.id.tv_nodiary).isShown());
    }
}
