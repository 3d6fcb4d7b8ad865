/*
 * Stand-in for Firebase Realtime Database (not served for the support library): only what the app
 * calls. Its one node, baseUrl/hospital, answers the backend address from the setting
 * zaldara.baseUrl (this machine by default).
 */
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    /** The values the database holds, by path. */
    static Map<String, Object> values() {
        Map<String, Object> values = new HashMap<>();
        values.put("baseUrl/hospital", System.getProperty("zaldara.baseUrl", "http://127.0.0.1:8089"));
        return values;
    }
}
