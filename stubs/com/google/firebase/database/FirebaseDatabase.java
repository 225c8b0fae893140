// Stand-in for the Firebase Realtime Database: one tree in memory, loaded from stubs/database.json.
package com.google.firebase.database;

import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    final Map<String, Object> root;

    private FirebaseDatabase(Map<String, Object> root) {
        this.root = root;
    }

    public static FirebaseDatabase getInstance() {
        if (instance == null) {
            try {
                // Reads the whole tree once from stubs/database.json under the working directory,
                // where Firebase connects to a server; any read or parse failure throws here.
                instance = new FirebaseDatabase(read(new JSONObject(new String(Files.readAllBytes(Paths.get("stubs", "database.json")), "UTF-8"))));
            } catch (Exception e) {
                throw new IllegalStateException("stubs/database.json can't be read", e);
            }
        }
        return instance;
    }

    /** JSON objects become maps and whole numbers Long, as Firebase hands them out. */
    private static Map<String, Object> read(JSONObject json) {
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.opt(key);
            map.put(key, value instanceof JSONObject ? read((JSONObject) value)
                    : value instanceof Integer ? Long.valueOf((Integer) value) : value);
        }
        return map;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }
}
