package com.braviria.techiapplib

import android.os.Looper
import android.os.SystemClock
import android.preference.PreferenceManager
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.braviria.techiapplib.models.VideoCommentsModel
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

/** Stores a comment on a video as another user's app would, dated at time. */
fun storeComment(videoId: String, id: String, text: String, time: Long) {
    document("comments/$videoId/video_comments/$id")
        .set(VideoCommentsModel("U$id", "9$id", "User $id", text).apply { addedDateTimeStamp = time })
}

/** A finger dragging the list up until its end shows, then lifted without a fling. */
fun dragToEnd(list: RecyclerView) {
    val x = list.width / 2f
    var y = list.height - 1f
    val start = SystemClock.uptimeMillis()
    list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0))
    repeat(30) {
        y -= 200f
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + it + 1, MotionEvent.ACTION_MOVE, x, y, 0))
    }
    list.dispatchTouchEvent(MotionEvent.obtain(start, start + 40, MotionEvent.ACTION_CANCEL, x, y, 0))
    idle()
}
