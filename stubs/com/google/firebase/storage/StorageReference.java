// Stand-in for Firebase's StorageReference (firebase-storage is not served): a file under the
// stand-in's bucket folder. Task results arrive later on the main thread.
package com.google.firebase.storage;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;

public class StorageReference {
    private final File bucket;
    private final String path;

    StorageReference(File bucket, String path) {
        this.bucket = bucket;
        this.path = path;
    }

    public StorageReference child(String childPath) {
        return new StorageReference(bucket, path.isEmpty() ? childPath : path + "/" + childPath);
    }

    /** Stores the bytes at this path, replacing what was there. */
    public Task<Void> putBytes(byte[] bytes) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        File file = new File(bucket, path);
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), bytes);
            complete(() -> source.setResult(null));
        } catch (IOException e) {
            complete(() -> source.setException(e));
        }
        return source.getTask();
    }

    /** A file: Uri of the stored bytes; fails when nothing is stored at this path. */
    public Task<Uri> getDownloadUrl() {
        TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
        File file = new File(bucket, path);
        if (file.isFile()) {
            complete(() -> source.setResult(Uri.fromFile(file)));
        } else {
            complete(() -> source.setException(new FileNotFoundException("Object does not exist at " + path)));
        }
        return source.getTask();
    }

    private static void complete(Runnable completion) {
        new Handler(Looper.getMainLooper()).post(completion);
    }
}
