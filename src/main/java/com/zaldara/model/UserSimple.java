package com.zaldara.model;

/** A user in short form (only imported by the task update screen); the app reads none of its members yet. */
public class UserSimple {
}
