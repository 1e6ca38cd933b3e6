package com.braviria.techiapplib

/**
 * The statuses CommentsViewModel sends with each comment.
 */
object OperationTypes {
    const val added = 1
    const val modified = 2
    const val removed = 3
    const val list_end = 4
}
