/*
 * Returns the current time as text, using a caller-given SimpleDateFormat pattern and the default
 * locale.
 */
package com.braviria.techiapplib.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {
    fun getCurrentDateTime(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date())
}
