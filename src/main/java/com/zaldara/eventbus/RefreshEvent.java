/*
 * Event object carrying one note string set by the constructor.
 */
package com.zaldara.eventbus;

public class RefreshEvent {

    private String mNote;

    public RefreshEvent(String mNote)
    {
        this.mNote=mNote;
    }

    public String getmNote(){
        return mNote;
    }

}
