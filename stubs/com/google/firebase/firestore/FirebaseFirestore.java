// Stand-in for Cloud Firestore (firebase-firestore is not served and its server can't be had): one
// in-memory store for this process. Writes apply at once; task results and snapshot events arrive
// later on the main thread, as the real client delivers them.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /** Document path, such as "comments/v1/video_comments/abc", to its stored fields. */
    final Map<String, JsonObject> documents = new HashMap<>();
    final List<Query.Listening> listeners = new ArrayList<>();
    final Gson gson = new GsonBuilder().setExclusionStrategies(new ExcludedProperties()).create();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    <T> Task<T> later(T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        post(() -> source.setResult(result));
        return source.getTask();
    }

    /** Stores data at path, or deletes the document when data is null, and tells the listening queries. */
    Task<Void> write(String path, JsonObject data) {
        if (data == null) {
            documents.remove(path);
        } else {
            documents.put(path, data);
        }
        String collection = path.substring(0, path.lastIndexOf('/'));
        for (Query.Listening listening : new ArrayList<>(listeners)) {
            if (listening.collectionPath().equals(collection)) {
                listening.refresh();
            }
        }
        return later(null);
    }

    /** Leaves out what carries @Exclude on its field or its getter, as the real mapper does. */
    private static final class ExcludedProperties implements ExclusionStrategy {
        @Override
        public boolean shouldSkipField(FieldAttributes field) {
            if (field.getAnnotation(Exclude.class) != null) {
                return true;
            }
            String name = field.getName();
            try {
                return field.getDeclaringClass()
                        .getMethod("get" + Character.toUpperCase(name.charAt(0)) + name.substring(1))
                        .isAnnotationPresent(Exclude.class);
            } catch (NoSuchMethodException e) {
                return false;
            }
        }

        @Override
        public boolean shouldSkipClass(Class<?> type) {
            return false;
        }
    }
}
