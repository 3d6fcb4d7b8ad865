package com.zaldara.model;

/** Element type of the checklist lists kept by the inspection presenters; the app reads none of its members yet. */
public class InspectionChecklist {
}
