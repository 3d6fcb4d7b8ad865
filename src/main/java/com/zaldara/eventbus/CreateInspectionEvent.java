/*
 * Event object carrying one note string, set in the constructor and read through getmNote.
 */
package com.zaldara.eventbus;

public class CreateInspectionEvent {

    private String mNote;

    public CreateInspectionEvent(String mNote)
    {
        this.mNote=mNote;
    }

    public String getmNote(){
        return mNote;
    }

}
