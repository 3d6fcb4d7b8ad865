package com.zaldara.model;

/** Data of GET api/v1/report/year; the app reads none of its members yet. */
public class AnnualSynthesisData {
}
