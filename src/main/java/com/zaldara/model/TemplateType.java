package com.zaldara.model;

/** Row of GET api/v1/template/type; the app reads none of its members yet. */
public class TemplateType {
}
