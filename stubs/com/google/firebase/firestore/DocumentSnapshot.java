// Stand-in for Firestore's DocumentSnapshot (firebase-firestore is not served): a document's fields
// as they were when it was read.
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class DocumentSnapshot {
    private final Gson gson;
    private final String id;
    final JsonObject data;

    DocumentSnapshot(Gson gson, String id, JsonObject data) {
        this.gson = gson;
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    /** The document read into a new object of type, or null when there is no such document. */
    public <T> T toObject(Class<T> type) {
        return data == null ? null : gson.fromJson(data, type);
    }
}
