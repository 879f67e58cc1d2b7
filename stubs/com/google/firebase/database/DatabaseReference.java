// Stand-in for Firebase's DatabaseReference: addresses one '/'-separated path of the tree that
// FirebaseDatabase keeps in this process.
package com.google.firebase.database;

import com.google.gson.Gson;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path + "/" + name);
    }

    /** Stores the object's fields as the tree at this path. */
    public void setValue(Object value) {
        database.put(path, new Gson().toJsonTree(value));
    }

    /** Answers once, through onDataChange, with a snapshot of this node. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listener.onDataChange(new DataSnapshot(database.get(path)));
    }
}
