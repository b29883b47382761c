/*
 * Bundles one diary entry's text fields, integer id, smiley position and two attachment lists into
 * a mutable holder; the constructor sets every field at once and the setters replace them
 * individually.
 */
package com.example.ninesol1.voicediary.database;

import com.example.ninesol1.voicediary.CustomAttachment;

import java.util.List;

public class Modelclass {

    String title;
    String discription;
    String date;
    /**
     * Unlike DiaryDataModel, the id and smiley position are held as ints, so callers converting
     * from stored text must parse them first.
     */
    int id,smileyposition;
    /**
     * Both lists are kept as the references passed in, so changes the caller makes to those lists
     * show up here and the getters hand back the same objects.
     */
    List<CustomAttachment> image_list,vedio_list;

    public Modelclass(String title, String discription, String date, int id, int smileyposition, List<CustomAttachment> image_list, List<CustomAttachment> vedio_list) {
        this.title = title;
        this.discription = discription;
        this.date = date;
        this.id = id;
        this.smileyposition = smileyposition;
        this.image_list = image_list;
        this.vedio_list = vedio_list;
    }

    public String getTitle() {
        return title;
    }

    public String getDiscription() {
        return discription;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSmileyposition() {
        return smileyposition;
    }

    public void setSmileyposition(int smileyposition) {
        this.smileyposition = smileyposition;
    }

    public List<CustomAttachment> getImage_list() {
        return image_list;
    }

    public void setImage_list(List<CustomAttachment> image_list) {
        this.image_list = image_list;
    }

    public List<CustomAttachment> getVedio_list() {
        return vedio_list;
    }

    public void setVedio_list(List<CustomAttachment> vedio_list) {
        this.vedio_list = vedio_list;
    }
}
