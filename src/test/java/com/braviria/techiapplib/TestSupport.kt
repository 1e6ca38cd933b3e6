package com.braviria.techiapplib

import android.os.Looper
import android.preference.PreferenceManager
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs what the main thread has queued: task results, snapshot events, clicks' follow-ups. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Stores the signed-in user where sign-in would. */
fun signIn(id: String, mobile: String, name: String?) {
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("user_id", id).putString("user_mobile", mobile).putString("user_name", name).commit()
}

/** The Firestore document at a path such as "comments/v1/video_comments/c1". */
fun document(path: String): DocumentReference {
    val parts = path.split("/")
    var reference = FirebaseFirestore.getInstance().collection(parts[0]).document(parts[1])
    for (i in 2 until parts.size step 2) {
        reference = reference.collection(parts[i]).document(parts[i + 1])
    }
    return reference
}

fun <T> read(path: String, type: Class<T>): T? {
    val task = document(path).get()
    idle()
    return task.result.toObject(type)
}
