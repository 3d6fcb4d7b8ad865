package com.zaldara.model;

/** Row of GET api/v1/task/user-seen; the app reads none of its members yet. */
public class UserSeen {
}
