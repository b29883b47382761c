/*
 * Row tap, long-press and audio-toggle callbacks from list adapters, by position.
 */
package com.example.ninesol1.voicediary;

public interface ClickInterface {

    void itemclick(int position);
    void Longclick(int position);
    void onclickaudio(int position,boolean pressed);
}
