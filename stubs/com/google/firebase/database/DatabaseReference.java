// Stand-in for Firebase Realtime Database's DatabaseReference (firebase-database is not served): a
// path in the in-memory FirebaseDatabase; updateChildren writes there at once.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /**
     * Sets each given child, replacing whatever was stored at and under it; a null value removes
     * the child. Other children stay.
     */
    public Task<Void> updateChildren(Map<String, Object> update) {
        synchronized (database.values) {
            for (Map.Entry<String, Object> entry : update.entrySet()) {
                String childPath = child(entry.getKey()).path;
                database.values.keySet().removeIf(
                        p -> p.equals(childPath) || p.startsWith(childPath + "/"));
                if (entry.getValue() != null) {
                    database.values.put(childPath, entry.getValue());
                }
            }
        }
        return Tasks.forResult(null);
    }
}
