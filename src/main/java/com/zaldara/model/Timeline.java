package com.zaldara.model;

/** Row of GET api/v1/task/action-log; the app reads none of its members yet. */
public class Timeline {
}
