package com.zaldara.model;

import java.util.ArrayList;

/** One month of inspections; time is "dd/MM/yyyy". */
public class InspectionMonth {
    private String time;
    private ArrayList<Inspection> inspections;

    public String getTime() {
        return time;
    }

    public ArrayList<Inspection> getInspections() {
        return inspections;
    }
}
