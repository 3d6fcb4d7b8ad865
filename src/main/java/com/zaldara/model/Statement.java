package com.zaldara.model;

/** Row of GET api/v1/statement/list; the app reads none of its members yet. */
public class Statement {
}
