// Stand-in for the Firebase Realtime Database error type; the stand-in database raises none.
package com.google.firebase.database;

public class DatabaseError {
}
