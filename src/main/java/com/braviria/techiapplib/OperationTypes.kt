package com.braviria.techiapplib

/**
 * The statuses CommentsViewModel sends with each comment, and the rupee sign's string resource.
 */
object OperationTypes {
    const val added = 1
    const val modified = 2
    const val removed = 3
    const val list_end = 4
    val rupee_sybmol = R.string.rupee_sybmol
}
