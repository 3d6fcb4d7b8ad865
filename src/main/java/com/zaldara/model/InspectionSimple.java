package com.zaldara.model;

/** Data of POST api/v1/inspection/create; the app reads none of its members yet. */
public class InspectionSimple {
}
