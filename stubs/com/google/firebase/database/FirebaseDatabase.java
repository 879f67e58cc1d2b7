// Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database), whose
// server can't be had here: one JSON tree kept in this process, read and written through references.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;
    private final JsonObject root = new JsonObject();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    /** The node at the '/'-separated path, or null where nothing is stored. */
    synchronized JsonElement get(String path) {
        JsonElement node = root;
        for (String name : segments(path)) {
            if (!node.isJsonObject()) return null;
            node = node.getAsJsonObject().get(name);
            if (node == null) return null;
        }
        return node;
    }

    /** Stores value as the node at the path, making the objects above it where they are missing. */
    synchronized void put(String path, JsonElement value) {
        String[] names = segments(path);
        JsonObject parent = root;
        for (int i = 0; i < names.length - 1; i++) {
            JsonElement next = parent.get(names[i]);
            if (next == null || !next.isJsonObject()) {
                next = new JsonObject();
                parent.add(names[i], next);
            }
            parent = next.getAsJsonObject();
        }
        parent.add(names[names.length - 1], value);
    }

    private static String[] segments(String path) {
        return path.replaceAll("^/+|/+$", "").split("/+");
    }
}
