/*
 * Stores diary entries in one SQLite table and maps rows to DiaryDataModel objects.
 * SQLiteOpenHelper creates the table through onCreate on first open, and when the stored version
 * is older, onUpgrade drops and recreates it, erasing every stored entry. Writers take the entry
 * fields as separate strings; readers run a query, walk the cursor from first row to after-last
 * and copy each column into a new model. Entries are addressed by the text DId column rather than
 * the integer row key, so lookups, updates and deletes affect every row sharing that DId.
 */
package com.example.ninesol1.voicediary.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.ninesol1.voicediary.Models.DiaryDataModel;

import java.util.ArrayList;

public class DBManager extends SQLiteOpenHelper
{
    private static final String DATABASE_NAME="voice_diary.db";
    public static final int DATABASE_VERSION=1;
    private static final String TBL_NAME="diary_table";
    /**
     * Integer primary key assigned by SQLite on insert; no reader here copies it into the model.
     */
    public static final String INDEX="ID";
    public static final String TITLE="Title";
    public static final String DISCRIPTION="Discription";
    public static final String DATE="Date";
    public static final String VEDIO_URI="Vedio_uri";
    public static final String AUDIO_PATH="Audio_path";
    public static final String SMILEY_POSITION="Smiley_postion";
    public static final String ID="DId";
    Context context;
    public DBManager(Context context) {
        // The version passed here is 4, so a database file created at versions 1 to 3 goes through
        // onUpgrade on its next open.
        super(context,DATABASE_NAME,null,4);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL("create table "+TBL_NAME+" ("+INDEX+" integer primary key, "+ID+" text, "+TITLE+" text,"+DISCRIPTION+" text, "+DATE+" text, "+VEDIO_URI+" text,"+AUDIO_PATH+" text,"+SMILEY_POSITION+" text)");

    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Dropping before onCreate is required because create table would fail on an existing
        // table; all stored rows are lost.
        db.execSQL("DROP TABLE IF EXISTS " + TBL_NAME);
        onCreate(db);
    }
    public boolean insertData(String DID,String title, String discription, String date,String vedio_uri, String audio_path,String smiley_position)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues cv=new ContentValues();
        cv.put(ID,DID);
        cv.put(TITLE,title);
        cv.put(DISCRIPTION,discription);
        cv.put(DATE,date);
        cv.put(VEDIO_URI,vedio_uri);
        cv.put(AUDIO_PATH,audio_path);
        cv.put(SMILEY_POSITION,smiley_position);
        // The row id that insert returns, or -1 on failure, is discarded, so the method returns
        // true in every case.
        db.insert(TBL_NAME,null,cv);
        return true;
    }
    public ArrayList<DiaryDataModel> getAllrecords(){
        ArrayList<DiaryDataModel> diaries = new ArrayList<DiaryDataModel>();
        diaries.clear();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from "+TBL_NAME, null );
        // moveToFirst on an empty result leaves the cursor after the last row, so the loop body
        // never runs and an empty list is returned.
        res.moveToFirst();
        while(res.isAfterLast() == false){
            DiaryDataModel diary=new DiaryDataModel();
            diary.setID(res.getString(res.getColumnIndex(ID)));
            diary.setTITLE(res.getString(res.getColumnIndex(TITLE)));
            diary.setDISCRIPTION(res.getString(res.getColumnIndex(DISCRIPTION)));
            diary.setDATE(res.getString(res.getColumnIndex(DATE)));
            diary.setVEDIO_URI(res.getString(res.getColumnIndex(VEDIO_URI)));
            diary.setAUDIO_PATH(res.getString(res.getColumnIndex(AUDIO_PATH)));
            diary.setSMILEY_POSITION(res.getString(res.getColumnIndex(SMILEY_POSITION)));
            diaries.add(diary);
            res.moveToNext();
        }
        res.close();
        return diaries;
    }

    // the fifth argument is not stored
    public boolean UpdaterecordBaseOnID(String DID,String title, String discription, String date,String unused, String vedio_uri,String audio_path,String smiley_position)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(ID,DID);
        values.put(TITLE,title);
        values.put(DISCRIPTION,discription);
        values.put(DATE,date);
        values.put(VEDIO_URI,vedio_uri);
        values.put(AUDIO_PATH,audio_path);
        values.put(SMILEY_POSITION,smiley_position);
        // Matches on DId, so every row with that DId is overwritten; writing DId back with the
        // same value leaves the key unchanged. Returns true even when no row matched.
        db.update(TBL_NAME,values,ID+"=?",new String[]{String.valueOf(DID)});
        return true;
    }

    public ArrayList<DiaryDataModel> getrecordBaseOnID(String DID){
        ArrayList<DiaryDataModel> diaries = new ArrayList<DiaryDataModel>();
        diaries.clear();
        SQLiteDatabase db = this.getReadableDatabase();
        // The DId goes in as a bound argument, so quotes in it need no escaping; a list is
        // returned because more than one row may match.
        Cursor res =  db.rawQuery( "select * from "+TBL_NAME+" WHERE "+ID+"=?", new String[]{String.valueOf(DID)} );
        res.moveToFirst();
        while(res.isAfterLast() == false){
            DiaryDataModel diary=new DiaryDataModel();
            diary.setID(res.getString(res.getColumnIndex(ID)));
            diary.setTITLE(res.getString(res.getColumnIndex(TITLE)));
            diary.setDISCRIPTION(res.getString(res.getColumnIndex(DISCRIPTION)));
            diary.setDATE(res.getString(res.getColumnIndex(DATE)));
            diary.setVEDIO_URI(res.getString(res.getColumnIndex(VEDIO_URI)));
            diary.setAUDIO_PATH(res.getString(res.getColumnIndex(AUDIO_PATH)));
            diary.setSMILEY_POSITION(res.getString(res.getColumnIndex(SMILEY_POSITION)));
            diaries.add(diary);
            res.moveToNext();
        }
        res.close();
        return diaries;
    }



    public void removerecordBaseOnID(String DID)
    {

        SQLiteDatabase mDatabase = getWritableDatabase();
        mDatabase.execSQL("DELETE FROM " + TBL_NAME + " WHERE "+ ID +"= ?", new Object[]{String.valueOf(DID)});
        // Closing here ends the helper's shared connection; a later getReadableDatabase or
        // getWritableDatabase call on this helper reopens it.
        mDatabase.close();
}}
