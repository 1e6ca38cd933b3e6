// Stand-in for Firestore's Query (firebase-firestore is not served): the documents directly under a
// collection, ordered by one field (then by id), after a given document, up to a limit; a document
// without the ordering field is left out, as in Firestore.
package com.google.firebase.firestore;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each Query is an immutable view of the shared in-memory store. addSnapshotListener registers a
 * Listening with the store. Each refresh reruns the filter, sort, startAfter and limit, diffs the
 * result against the last one sent, and posts any change through the store. A snapshot is dropped
 * if its listener was removed first.
 */
public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String path;
    private final String orderField;
    private final Direction direction;
    private final long limit;
    private final DocumentSnapshot after;

    Query(FirebaseFirestore firestore, String path, String orderField, Direction direction, long limit,
          DocumentSnapshot after) {
        this.firestore = firestore;
        this.path = path;
        this.orderField = orderField;
        this.direction = direction;
        this.limit = limit;
        this.after = after;
    }

    /**
     * Unlike Firestore, where chained orderBy calls add sort keys, each call here replaces the
     * single ordering field.
     */
    public Query orderBy(String field, Direction direction) {
        return new Query(firestore, path, field, direction, limit, after);
    }

    public Query limit(long limit) {
        return new Query(firestore, path, orderField, direction, limit, after);
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        return new Query(firestore, path, orderField, direction, limit, snapshot);
    }

    /** Sends the current result at once, then every change to it, until removed. */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        Listening listening = new Listening(listener);
        firestore.listeners.add(listening);
        listening.refresh();
        return () -> firestore.listeners.remove(listening);
    }

    private List<DocumentSnapshot> run() {
        List<DocumentSnapshot> result = new ArrayList<>();
        String prefix = path + "/";
        for (Map.Entry<String, JsonObject> entry : firestore.documents.entrySet()) {
            String id = entry.getKey().startsWith(prefix) ? entry.getKey().substring(prefix.length()) : "/";
            if (!id.contains("/") && (orderField == null || entry.getValue().has(orderField))) {
                result.add(new DocumentSnapshot(firestore.gson, id, entry.getValue()));
            }
        }
        result.sort(this::compare);
        if (after != null) {
            result.removeIf(document -> compare(document, after) <= 0);
        }
        // A negative limit means no limit here, whereas Firestore rejects any limit that is not
        // positive.
        return limit >= 0 && result.size() > limit ? result.subList(0, (int) limit) : result;
    }

    private int compare(DocumentSnapshot first, DocumentSnapshot second) {
        int order = orderField == null ? 0 : compare(first.data.get(orderField), second.data.get(orderField));
        if (order == 0) {
            order = first.getId().compareTo(second.getId());
        }
        return direction == Direction.DESCENDING ? -order : order;
    }

    private static int compare(JsonElement first, JsonElement second) {
        if (first.getAsJsonPrimitive().isNumber() && second.getAsJsonPrimitive().isNumber()) {
            return Double.compare(first.getAsDouble(), second.getAsDouble());
        }
        return first.getAsString().compareTo(second.getAsString());
    }

    /** One snapshot listener and the result it was last sent. */
    final class Listening {
        private final EventListener<QuerySnapshot> listener;
        private Map<String, DocumentSnapshot> shown;

        Listening(EventListener<QuerySnapshot> listener) {
            this.listener = listener;
        }

        String collectionPath() {
            return path;
        }

        void refresh() {
            Map<String, DocumentSnapshot> now = new LinkedHashMap<>();
            List<DocumentChange> changes = new ArrayList<>();
            Map<String, DocumentSnapshot> before = shown == null ? new LinkedHashMap<>() : shown;
            for (DocumentSnapshot document : run()) {
                now.put(document.getId(), document);
                DocumentSnapshot old = before.get(document.getId());
                if (old == null) {
                    changes.add(new DocumentChange(DocumentChange.Type.ADDED, document));
                } else if (!old.data.equals(document.data)) {
                    changes.add(new DocumentChange(DocumentChange.Type.MODIFIED, document));
                }
            }
            for (DocumentSnapshot old : before.values()) {
                if (!now.containsKey(old.getId())) {
                    changes.add(new DocumentChange(DocumentChange.Type.REMOVED, old));
                }
            }
            if (shown != null && changes.isEmpty()) {
                return;
            }
            shown = now;
            QuerySnapshot snapshot = new QuerySnapshot(new ArrayList<>(now.values()), changes);
            firestore.post(() -> {
                if (firestore.listeners.contains(this)) {
                    listener.onEvent(snapshot, null);
                }
            });
        }
    }
}
