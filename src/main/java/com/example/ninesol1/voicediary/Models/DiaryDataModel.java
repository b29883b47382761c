/*
 * Holds one diary row as plain strings, filled by DBManager's record readers through the setters,
 * one column per field, with no validation or conversion between them.
 */
package com.example.ninesol1.voicediary.Models;

public class DiaryDataModel
{
    /**
     * Every field starts as an empty string, but a reader that copies a NULL column through a
     * setter replaces it with null, so callers cannot rely on the empty default after loading.
     */
    String TITLE = "",DISCRIPTION = "",DATE = "",VEDIO_URI = "",AUDIO_PATH = "",DATABASE_NAME = "",ID = "",SMILEY_POSITION="";

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getDATE() {
        return DATE;
    }

    public void setDATE(String DATE) {
        this.DATE = DATE;
    }

    public String getDISCRIPTION() {
        return DISCRIPTION;
    }

    public void setDISCRIPTION(String DISCRIPTION) {
        this.DISCRIPTION = DISCRIPTION;
    }

    public String getVEDIO_URI() {
        return VEDIO_URI;
    }

    public void setVEDIO_URI(String VEDIO_URI) {
        this.VEDIO_URI = VEDIO_URI;
    }

    public String getAUDIO_PATH() {
        return AUDIO_PATH;
    }

    public void setAUDIO_PATH(String AUDIO_PATH) {
        this.AUDIO_PATH = AUDIO_PATH;
    }


    public String getDATABASE_NAME() {
        return DATABASE_NAME;
    }

    public void setDATABASE_NAME(String DATABASE_NAME) {
        this.DATABASE_NAME = DATABASE_NAME;
    }

    public String getSMILEY_POSITION() {
        return SMILEY_POSITION;
    }

    public void setSMILEY_POSITION(String SMILEY_POSITION) {
        this.SMILEY_POSITION = SMILEY_POSITION;
    }

    /**
     * Holds the text DId column, not the table's integer row key.
     */
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
}
