package com.zaldara.model;

/** Element type of a list field of the template screen; the app reads none of its members yet. */
public class TemplateDetail {
}
