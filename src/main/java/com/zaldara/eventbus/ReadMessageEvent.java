/*
 * Event object carrying one note string set by the constructor.
 */
package com.zaldara.eventbus;

public class ReadMessageEvent {

    private String mNote;
    public ReadMessageEvent(String mNote)
    {
        this.mNote=mNote;
    }

    public String getmNote(){
        return mNote;
    }
}
