// Stand-in for Firebase Realtime Database (not served by any registry): only the members this app calls.
package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.Map;

/** A database kept in memory for the life of the process: a tree of maps with leaf values. */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    final Map<String, Object> root = new LinkedHashMap<>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, DatabaseReference.split(path));
    }
}
