/*
 * Stand-in for Firebase Auth (a sign-in service, not rebuilt): the app only creates it.
 */
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }
}
