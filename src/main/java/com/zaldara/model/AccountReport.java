package com.zaldara.model;

/** Reply of GET api/v1/dashboard/stat-6 (read as is, not wrapped in Response); the app reads none of its members yet. */
public class AccountReport {
}
