package com.braviria.techiapplib.models

/** A video's comment settings, stored as comments/<videoId>. */
data class CommentAdminPropModel(
    val commentEnabled: Boolean = false,
    val adminCommentOnly: Boolean = false
)
