package com.zaldara.model;

/** The sender of a chat message; the app reads none of its members yet. */
public class UserFrom {
}
