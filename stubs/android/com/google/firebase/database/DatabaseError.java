/*
 * Stand-in for Firebase Realtime Database's error type (the stand-in never fails a read).
 */
package com.google.firebase.database;

public class DatabaseError {
}
