package com.zaldara.model;

/** Data of GET api/v1/dashboard/stat-2; the app reads none of its members yet. */
public class TaskTypeReport {
}
