/*
 * Stand-in for Firebase Realtime Database's reference: a path; a single read answers the value
 * FirebaseDatabase holds there, on the main thread.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(path.isEmpty() ? name : path + "/" + name);
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final Object value = FirebaseDatabase.values().get(path);
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(new DataSnapshot(value)));
    }
}
