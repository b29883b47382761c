/*
 * Robolectric tests of DBManager on the test application's database: updates and deletes keyed by
 * id must touch only that id's row, and a lookup of an absent id returns an empty list, not null.
 */
package com.example.ninesol1.voicediary.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own DBManager.
     */
    DBManager db = new DBManager(RuntimeEnvironment.getApplication());

    @Test
    public void updateAndDeleteActOnTheRowsOfOneIdOnly() {
        db.insertData("1", "One", "", "", "", "", "0");
        db.insertData("2", "Two", "", "", "", "", "1");

        db.UpdaterecordBaseOnID("1", "One again", "text", "01-Jan-2022", "unused", "a.jpg", "a.mp3", "4");
        assertEquals("One again", db.getrecordBaseOnID("1").get(0).getTITLE());
        // The sixth update argument is the value getVEDIO_URI reads back.
        assertEquals("a.jpg", db.getrecordBaseOnID("1").get(0).getVEDIO_URI());
        assertEquals("Two", db.getrecordBaseOnID("2").get(0).getTITLE());

        db.removerecordBaseOnID("1");
        // Of the two inserted rows, only id "2" should remain.
        assertEquals(1, db.getAllrecords().size());
        assertEquals("Two", db.getAllrecords().get(0).getTITLE());
    }

    @Test
    public void unknownIdFindsNothing() {
        db.insertData("1", "One", "", "", "", "", "0");
        assertTrue(db.getrecordBaseOnID("99").isEmpty());
    }
}
