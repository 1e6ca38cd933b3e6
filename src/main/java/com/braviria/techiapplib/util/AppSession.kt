package com.braviria.techiapplib.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.ByteArrayOutputStream
import java.net.URLEncoder

object AppSession {
    /** Set at sign-in. */
    var isAdmin = false

    /** URL-encodes in UTF-8, so a plain id stays as it is and no "/" splits a Firestore path. */
    fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")

    /** The image at uri as JPEG at quality, its longer side scaled down to maxSide. */
    fun compressImage(uri: Uri, context: Context, maxSide: Int, quality: Int): ByteArray {
        val bitmap = context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
        val scale = maxSide.toFloat() / maxOf(bitmap.width, bitmap.height)
        val scaled = if (scale < 1) {
            Bitmap.createScaledBitmap(
                bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true
            )
        } else {
            bitmap
        }
        return ByteArrayOutputStream().also { scaled.compress(Bitmap.CompressFormat.JPEG, quality, it) }
            .toByteArray()
    }
}
