// Stand-in for Firestore's FirebaseFirestoreException (firebase-firestore is not served).
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
