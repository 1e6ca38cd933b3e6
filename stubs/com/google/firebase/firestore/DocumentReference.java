// Stand-in for Firestore's DocumentReference (firebase-firestore is not served).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String id) {
        return new CollectionReference(firestore, path + "/" + id);
    }

    /** Replaces the whole document with the object's stored properties. */
    public Task<Void> set(Object data) {
        // Maps fields with Gson, whereas Firestore's mapper uses public getters and fields.
        return firestore.write(path, firestore.gson.toJsonTree(data).getAsJsonObject());
    }

    public Task<Void> delete() {
        return firestore.write(path, null);
    }

    public Task<DocumentSnapshot> get() {
        return firestore.later(new DocumentSnapshot(firestore.gson, getId(), firestore.documents.get(path)));
    }
}
