// Stand-in for Firebase Realtime Database's FirebaseDatabase (firebase-database is not served): an
// in-memory database, the values written at each path, for a test to read; nothing leaves the
// process. One instance per process, as with the real SDK, so a test clears what it reads.
package com.google.firebase.database;

import java.util.Collections;
import java.util.SortedMap;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    /**
     * Each written value under its full path, the keys joined with "/" from the root, e.g.
     * "analytics/<deviceId>/deviceModel".
     */
    public final SortedMap<String, Object> values = Collections.synchronizedSortedMap(new TreeMap<>());

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** The root of the database. */
    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }
}
