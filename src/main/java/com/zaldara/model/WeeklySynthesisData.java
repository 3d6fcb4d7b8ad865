package com.zaldara.model;

/** Data of GET api/v1/report/week; the app reads none of its members yet. */
public class WeeklySynthesisData {
}
