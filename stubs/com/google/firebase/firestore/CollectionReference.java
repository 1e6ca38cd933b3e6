// Stand-in for Firestore's CollectionReference (firebase-firestore is not served): a query over the
// documents directly under this path, and the way to their references.
package com.google.firebase.firestore;

import java.util.UUID;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path, null, Direction.ASCENDING, -1, null);
    }

    /** A reference to a new document with a generated id. */
    public DocumentReference document() {
        return document(UUID.randomUUID().toString().replace("-", "").substring(0, 20));
    }

    public DocumentReference document(String id) {
        return new DocumentReference(firestore, path + "/" + id);
    }
}
